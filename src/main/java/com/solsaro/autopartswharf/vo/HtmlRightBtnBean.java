/*
 * Three read-only strings, type, content and level, each exposed by a plain getter.
 */
package com.solsaro.autopartswharf.vo;

public class HtmlRightBtnBean {
    private String type;
    private String content;
    private String level;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }
}
