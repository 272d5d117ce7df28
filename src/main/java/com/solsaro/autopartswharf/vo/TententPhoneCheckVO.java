/*
 * Holds a phone-check answer: an int result, an error message and the mobile number.
 */
package com.solsaro.autopartswharf.vo;

public class TententPhoneCheckVO {
    private int result;
    private String errmsg;
    private String mobile;

    public int getResult() {
        return result;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getMobile() {
        return mobile;
    }
}
