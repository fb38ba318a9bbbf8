package com.app.jagles.sdk.utils;

import com.google.gson.Gson;

/** The Gson the camera screens share for the device's JSON. */
public class JAGson {
    private static final JAGson INSTANCE = new JAGson();
    private final Gson mGson = new Gson();

    public static JAGson getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return mGson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return mGson.toJson(object);
    }
}
