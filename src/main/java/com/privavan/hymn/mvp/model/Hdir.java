/*
 * Plain data holder for one row. It has public fields, a constructor that sets every field, and
 * getter/setter pairs that read and write those same fields without any checks.
 */
package com.privavan.hymn.mvp.model;

/**
 * Row of table hdir as mapped by HdirDao: level 1 is a section, level 2 a subsection whose begin
 * and end give its hymn number range.
 */
public class Hdir {

    /**
     * Row key, held as a primitive long, so it can never be null.
     */
    public long _id;

    public String language;

    /**
     * Book the row belongs to, as an int like the catalog values used elsewhere in the app.
     */
    public int catalog;

    /**
     * 1 or 2 as the class comment describes; only a level 2 row uses begin and end as a range.
     */
    public int level;

    public String dir;

    /**
     * First hymn number of a subsection's range, kept as a String in the same way hymn numbers are
     * passed around as text.
     */
    public String begin;

    /**
     * Last hymn number of the range, also a String.
     */
    public String end;

    public int groupId;

    public Hdir(long _id, String language, int catalog, int level, String dir, String begin, String end, int groupId) {
        this._id = _id;
        this.language = language;
        this.catalog = catalog;
        this.level = level;
        this.dir = dir;
        this.begin = begin;
        this.end = end;
        this.groupId = groupId;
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

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDir() {
        return this.dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getBegin() {
        return this.begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return this.end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
