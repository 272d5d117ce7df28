package com.solsaro.autopartswharf.vo;

/**
 * Holds the options of a page start: a delta, params and id, type codes, payment values, a url and
 * display flags for the next page. There are only getters; unset ints read 0 and unset flags read
 * false.
 */
public class StartNewPageJson {
    private int delta;
    private String params;
    private String id;
    private int type;
    private int businessType;
    private String payNo;
    /**
     * actualPrice is a string, not a number, so it is passed on as text without rounding.
     */
    private String actualPrice;
    private int payType;
    private String url;
    /**
     * modal, fullScreen and notShowTitle default to false, so an absent flag counts as off.
     */
    private boolean modal;
    private String nextPageTitle;
    private String nextPageRightItems;
    private boolean fullScreen;
    private boolean notShowTitle;
    private String viewType;

    public int getDelta() {
        return delta;
    }

    public String getParams() {
        return params;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public int getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isModal() {
        return modal;
    }

    public String getNextPageTitle() {
        return nextPageTitle;
    }

    public String getNextPageRightItems() {
        return nextPageRightItems;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isNotShowTitle() {
        return notShowTitle;
    }

    public String getViewType() {
        return viewType;
    }
}
