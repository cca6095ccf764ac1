/*
 * Public-field holder for one hymn's number, names, type, picture list string and voice URL.
 */
package com.privavan.hymn.api.model;

/**
 * <p>Description  : 查询单曲结果.<p>
 */
public class HymnInfoResult {

    public String hymnName;
    public int hymnNumber;
    public String poemName;
    public int hymnType;
    public String hymnTypeName;
    public String pictureList;
    public String voiceUrl;

}
