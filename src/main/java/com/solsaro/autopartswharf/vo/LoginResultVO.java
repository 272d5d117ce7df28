/*
 * Holds a login result: a status string, a message and a content part with token, mch code, user
 * id and name, user role and identifier code. There are only getters, and unset fields read as
 * null or 0.
 */
package com.solsaro.autopartswharf.vo;

public class LoginResultVO {
    private String status;
    private String msg;
    private ContentBean content;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String token;
        private String mchCode;
        /**
         * userId and userRole are int here, unlike the long userId of LoginCodeVO's EpcUserLogin.
         */
        private int userId;
        private String userName;
        private int userRole;
        private String identifierCode;

        public String getToken() {
            return token;
        }

        public String getMchCode() {
            return mchCode;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserRole() {
            return userRole;
        }

        public String getIdentifierCode() {
            return identifierCode;
        }
    }
}
