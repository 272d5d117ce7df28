/*
 * Holds an answer's result code, message and content, all strings, so the code is compared as
 * text, not as a number.
 */
package com.solsaro.autopartswharf.vo;

public class LoginGetCodeVO {
    private String resultCode;
    private String resultMsg;
    private String resultContent;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResultContent() {
        return resultContent;
    }
}
