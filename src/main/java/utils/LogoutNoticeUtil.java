/*
 * Shows a message in an alert dialog with a single confirm button that only dismisses it.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;

public class LogoutNoticeUtil {

    public static void show(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
