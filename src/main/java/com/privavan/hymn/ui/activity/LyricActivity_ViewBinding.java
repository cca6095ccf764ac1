/*
 * Binds the toolbar and lyric list of a LyricActivity by id from a view tree, throwing if either
 * is missing or has another type, and clears both on unbind. The one-argument form searches the
 * window's decor view, and a second unbind throws.
 */
package com.privavan.hymn.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.hymn.R;

public class LyricActivity_ViewBinding implements Unbinder {
  private LyricActivity target;

  public LyricActivity_ViewBinding(LyricActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LyricActivity_ViewBinding(LyricActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mLyricRv = Utils.findRequiredViewAsType(source, R.id.rv_lyric, "field 'mLyricRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LyricActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLyricRv = null;
  }
}
