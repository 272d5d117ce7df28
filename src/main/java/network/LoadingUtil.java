/*
 * show creates a progress dialog with a fixed loading text, and dismiss closes it and forgets it.
 */
package network;

import android.app.Activity;
import android.app.ProgressDialog;

import com.solsaro.autopartswharf.CarApplication;

/**
 * One loading dialog on the current activity, closed when the answer comes.
 */
public class LoadingUtil {
    private static ProgressDialog dialog;

    public static void show() {
        Activity activity = CarApplication.getInstance().getCurrentActivity();
        // With no current activity nothing is shown, and any earlier dialog stays as it was.
        if (activity == null) {
            return;
        }
        // Closes any earlier dialog first, so repeated show calls never stack dialogs.
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the static field stops referring to the old activity.
        dialog = null;
    }
}
