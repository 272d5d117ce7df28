package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.solsaro.autopartswharf.CarApplication;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardUtil {
    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");

    /**
     * The first VIN (17 characters, no I, O or Q) in the clipboard text, upper-cased, or "".
     */
    public static String getVin() {
        ClipboardManager clipboard = (ClipboardManager) CarApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        Matcher matcher = VIN.matcher(clip.getItemAt(0).getText().toString().toUpperCase(Locale.ROOT));
        return matcher.find() ? matcher.group() : "";
    }
}
