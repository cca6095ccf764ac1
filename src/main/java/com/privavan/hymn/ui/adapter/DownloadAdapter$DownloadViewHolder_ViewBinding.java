/*
 * Wires the seven views of a download row into a DownloadAdapter.DownloadViewHolder and clears
 * them again.
 */
package com.privavan.hymn.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.hymn.R;

public class DownloadAdapter$DownloadViewHolder_ViewBinding implements Unbinder {
    private DownloadAdapter.DownloadViewHolder target;

    /**
     * Looks each view up by id in the row's root. mItemView is taken as a plain View, the rest are
     * checked against their field type, and a missing or mismatched view fails at once with an
     * exception naming the field.
     */
    public DownloadAdapter$DownloadViewHolder_ViewBinding(DownloadAdapter.DownloadViewHolder target, View source) {
        this.target = target;

        target.mItemView = Utils.findRequiredView(source, R.id.item_layout, "field 'mItemView'");
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mPercent'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mSize'", TextView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusText'", TextView.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mDelete'", ImageView.class);
    }

    /**
     * Nulls every bound field once; target is cleared first, so a second call finds null and
     * throws.
     */
    @Override
    public void unbind() {
        DownloadAdapter.DownloadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemView = null;
        target.mName = null;
        target.mPercent = null;
        target.mProgress = null;
        target.mSize = null;
        target.mStatusText = null;
        target.mDelete = null;
    }
}
