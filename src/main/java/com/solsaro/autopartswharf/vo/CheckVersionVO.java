/*
 * Nests the version-check fields: new version, update notes, download url and a force flag, each
 * read-only through a getter. The outer class itself declares nothing else.
 */
package com.solsaro.autopartswharf.vo;

public class CheckVersionVO {

    public static class DataBean {
        private String newVersion;
        private String updateInfo;
        private String downloadUrl;
        private boolean forceUpdate;

        public String getNewVersion() {
            return newVersion;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
