/*
 * Attaches the activity's recycler and toolbar fields to views in its layout and clears them again
 * on unbind.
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

public class SettingDownloadTafsirActivity_ViewBinding implements Unbinder {
  private SettingDownloadTafsirActivity target;

  @UiThread
  public SettingDownloadTafsirActivity_ViewBinding(SettingDownloadTafsirActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingDownloadTafsirActivity_ViewBinding(SettingDownloadTafsirActivity target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDownloadTafsirActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.toolbar = null;
  }
}
