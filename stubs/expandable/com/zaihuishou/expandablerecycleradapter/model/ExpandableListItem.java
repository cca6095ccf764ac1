/* Stand-in for the expandable RecyclerView adapter library (com.zaihuishou.expandablerecycleradapter),
 * which no registry here serves: only the members this app calls, written from its calls. */
package com.zaihuishou.expandablerecycleradapter.model;

import java.util.List;

/** A list model with children that can be shown below it. */
public interface ExpandableListItem {
    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
