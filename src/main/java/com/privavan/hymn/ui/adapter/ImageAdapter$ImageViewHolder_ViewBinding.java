/*
 * Wires the single image view of a photo row into an ImageAdapter.ImageViewHolder and clears it
 * again; lookup fails at once if the id is missing or not an ImageView, and a second unbind
 * throws.
 */
package com.privavan.hymn.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.hymn.R;

public class ImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private ImageAdapter.ImageViewHolder target;

    public ImageAdapter$ImageViewHolder_ViewBinding(ImageAdapter.ImageViewHolder target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageAdapter.ImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
    }
}
