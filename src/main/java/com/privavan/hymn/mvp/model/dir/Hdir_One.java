/*
 * Top-level directory entry for the expandable adapter. Its children are Hdir_Two entries returned
 * by getChildItemList, and its expansion state is kept in mExpanded, which starts as false.
 */
package com.privavan.hymn.mvp.model.dir;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

public class Hdir_One implements ExpandableListItem {
    public String dir;
    /**
     * May be null, in which case getChildItemList returns null.
     */
    public List<Hdir_Two> mHdirTwo;
    public boolean mExpanded = false;

    @Override
    public List<?> getChildItemList() {
        return mHdirTwo;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public String toString() {
        return "Hdir_One{" +
                "dir='" + dir + '\'' +
                '}';
    }
}
