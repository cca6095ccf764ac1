/*
 * Recycled row for the share list: updateView fills the icon and the name from the Share
 * constant's two resource ids, finding both views through findViewByIdEfficient.
 */
package com.privavan.hymn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.hymn.Const;
import com.privavan.hymn.R;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

/**
 * One share target of the share sheet: its icon above its name.
 */
public class ShareViewHolder extends EfficientViewHolder<Const.Share> {

    /**
     * Wraps an inflated item layout that must contain iv_share_icon and tv_share_name.
     */
    public ShareViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Const.Share share) {
        ((ImageView) findViewByIdEfficient(R.id.iv_share_icon)).setImageResource(share.icon);
        ((TextView) findViewByIdEfficient(R.id.tv_share_name)).setText(share.text);
    }
}
