/*
 * Connects the activity's two view fields to the views with ids mRecycler and mToolbar in its
 * window, requiring each one to be present and of the expected type, and clears them again on
 * unbind.
 */
package com.briritor.qbquran.views.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class SettingDownloadMurotalDetailActivity_ViewBinding implements Unbinder {
  private SettingDownloadMurotalDetailActivity target;

  @UiThread
  public SettingDownloadMurotalDetailActivity_ViewBinding(SettingDownloadMurotalDetailActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingDownloadMurotalDetailActivity_ViewBinding(SettingDownloadMurotalDetailActivity target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mtoolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mtoolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDownloadMurotalDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mtoolbar = null;
  }
}
