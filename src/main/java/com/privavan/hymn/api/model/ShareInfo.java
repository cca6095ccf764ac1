/*
 * Public-field holder pairing a hymn's number, name and type with a share URL.
 */
package com.privavan.hymn.api.model;

public class ShareInfo {

    public String hymnName;
    public int hymnNumber;
    public int hymnType;
    public String hymnTypeName;
    public String shareUrl;
}
