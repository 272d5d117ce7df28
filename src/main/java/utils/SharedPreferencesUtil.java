/*
 * Wraps one private preference file. The typed getter or putter is chosen by the runtime class of
 * the default or of the value, checking Integer, Long, Boolean and Float in that order. Anything
 * else is treated as a string.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preference file; the type of each value follows the default passed to get.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "autopartswharf";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value must have the type of the chosen getter, or Android's typed getters throw
     * ClassCastException; for example, a key saved as a long must be read with a Long default.
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = prefs(context);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // This branch also handles a null default, which gives a null result when the key is
        // missing.
        return sp.getString(key, (String) def);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types outside the four checked above, such as Double, are saved as their toString
            // text and must be read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // Apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public static void clear(Context context) {
        // Clearing removes every key in the file, including the company data and flags saved by
        // other helpers.
        prefs(context).edit().clear().apply();
    }
}
