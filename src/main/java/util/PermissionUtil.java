package util;

import android.app.Activity;

import utils.SharedPreferencesUtil;

/**
 * Remembers that the user refused a permission, so the app stops asking for it.
 */
public class PermissionUtil {
    private static final String KEY_PREFIX = "permissionForbidden_";

    public static boolean isForbidden(Activity activity, String permission) {
        return (boolean) SharedPreferencesUtil.get(activity, KEY_PREFIX + permission, false);
    }

    public static void setForbidden(Activity activity, String permission, boolean forbidden) {
        SharedPreferencesUtil.put(activity, KEY_PREFIX + permission, forbidden);
    }
}
