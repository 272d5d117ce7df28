/*
 * The outer class has no code of its own; it only scopes the nested BigImageBean.
 */
package com.solsaro.autopartswharf.widget;

public class ShowBigImageDialog {

    /**
     * One image of the page's preview list (onClickPreviewPhoto).
     */
    public static class BigImageBean {
        /**
         * Four read-only values, null or 0 until set: base64OrUrl, url, index and
         * shopWatermarkName.
         */
        private String base64OrUrl;
        private String url;
        private int index;
        private String shopWatermarkName;

        public String getBase64OrUrl() {
            return base64OrUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getIndex() {
            return index;
        }

        public String getShopWatermarkName() {
            return shopWatermarkName;
        }
    }
}
