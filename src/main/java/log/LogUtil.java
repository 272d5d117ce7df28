/*
 * Writes debug logs under one tag, logging "null" for a null message.
 */
package log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "autopartswharf";

    public static void d(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }
}
