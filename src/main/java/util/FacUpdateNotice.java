/*
 * Shows a one-button alert. The callback runs only on the positive button, because back closes the
 * still cancelable dialog without it.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user that the licensed manufacturers have changed.
 */
public class FacUpdateNotice {

    public interface Callback {
        void onitemclick();
    }

    public static void show(Activity activity, final Callback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您的厂商授权已更新")
                .setPositiveButton("确定", (dialog, which) -> callback.onitemclick())
                .show();
    }
}
