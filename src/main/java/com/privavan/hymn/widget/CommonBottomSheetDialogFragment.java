/*
 * Base bottom sheet that keeps the host context, cast to Activity, when attached, so subclasses
 * can show short toasts against it.
 */
package com.privavan.hymn.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that keeps its activity and shows short toasts.
 */
public class CommonBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an Activity, and showToast works
        // only after this has run.
        mActivity = (Activity) context;
    }

    protected void showToast(int resId) {
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
    }
}
