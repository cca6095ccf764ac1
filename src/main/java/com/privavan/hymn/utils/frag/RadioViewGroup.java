package com.privavan.hymn.utils.frag;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tab views stored under keys, one selected at a time; selecting a key also shows the fragment
 * stored under it.
 */
public class RadioViewGroup {

    private final boolean mSelectOnClick;
    private final Map<String, View> mViews = new LinkedHashMap<>();
    private FragmentManage mFragmentManage;

    /**
     * @param selectOnClick whether tapping a tab view selects its key
     */
    public RadioViewGroup(Context context, boolean selectOnClick) {
        mSelectOnClick = selectOnClick;
    }

    public void put(String key, View view) {
        mViews.put(key, view);
        if (mSelectOnClick) {
            view.setOnClickListener(v -> selected(key));
        }
    }

    public void setSelected(FragmentManage fragmentManage) {
        mFragmentManage = fragmentManage;
    }

    public void selected(String key) {
        for (Map.Entry<String, View> entry : mViews.entrySet()) {
            entry.getValue().setSelected(entry.getKey().equals(key));
        }
        if (mFragmentManage != null) {
            mFragmentManage.show(key);
        }
    }
}
