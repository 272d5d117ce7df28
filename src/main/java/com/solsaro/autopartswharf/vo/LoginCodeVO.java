/*
 * Holds a login answer: a success flag and message, plus a data part with the flags bandShop,
 * bandMobile and bandWx, open and union ids, two tokens, a TIM user id and a nested EpcUserLogin
 * profile. There are only getters, with no constructor or setter, so every field keeps its default
 * (false, null or 0) unless private fields are written by reflection, as a Gson converter does.
 */
package com.solsaro.autopartswharf.vo;

public class LoginCodeVO {
    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Carries the payload; getData returns null when no data part was filled, so check it before
     * reading these fields.
     */
    public static class DataBean {
        private boolean bandShop;
        private boolean bandMobile;
        private boolean bandWx;
        /**
         * These openId and unionId fields are separate from the ones inside EpcUserLogin, and
         * nothing here keeps the two pairs equal.
         */
        private String openId;
        private String unionId;
        private String epcToken;
        private String lsToken;
        private String timUserId;
        private EpcUserLogin epcUserLogin;

        public boolean isBandShop() {
            return bandShop;
        }

        public boolean isBandMobile() {
            return bandMobile;
        }

        public boolean isBandWx() {
            return bandWx;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getEpcToken() {
            return epcToken;
        }

        public String getLsToken() {
            return lsToken;
        }

        public String getTimUserId() {
            return timUserId;
        }

        public EpcUserLogin getEpcUserLogin() {
            return epcUserLogin;
        }

        /**
         * Sits two levels down, reached by getData().getEpcUserLogin(), and either step can return
         * null.
         */
        public static class EpcUserLogin {
            private String epcSn;
            private String url;
            private String epcName;
            /**
             * userId and parentMerchantId are long, so an unset value reads as 0, not null.
             */
            private long userId;
            private String userName;
            private String nickName;
            private String openId;
            private String shareCode;
            private String wxImage;
            private String mobile;
            private String systemType;
            private long parentMerchantId;
            private String unionId;

            public String getEpcSn() {
                return epcSn;
            }

            public String getUrl() {
                return url;
            }

            public String getEpcName() {
                return epcName;
            }

            public long getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getOpenId() {
                return openId;
            }

            public String getShareCode() {
                return shareCode;
            }

            public String getWxImage() {
                return wxImage;
            }

            public String getMobile() {
                return mobile;
            }

            public String getSystemType() {
                return systemType;
            }

            public long getParentMerchantId() {
                return parentMerchantId;
            }

            public String getUnionId() {
                return unionId;
            }
        }
    }
}
