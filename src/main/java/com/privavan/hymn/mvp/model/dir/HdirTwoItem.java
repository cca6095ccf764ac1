/*
 * Row view for a second-level directory entry (Hdir_Two). The arrow is hidden on each bind and
 * shown only when the entry has a non-empty child list; its rotation is set directly on bind and
 * animated only when the entry is toggled. A click expands or collapses the entry when its child
 * list is non-null.
 */
package com.privavan.hymn.mvp.model.dir;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.hymn.R;
import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import java.util.List;

public class HdirTwoItem extends AbstractExpandableAdapterItem implements View.OnClickListener{
    private TextView mDir;
    private ImageView mArrow;
    @Override
    public void onExpansionToggled(boolean expand) {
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
        mDir = root.findViewById(R.id.tv_name);
        mArrow = root.findViewById(R.id.iv_arrow);
        root.setOnClickListener(this);
    }

    @Override
    public void onSetViews() {
        // Hidden by default, so a recycled row that showed an arrow loses it unless onUpdateViews
        // finds children.
        mArrow.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        super.onUpdateViews(model, position);
        onSetViews();
        Hdir_Two hdirTwo = (Hdir_Two)model;
        mDir.setText(hdirTwo.dir);
        // A recycled row may still be turned for an expanded entry.
        mArrow.setRotation(((ExpandableListItem) model).isExpanded() ? 90 : 0);
        List<?> list = ((ExpandableListItem) model).getChildItemList();
        // For example, an entry whose mHdirThree is null or empty keeps the arrow GONE.
        if (list != null && !list.isEmpty()) {
            mArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_hdir_two;
    }

    @Override
    public void onClick(View v) {
        // A non-null but empty child list still passes this check and toggles, even though its
        // arrow stays hidden.
        if (getExpandableListItem() != null && getExpandableListItem().getChildItemList() != null) {
            if (getExpandableListItem().isExpanded()) {
                collapseView();
            } else {
                expandView();
            }
        }
    }
}
