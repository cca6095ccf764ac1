/*
 * PagerAdapter that creates a new ImageView for each page when the pager asks for it and has Glide
 * load the picture into it. Views are never reused; each one exists only between instantiateItem
 * and destroyItem.
 */
package com.privavan.hymn.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * One page per picture path, loaded by the given Glide RequestManager.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final RequestManager mRequestManager;
    private final List<String> mPaths;

    public PhotoPagerAdapter(RequestManager requestManager, List<String> paths) {
        mRequestManager = requestManager;
        mPaths = paths;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // fitCenter scales the whole picture to fit inside the page without cropping.
        mRequestManager.load(mPaths.get(position)).fitCenter().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Cancels any pending load for the removed view and releases what Glide held for it.
        mRequestManager.clear((View) object);
    }

    @Override
    public int getCount() {
        // Reads the list on every call; the list is held by reference, so a caller that changes it
        // must call notifyDataSetChanged.
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, which is what instantiateItem returns.
        return view == object;
    }
}
