/*
 * Shows a list of photo paths, loading each into its row with Glide and reporting taps with the
 * row's current position. addAll replaces the paths as a whole, and getCurrentPhotoPaths hands out
 * a copy.
 */
package com.privavan.hymn.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privavan.hymn.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private List<String> mPicList = new ArrayList<>(); //All photos' path
    /**
     * Screen width in pixels, read once. Glide is asked for a square with this side, so on a
     * screen 1080 pixels wide each photo is decoded to fit 1080 by 1080.
     */
    private int imageSize; //Photo size
    private Context mContext; //Context
    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnPhotoClickListener onPhotoClickListener = null;

    public ImageAdapter(Context context) {
        super();
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        imageSize = metrics.widthPixels;
    }

    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_imageview, parent, false);

        return new ImageViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ImageAdapter.ImageViewHolder holder, int position) {
        final String path = mPicList.get(position);

        // The same placeholder shows while loading and on failure; fitCenter keeps the aspect
        // ratio inside the square.
        Glide.with(mContext)
                .load(path)
                .fitCenter()
                .override(imageSize, imageSize)
                .placeholder(R.mipmap.ic_photo_black_48dp)
                .error(R.mipmap.ic_photo_black_48dp)
                .into(holder.mImageView);

        holder.mImageView.setOnClickListener(view -> {
            // click
            if (onPhotoClickListener != null) {
                // Position is read at tap time; it can be -1 when the row has left the list, and
                // that value is passed on as is.
                int adapterPosition = holder.getAdapterPosition();
                onPhotoClickListener.onClick(view, adapterPosition);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPicList != null ? mPicList.size() : 0;
    }

    /**
     * Replace the shown photos with the given paths
     */
    public void addAll(List<String> imageList) {
        // A null list leaves the current photos in place; any other list, even an empty one,
        // replaces them.
        if (imageList != null) {
            mPicList.clear();
            mPicList.addAll(imageList);
            //update
            notifyDataSetChanged();
        }
    }

    public List<String> getCurrentPhotoPaths() {
        // A copy, so callers can change it without touching the adapter's list.
        List<String> currentPhotoPaths = new ArrayList<>(mPicList.size());
        currentPhotoPaths.addAll(mPicList);
        return currentPhotoPaths;
    }


    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    /**
     * Image click listener
     */
    public interface OnPhotoClickListener {
        void onClick(View v, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView mImageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Each holder replaces the adapter's context with its item view's context.
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

    }
}
