/*
 * Connects PlayControlActivity to its layout by looking up each annotated view by id. It sends
 * clicks on the play/pause and download views to onPlayPauseClick and onDownloadClick through
 * debouncing listeners. unbind nulls the same fields and removes both listeners, and it may run
 * only once.
 */
package com.privavan.hymn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.hymn.R;
import com.privavan.hymn.widget.PlayPauseView;

public class PlayControlActivity_ViewBinding implements Unbinder {
  private PlayControlActivity target;

  private View viewPlayPause;

  private View viewDownload;

  public PlayControlActivity_ViewBinding(PlayControlActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PlayControlActivity_ViewBinding(final PlayControlActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field when the id is missing or the view has the
    // wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_song_touch, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'mPlayPauseView' and method 'onPlayPauseClick'");
    target.mPlayPauseView = Utils.castView(view, R.id.play_pause, "field 'mPlayPauseView'", PlayPauseView.class);
    // Kept so that unbind can remove the listener it sets below.
    viewPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mDownloadImage' and method 'onDownloadClick'");
    target.mDownloadImage = Utils.castView(view, R.id.iv_download, "field 'mDownloadImage'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayControlActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSeekBar = null;
    target.mPlayPauseView = null;
    target.mDownloadImage = null;

    // Clearing the listeners stops later clicks from reaching an unbound activity.
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
