/*
 * Holds one boolean flag, nameplate, read through isNameplate; defaults to false.
 */
package com.solsaro.autopartswharf.vo;

public class HtmlScanVinData {
    private boolean nameplate;

    public boolean isNameplate() {
        return nameplate;
    }
}
