/* Stand-in for EfficientAdapter (com.skocken.efficientadapter.lib), which no registry here serves:
 * only the members this app calls, written from its calls. */
package com.skocken.efficientadapter.lib.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one row and shows one object in it; views found by id are cached. */
public abstract class EfficientViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public EfficientViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void updateView(Context context, T object);

    public void onBindView(T object) {
        updateView(itemView.getContext(), object);
    }

    public View findViewByIdEfficient(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }
}
