/*
 * Reads and writes one private SharedPreferences file, looked up through AppContext on every call.
 * Getters catch ClassCastException so a value always comes back. All puts use apply, except
 * putString with now set, which commits synchronously.
 */
package letf.uqv.util;

import android.content.Context;
import android.content.SharedPreferences;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.app.AppContext;

/**
 * The application's SharedPreferences. A getter gives its default when the key is
 * missing or holds a value of another type.
 */
public class PrefsStore {

    /**
     * Android caches SharedPreferences by name, so looking the file up on every call returns the
     * same instance and costs little.
     */
    public static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        try {
            // For example, after putInt(k, 5), getString(k, "x") throws ClassCastException inside
            // getString and this method returns "x".
            return prefs().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int getInt(String key, int defValue) {
        try {
            return prefs().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            return prefs().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static float getFloat(String key, float defValue) {
        try {
            return prefs().getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putString(String key, String value) {
        putString(key, value, false);
    }

    // now: commit at once instead of applying in the background
    public static void putString(String key, String value, boolean now) {
        // commit blocks until the write reaches disk, and its success flag is not used here. apply
        // updates memory at once and writes to disk later.
        SharedPreferences.Editor editor = prefs().edit().putString(key, value);
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void putInt(String key, int value) {
        // With apply, getters see the new value immediately, even before the disk write finishes.
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setSignedUp(boolean signedUp) {
        // The flag is stored under the key StringDecoder returns, through putBoolean and therefore
        // apply.
        putBoolean(StringDecoder.decode("", ""), signedUp);
    }
}
