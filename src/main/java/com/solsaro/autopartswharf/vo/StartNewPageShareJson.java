package com.solsaro.autopartswharf.vo;

/**
 * Holds what to share: a type, url, title and content, all strings and null when unset.
 */
public class StartNewPageShareJson {
    private String shareType;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    public String getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
