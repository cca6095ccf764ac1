/*
 * Second-level directory entry whose children are Hdir_Three leaves, returned to the adapter by
 * getChildItemList. Its expansion state starts collapsed and changes through setExpanded; toString
 * shows only dir.
 */
package com.privavan.hymn.mvp.model.dir;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

public class Hdir_Two implements ExpandableListItem {
    public String dir;
    public int level;
    public int begin;
    public int end;
    public List<Hdir_Three> mHdirThree;
    public boolean mExpanded = false;

    @Override
    public List<?> getChildItemList() {
        // May be null, in which case HdirTwoItem shows no arrow and ignores clicks.
        return mHdirThree;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    @Override
    public String toString() {
        return "Hdir_Two{" +
                "dir='" + dir + '\'' +
                '}';
    }
}
