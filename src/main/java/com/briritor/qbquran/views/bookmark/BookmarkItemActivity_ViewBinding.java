/*
 * Connects BookmarkItemActivity's view fields and click handlers to the views in its layout, and
 * undoes that in unbind. The constructor looks up each id in the source view and fails if a
 * required view is missing or has the wrong type. It keeps the clickable views so that unbind can
 * detach their listeners. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeated clicks, before the matching method on the activity is called.
 */
package com.briritor.qbquran.views.bookmark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briritor.qbquran.R;

public class BookmarkItemActivity_ViewBinding implements Unbinder {
  private BookmarkItemActivity target;

  private View contentFooterView;

  private View goToView;

  private View shareAyahView;

  private View copyAyahView;

  private View removeBookmarkView;

  @UiThread
  public BookmarkItemActivity_ViewBinding(BookmarkItemActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarkItemActivity_ViewBinding(final BookmarkItemActivity target, View source) {
    this.target = target;

    View view;
    target.descTV = Utils.findRequiredViewAsType(source, R.id.descTV, "field 'descTV'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.imageIV, "field 'imageIV'", ImageView.class);
    // contentFooter is both a bound field and a click target, so it is looked up once, cast, and
    // given the hideSubmenu listener.
    view = Utils.findRequiredView(source, R.id.contentFooter, "field 'contentFooter' and method 'hideSubmenu'");
    target.contentFooter = Utils.castView(view, R.id.contentFooter, "field 'contentFooter'", LinearLayout.class);
    contentFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSubmenu();
      }
    });
    target.txtFooterSurah = Utils.findRequiredViewAsType(source, R.id.txtFooterSurah, "field 'txtFooterSurah'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.txtGoTo, "method 'goToAyat'");
    goToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAyat();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtShareAyah, "method 'shareAyah'");
    shareAyahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only shareAyah receives the clicked view, which it uses to disable the button for a
        // moment.
        target.shareAyah(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCopyAyah, "method 'copyAyah'");
    copyAyahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyAyah();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRemoveBookmark, "method 'removeAyahFromBookmark'");
    removeBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAyahFromBookmark();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkItemActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTV = null;
    target.list = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.imageIV = null;
    target.contentFooter = null;
    target.txtFooterSurah = null;
    target.btnAdd = null;

    // Removing the listeners drops the references to the activity held by the anonymous listeners.
    contentFooterView.setOnClickListener(null);
    contentFooterView = null;
    goToView.setOnClickListener(null);
    goToView = null;
    shareAyahView.setOnClickListener(null);
    shareAyahView = null;
    copyAyahView.setOnClickListener(null);
    copyAyahView = null;
    removeBookmarkView.setOnClickListener(null);
    removeBookmarkView = null;
  }
}
