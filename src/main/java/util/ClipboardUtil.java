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
        Matcher matcher = VIN.matcher(getText().toUpperCase(Locale.ROOT));
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * The text of the clipboard's first item, or "".
     */
    public static String getText() {
        ClipboardManager clipboard = (ClipboardManager) CarApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
