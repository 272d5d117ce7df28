// Stand-in for the carrier one-click sign-in SDK's com.rich.oauth.util.RichLogUtil (the SDK is not
// served).
package com.rich.oauth.util;

import android.util.Log;

public class RichLogUtil {
    public static void e(String msg) {
        Log.e("RichAuth", msg);
    }
}
