/*
 * Wraps an empty nested ContentBean type; neither declares any fields.
 */
package com.solsaro.autopartswharf.vo;

public class FacListVO {

    public static class ContentBean {
    }
}
