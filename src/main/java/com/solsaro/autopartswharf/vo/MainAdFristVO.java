/*
 * Wraps a data part with a splash image string and an int duration whose unit is not fixed here;
 * getData is null until it is set.
 */
package com.solsaro.autopartswharf.vo;

public class MainAdFristVO {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String splashImage;
        private int splashImageDuration;

        public String getSplashImage() {
            return splashImage;
        }

        public int getSplashImageDuration() {
            return splashImageDuration;
        }
    }
}
