/*
 * Base for typed accessors over one private SharedPreferences file, opened once in the constructor
 * and shared by every get and save. When a key is missing, reads fall back to fixed defaults: -1
 * for numbers, true for booleans and an empty string for strings, unless a caller passes its own
 * default. Every write, remove and clear uses commit, which writes synchronously before returning,
 * and its success result is dropped.
 */
package com.sybedor.synapse.kddi.android.library.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Each subclass works on its own preferences file, named from a fixed prefix plus prefName.
 */
public abstract class AbsSharedPreferenceManager {
    /**
     * Returned by the one-argument getInt and getLong, so a stored -1 cannot be told apart from a
     * missing key.
     */
    public static final int INT_DEFAULT = -1;
    public static final long LONG_DEFAULT = -1;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Missing keys read as true here, unlike the numeric getters, which return -1.
     */
    protected boolean getBoolean(String key) {
        return getBoolean(key, true);
    }

    protected int getInt(String key) {
        return this.mSharedPreferences.getInt(key, INT_DEFAULT);
    }

    protected long getLong(String key) {
        return this.mSharedPreferences.getLong(key, LONG_DEFAULT);
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return this.mSharedPreferences.getBoolean(key, defValue);
    }

    protected int getInt(String key, int defValue) {
        return this.mSharedPreferences.getInt(key, defValue);
    }

    protected long getLong(String key, long defValue) {
        return this.mSharedPreferences.getLong(key, defValue);
    }

    protected AbsSharedPreferenceManager(Context context, String prefName) {
        this.mContext = context;
        // MODE_PRIVATE makes the file readable only by this app.
        this.mSharedPreferences = this.mContext.getSharedPreferences("com.sybedor.synapse.android.library.preferences." + prefName, Context.MODE_PRIVATE);
    }

    protected void delete(String key) {
        this.mSharedPreferences.edit().remove(key).commit();
    }

    protected void deleteAll() {
        this.mSharedPreferences.edit().clear().commit();
    }

    protected Map<String, ?> getAll() {
        return this.mSharedPreferences.getAll();
    }

    protected Context getContext() {
        return this.mContext;
    }

    protected String getString(String key) {
        return this.mSharedPreferences.getString(key, "");
    }

    protected void saveBoolean(String key, boolean value) {
        this.mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    protected void saveInt(String key, int value) {
        this.mSharedPreferences.edit().putInt(key, value).commit();
    }

    protected void saveLong(String key, long value) {
        this.mSharedPreferences.edit().putLong(key, value).commit();
    }

    protected void saveString(String key, String value) {
        this.mSharedPreferences.edit().putString(key, value).commit();
    }
}
