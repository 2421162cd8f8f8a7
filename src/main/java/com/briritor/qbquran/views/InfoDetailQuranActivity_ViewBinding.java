/*
 * Binds InfoDetailQuranActivity's annotated fields to views under a root view and routes clicks on
 * the tahsih text to tahsihListener. The one-argument constructor uses the window's decor view as
 * the root; the two-argument one accepts any root. Every lookup is required, so a missing view or
 * a view of the wrong type fails with a message naming the field. unbind clears every field and
 * detaches the click listener, and it can run only once.
 */
package com.briritor.qbquran.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class InfoDetailQuranActivity_ViewBinding implements Unbinder {
  private InfoDetailQuranActivity target;

  /**
   * Holds the tahsih view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view800;

  @UiThread
  public InfoDetailQuranActivity_ViewBinding(InfoDetailQuranActivity target) {
    // Searches the whole window, so this works only after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailQuranActivity_ViewBinding(final InfoDetailQuranActivity target, View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    target.imgQuran = Utils.findRequiredViewAsType(source, R.id.imgQuran, "field 'imgQuran'", ImageView.class);
    target.imgTitleInfoWaqaf = Utils.findRequiredViewAsType(source, R.id.imgTitleInfoWaqaf, "field 'imgTitleInfoWaqaf'", ImageView.class);
    target.txtQuran = Utils.findRequiredViewAsType(source, R.id.txtTypeQuran, "field 'txtQuran'", TextView.class);
    target.txtQuranDesc = Utils.findRequiredViewAsType(source, R.id.txtQuranDesc, "field 'txtQuranDesc'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    // The same view backs both the field and the click method, so a failure message names both.
    view = Utils.findRequiredView(source, R.id.txtTahsih, "field 'txtTahsih' and method 'tahsihListener'");
    target.txtTahsih = Utils.castView(view, R.id.txtTahsih, "field 'txtTahsih'", TextView.class);
    view800 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling tahsihListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tahsihListener();
      }
    });
    target.txtTitleWaqaf = Utils.findRequiredViewAsType(source, R.id.txtTitleWaqaf, "field 'txtTitleWaqaf'", TextView.class);
    target.txtTitleTipsWaqaf = Utils.findRequiredViewAsType(source, R.id.txtTitleTipsWaqaf, "field 'txtTitleTipsWaqaf'", TextView.class);
    target.txtTipsWaqaf = Utils.findRequiredViewAsType(source, R.id.txtTipsWaqaf, "field 'txtTipsWaqaf'", TextView.class);
    target.viewGradient = Utils.findRequiredView(source, R.id.viewGradient, "field 'viewGradient'");
    target.lnMain = Utils.findRequiredView(source, R.id.lnMain, "field 'lnMain'");
    target.lnWaqafTips = Utils.findRequiredView(source, R.id.lnWaqafTips, "field 'lnWaqafTips'");
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailQuranActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.imgQuran = null;
    target.imgTitleInfoWaqaf = null;
    target.txtQuran = null;
    target.txtQuranDesc = null;
    target.txtVersion = null;
    target.txtTahsih = null;
    target.txtTitleWaqaf = null;
    target.txtTitleTipsWaqaf = null;
    target.txtTipsWaqaf = null;
    target.viewGradient = null;
    target.lnMain = null;
    target.lnWaqafTips = null;
    target.mScroll = null;
    target.mRecycler = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view800.setOnClickListener(null);
    view800 = null;
  }
}
