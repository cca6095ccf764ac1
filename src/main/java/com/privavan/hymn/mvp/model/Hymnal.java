/*
 * Mutable model for a hymnal entry: a language, integer catalog, article and serial, a string
 * number, lyric text, and separate chorus and dir strings. All fields are public with matching
 * getters and setters, and there is no other logic.
 */
package com.privavan.hymn.mvp.model;

public class Hymnal {
    public long _id;

    public String language;

    public int catalog;

    /**
     * Stored as a String, unlike Chorus.number, which is an int.
     */
    public String number;

    public int article;

    public int serial;

    public String lyric;

    /**
     * Starts with -1 for _id, catalog, article and serial, "gb" for language, and empty number and
     * lyric. chorus and dir are left null.
     */
    public Hymnal() {
        this._id = -1L;
        this.language = "gb";
        this.catalog = -1;
        this.number = "";
        this.article = -1;
        this.serial = -1;
        this.lyric = "";
    }


    /**
     * Does not set chorus or dir, which stay null until their setters are called.
     */
    public Hymnal(long _id, String language, int catalog, String number, int article, int serial, String lyric) {
        this._id = _id;
        this.language = language;
        this.catalog = catalog;
        this.number = number;
        this.article = article;
        this.serial = serial;
        this.lyric = lyric;
    }

    public long get_id() {
        return this._id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getCatalog() {
        return this.catalog;
    }

    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getArticle() {
        return this.article;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public int getSerial() {
        return this.serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getLyric() {
        return this.lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String chorus;

    public String getChorus() {
        return this.chorus;
    }

    public void setChorus(String chorus) {
        this.chorus = chorus;
    }

    public String dir;

    public String getDir() {
        return this.dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
