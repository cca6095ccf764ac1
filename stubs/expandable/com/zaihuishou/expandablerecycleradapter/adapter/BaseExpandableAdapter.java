/* Stand-in for the expandable RecyclerView adapter library (com.zaihuishou.expandablerecycleradapter),
 * which no registry here serves: only the members this app calls, written from its calls. */
package com.zaihuishou.expandablerecycleradapter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractAdapterItem;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of models as a flat list: each expanded model is followed by its children, at any
 * depth. Subclasses map a model to a type and a type to its row views.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.ItemViewHolder> {

    private final List<Object> mDataList = new ArrayList<>();
    private final List<Object> mItemTypes = new ArrayList<>();

    public BaseExpandableAdapter(List datas) {
        for (Object model : datas) {
            mDataList.add(model);
            mDataList.addAll(visibleChildren(model));
        }
    }

    public abstract AbstractAdapterItem<Object> getItemView(Object type);

    public abstract Object getItemViewType(Object model);

    /** The children of an expanded model, each followed by its own visible children. */
    private List<Object> visibleChildren(Object model) {
        List<Object> visible = new ArrayList<>();
        if (model instanceof ExpandableListItem && ((ExpandableListItem) model).isExpanded()
                && ((ExpandableListItem) model).getChildItemList() != null) {
            for (Object child : ((ExpandableListItem) model).getChildItemList()) {
                visible.add(child);
                visible.addAll(visibleChildren(child));
            }
        }
        return visible;
    }

    /** Shows the children of the model at position; false if it is already expanded or gone. */
    public boolean expand(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return false;
        }
        ExpandableListItem item = (ExpandableListItem) mDataList.get(position);
        if (item.isExpanded()) {
            return false;
        }
        item.setExpanded(true);
        List<Object> children = visibleChildren(item);
        mDataList.addAll(position + 1, children);
        notifyItemRangeInserted(position + 1, children.size());
        return true;
    }

    /** Hides all rows below the model at position; false if it is already collapsed or gone. */
    public boolean collapse(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return false;
        }
        ExpandableListItem item = (ExpandableListItem) mDataList.get(position);
        if (!item.isExpanded()) {
            return false;
        }
        int count = visibleChildren(item).size();
        item.setExpanded(false);
        mDataList.subList(position + 1, position + 1 + count).clear();
        notifyItemRangeRemoved(position + 1, count);
        return true;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(mDataList.get(position));
        if (!mItemTypes.contains(type)) {
            mItemTypes.add(type);
        }
        return mItemTypes.indexOf(type);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractAdapterItem<Object> item = getItemView(mItemTypes.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        ItemViewHolder holder = new ItemViewHolder(root, item);
        if (item instanceof AbstractExpandableAdapterItem) {
            ((AbstractExpandableAdapterItem) item).attach(this, holder);
        }
        item.onBindViews(root);
        item.onSetViews();
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.mItem.onUpdateViews(mDataList.get(position), position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final AbstractAdapterItem<Object> mItem;

        ItemViewHolder(View itemView, AbstractAdapterItem<Object> item) {
            super(itemView);
            mItem = item;
        }
    }
}
