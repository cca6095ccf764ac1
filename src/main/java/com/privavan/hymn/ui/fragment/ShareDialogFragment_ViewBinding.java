/*
 * Binds a ShareDialogFragment to its layout: the constructor stores recycler_view in mRecyclerView
 * and routes clicks on cancel_txt to onViewClicked, and unbind undoes both. The cancel view is
 * kept in viewCancel so that unbind can remove its listener.
 */
package com.privavan.hymn.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.hymn.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
    private ShareDialogFragment target;

    private View viewCancel;

    public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel_txt, "method 'onViewClicked'");
        viewCancel = view;
        // DebouncingOnClickListener drops a click that follows too soon after another one, so a
        // quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ShareDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
