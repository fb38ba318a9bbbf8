package com.pax.cocoa.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>
 * Db Tools
 * <p>
 * this class support write/read/clear/commit by Key-Value.
 * </p>
 */
public class Db {

    /**
     * constructor
     *
     * @param context context
     */
    public Db(Context context) {
        // open must be called before any other method; until then the preferences and editor are
        // null.
        this.context = context;
    }

    /**
     * open share preference by file name
     *
     * @param fileName specified file name
     */
    public void open(String fileName) {
        // Each call creates a new editor. Changes staged on a previous editor and not committed
        // are no longer reachable.
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * write in key-value
     *
     * @param key   the key bind the value
     * @param value the bind value
     */
    public void write(String key, String value) {
        // Only staged; nothing is stored until commit.
        editor.putString(key, value);
    }

    /**
     * write in key-value by Map
     *
     * @param keyValues Map include key and values
     */
    public void write(HashMap<String, String> keyValues) {
        Iterator<Entry<String, String>> iterator = keyValues.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            editor.putString(entry.getKey(), entry.getValue());
        }
    }

    /**
     * clear with specified key
     *
     * @param key specified key
     */
    public void clear(String key) {
        editor.remove(key);
    }

    /**
     * clear all data
     */
    public void clear() {
        // SharedPreferences applies clear first at commit, even if puts on this editor were made
        // before it.
        editor.clear();
    }

    /**
     * check the key exist or not
     *
     * @param key specified key
     * @return the result
     */
    public boolean contains(String key) {
        // Reads see committed data only, not changes still staged on the editor.
        return sharedPreferences.contains(key);
    }

    /**
     * read value through specified key
     *
     * @param key specified key
     * @return value
     */
    public String read(String key) {
        // A missing key reads as "", the same as a stored empty value; use contains to tell them
        // apart.
        return sharedPreferences.getString(key, "");
    }

    /**
     * read all data and then return a map
     *
     * @return read map
     */
    public Map<String, ?> read() {
        return sharedPreferences.getAll();
    }

    /**
     * start the whole operation to the file,such as clear/edit/set.
     */
    public void commit() {
        // Does nothing if open was never called.
        if (editor != null) {
            editor.commit();
            try {
                // Synchronizes the data from any data cached to the actual memory image of the designated file
                Process process = Runtime.getRuntime().exec("sync");
                try {
                    process.waitFor();
                } finally {
                    process.destroy();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private Context context = null;
    private SharedPreferences sharedPreferences = null;
    private SharedPreferences.Editor editor = null;
}
