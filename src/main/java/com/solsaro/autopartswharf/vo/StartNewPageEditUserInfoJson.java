package com.solsaro.autopartswharf.vo;

/**
 * Holds user-edit page values: an epc name, nick name, wx image, wx id and search string, plus int
 * index and count that read 0 when unset.
 */
public class StartNewPageEditUserInfoJson {
    private String epcName;
    private String nickName;
    private String wxImage;
    private String wxId;
    private String search;
    private int index;
    private int count;

    public String getEpcName() {
        return epcName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWxImage() {
        return wxImage;
    }

    public String getWxId() {
        return wxId;
    }

    public String getSearch() {
        return search;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }
}
