/*
 * Stores each list under a key as a Gson JSON array, in a SharedPreferences file named by the
 * caller, and rebuilds the list element by element when it is read.
 */
package com.midezo.ft.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept as JSON in a SharedPreferences file of their own, e.g. the user's channel order.
 */
public class ChannelCache {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ChannelCache(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The list saved under key, empty when none was saved. */
    public <T> List<T> getList(String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json != null) {
            // Converts each element with the given class, because a List<T> type is erased at
            // runtime; stored JSON that is not an array makes getAsJsonArray throw.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, type));
            }
        }
        return list;
    }

    public <T> void putList(String key, List<T> list) {
        // apply() writes in the background, so a getList right after this already sees the new
        // list.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }
}
