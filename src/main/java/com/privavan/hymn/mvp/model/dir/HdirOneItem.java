/*
 * Row view for a top-level directory entry (Hdir_One) in an expandable list. onBindViews finds the
 * name text and arrow image and makes a click on the row expand or collapse it; each bind resets
 * the arrow image, replays its rotation for the entry's state and shows the entry's name.
 * onExpansionToggled turns the arrow between 0 and 90 degrees over 300 ms.
 */
package com.privavan.hymn.mvp.model.dir;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.hymn.R;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

public class HdirOneItem extends AbstractExpandableAdapterItem {

    private Hdir_One mHdirOne;
    private TextView mDir;
    private ImageView mArrow;

    @Override
    public void onExpansionToggled(boolean expand) {
        // Expanding turns the arrow from 0 to 90 degrees; collapsing turns it from 90 back to 0.
        float start = 0;
        float end = 90;
        if (!expand) {
            start = 90;
            end = 0;
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(mArrow, View.ROTATION, start, end);
        oa.setDuration(300);
        oa.start();
    }

    @Override
    public void onBindViews(View root) {
        root.setOnClickListener(view -> doExpandOrUnexpand());
        mDir = root.findViewById(R.id.tv_name);
        mArrow = root.findViewById(R.id.iv_arrow);
    }

    @Override
    public void onSetViews() {
        mArrow.setImageResource(0);
        mArrow.setImageResource(R.mipmap.arrow_down_grey);
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        super.onUpdateViews(model, position);
        onSetViews();
        // Runs on every bind so that a recycled row ends at the rotation for this entry's own
        // state, 90 if expanded and 0 if not; it comes after super.onUpdateViews.
        onExpansionToggled(getExpandableListItem().isExpanded());
        mHdirOne = (Hdir_One) model;
        mDir.setText(mHdirOne.dir);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_hdir_one;
    }
}
