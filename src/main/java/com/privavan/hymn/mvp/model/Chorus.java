/*
 * Plain mutable record for one row of the hchorus table, holding a language string, several
 * integer fields and three text fields: begin, end and chorus. ChorusDao builds it through the
 * full constructor or fills it through the setters. It carries no logic of its own, and all fields
 * are public as well as exposed through getters and setters.
 */
package com.privavan.hymn.mvp.model;

public class Chorus {

    /**
     * Written to the _id column, but ChorusDao does not treat it as a primary key.
     */
    public long _id;

    public String language;

    public int catalog;

    /**
     * An int here, whereas Hymnal.number is a String.
     */
    public int number;

    public int article;

    public int max;

    public int serial;

    public String begin;

    public String end;

    public String chorus;

    /**
     * The argument order matches the column order that ChorusDao.readEntity reads, with _id first
     * and chorus last.
     */
    public Chorus(long _id, String language, int catalog, int number, int article, int max, int serial, String begin, String end, String chorus) {
        this._id = _id;
        this.language = language;
        this.catalog = catalog;
        this.number = number;
        this.article = article;
        this.max = max;
        this.serial = serial;
        this.begin = begin;
        this.end = end;
        this.chorus = chorus;
    }

    /**
     * Leaves every field at its Java default, zero for numbers and null for strings, and
     * ChorusDao's in-place readEntity can then fill the object.
     */
    public  Chorus(){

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

    public int getNumber() {
        return this.number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getArticle() {
        return this.article;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public int getMax() {
        return this.max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getSerial() {
        return this.serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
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

    public String getChorus() {
        return this.chorus;
    }

    public void setChorus(String chorus) {
        this.chorus = chorus;
    }
}
