/* Stand-in for the expandable RecyclerView adapter library (com.zaihuishou.expandablerecycleradapter),
 * which no registry here serves: only the members this app calls, written from its calls. */
package com.zaihuishou.expandablerecycleradapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

/** A row whose model has children: expanding shows them below it, collapsing hides them. */
public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem<Object> {

    private ExpandableListItem mExpandableListItem;
    private BaseExpandableAdapter mAdapter;
    private RecyclerView.ViewHolder mViewHolder;

    public void attach(BaseExpandableAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        mAdapter = adapter;
        mViewHolder = viewHolder;
    }

    public abstract void onExpansionToggled(boolean expanded);

    @Override
    public void onUpdateViews(Object model, int position) {
        mExpandableListItem = (ExpandableListItem) model;
    }

    public ExpandableListItem getExpandableListItem() {
        return mExpandableListItem;
    }

    public void doExpandOrUnexpand() {
        if (mExpandableListItem.isExpanded()) {
            collapseView();
        } else {
            expandView();
        }
    }

    public void expandView() {
        if (mAdapter.expand(mViewHolder.getAdapterPosition())) {
            onExpansionToggled(true);
        }
    }

    public void collapseView() {
        if (mAdapter.collapse(mViewHolder.getAdapterPosition())) {
            onExpansionToggled(false);
        }
    }
}
