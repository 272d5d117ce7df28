/*
 * Exposes a list of result strings; the getter returns the held list itself.
 */
package com.solsaro.autopartswharf.vo;

import java.util.List;

public class HtmlCurrencySpeechResultVO {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
