package com.yuyh.jsonviewer.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the JSON viewer: shows the JSON text indented, or the raw text when it isn't JSON. */
public class JsonRecyclerView extends TextView {
    public JsonRecyclerView(Context context) {
        super(context);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindJson(String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (Exception notJson) {
            // shown as it is
        }
        setText(text);
    }
}
