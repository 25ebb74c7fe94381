/*
 * Every read and write goes to the private "config" preferences file. Writes use apply(), so they
 * reach memory at once and disk later in the background. Lists are stored as a count plus one
 * string per index, and the same two keys must be given to read a list back.
 */
package com.quavovik.newzhukeyunfu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The app's saved settings, in one SharedPreferences file.
 */
public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Saves the list's size under countKey and each item under itemKey followed by its index.
     */
    public static void putArrayList(Context context, String countKey, String itemKey, ArrayList<String> list) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A longer list saved earlier leaves its higher-index items behind, but the new count
        // keeps them from being read.
        editor.putInt(countKey, list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(itemKey + i, list.get(i));
        }
        editor.apply();
    }

    public static ArrayList<String> getArrayList(Context context, String countKey, String itemKey) {
        SharedPreferences sp = sp(context);
        ArrayList<String> list = new ArrayList<>();
        int count = sp.getInt(countKey, 0);
        for (int i = 0; i < count; i++) {
            // An item that is missing despite the count comes back as an empty string, so the list
            // always has count entries.
            list.add(sp.getString(itemKey + i, ""));
        }
        return list;
    }
}
