/* Stand-in for EfficientAdapter (com.skocken.efficientadapter.lib), which no registry here serves:
 * only the members this app calls, written from its calls. */
package com.skocken.efficientadapter.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.List;

/**
 * One row per object: inflates the layout, builds a view holder of the given class on it and
 * reports taps on a row.
 */
public class EfficientRecyclerAdapter<T> extends RecyclerView.Adapter<EfficientViewHolder<T>> {

    public interface OnItemClickListener<T> {
        void onItemClick(EfficientRecyclerAdapter<T> adapter, View view, T object, int position);
    }

    private final int mLayoutResId;
    private final Class<? extends EfficientViewHolder<? extends T>> mViewHolderClass;
    private final List<T> mObjects;
    private OnItemClickListener<T> mOnItemClickListener;

    public EfficientRecyclerAdapter(int layoutResId,
                                    Class<? extends EfficientViewHolder<? extends T>> viewHolderClass,
                                    List<T> objects) {
        mLayoutResId = layoutResId;
        mViewHolderClass = viewHolderClass;
        mObjects = objects;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public EfficientViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        try {
            return (EfficientViewHolder<T>) mViewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No public constructor (View) in " + mViewHolderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(EfficientViewHolder<T> holder, int position) {
        T object = mObjects.get(position);
        holder.onBindView(object);
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, view, object, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }
}
