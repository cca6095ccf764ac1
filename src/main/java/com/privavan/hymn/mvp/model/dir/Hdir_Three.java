/*
 * Leaf directory entry; CatalogPresenter uses its number and catalog to fetch a voice url, which
 * it stores in url.
 */
package com.privavan.hymn.mvp.model.dir;

public class Hdir_Three {
    public boolean loaded;
    public int catalog;
    public String dir;
    public String url;
    public String number;
}
