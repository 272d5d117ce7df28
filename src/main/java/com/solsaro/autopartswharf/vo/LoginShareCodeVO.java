/*
 * Holds a share code, an open id and a nick name, whose getter is spelled getNickname.
 */
package com.solsaro.autopartswharf.vo;

public class LoginShareCodeVO {
    private String shareCode;
    private String openId;
    private String nickName;

    public String getShareCode() {
        return shareCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickName;
    }
}
