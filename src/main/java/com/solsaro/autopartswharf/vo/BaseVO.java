/*
 * Exposes a response status string through a getter and no setter.
 */
package com.solsaro.autopartswharf.vo;

public class BaseVO {
    private String status;

    public String getStatus() {
        return status;
    }
}
