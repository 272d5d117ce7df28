package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.solsaro.autopartswharf.CarApplication;

/**
 * The share code (Base64 text) that another user put on the clipboard.
 */
public class ShareCodeCache {

    public static String read() {
        ClipboardManager clipboard = (ClipboardManager) CarApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().replace(" ", "");
    }
}
