/*
 * Fills InfoTajwidActivity's four view fields by id from a root view, which is the window's decor
 * view by default, and clears them again on unbind. Each lookup throws an exception naming the
 * field if the id is absent or the view has another type.
 */
package com.briritor.qbquran.views.infotajwid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class InfoTajwidActivity_ViewBinding implements Unbinder {
  private InfoTajwidActivity target;

  @UiThread
  public InfoTajwidActivity_ViewBinding(InfoTajwidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoTajwidActivity_ViewBinding(InfoTajwidActivity target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.lnMain = Utils.findRequiredViewAsType(source, R.id.lnMain, "field 'lnMain'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoTajwidActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycler = null;
    target.lnMain = null;
    target.txtTitle = null;
  }
}
