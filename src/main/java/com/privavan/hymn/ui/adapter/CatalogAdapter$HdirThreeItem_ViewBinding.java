/*
 * Wires the three views of a hymn row in the catalog list into the fields of a
 * CatalogAdapter.HdirThreeItem and clears them again. The constructor looks each view up by id in
 * the given root and fails at once if one is missing or of the wrong type. unbind nulls the fields
 * once and throws if called again.
 */
package com.privavan.hymn.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.hymn.R;

public class CatalogAdapter$HdirThreeItem_ViewBinding implements Unbinder {
    private CatalogAdapter.HdirThreeItem target;

    public CatalogAdapter$HdirThreeItem_ViewBinding(CatalogAdapter.HdirThreeItem target, View source) {
        this.target = target;

        target.mDir = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mDir'", TextView.class);
        target.mDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mDownload'", ImageView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusText'", TextView.class);
    }

    @Override
    public void unbind() {
        CatalogAdapter.HdirThreeItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDir = null;
        target.mDownload = null;
        target.mStatusText = null;
    }
}
