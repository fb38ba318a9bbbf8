/*
 * Wraps Android SharedPreferences for one context. save writes a map of string pairs into a named
 * private preferences file, and getPerferences reads back every entry of a named file.
 */
package com.gt.magicbox.webview.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class PreferencesService {
    private Context context;

    public PreferencesService(Context context) {
        this.context = context;
    }


    public void save(String fileName, Map<String, String> params) {
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            editor.putString(key, params.get(key));
        }
        // commit writes synchronously and overwrites same-named keys; keys not in params are left
        // as they were.
        editor.commit();
    }


    public Map<String, ?> getPerferences(String name) {
        SharedPreferences perferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // getAll returns entries of every stored type, not only strings.
        return perferences.getAll();
    }


}
