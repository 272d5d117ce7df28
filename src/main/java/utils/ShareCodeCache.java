package utils;

import util.ClipboardUtil;

/**
 * The share code (Base64 text) that another user put on the clipboard.
 */
public class ShareCodeCache {

    public static String read() {
        return ClipboardUtil.getText().replace(" ", "");
    }
}
