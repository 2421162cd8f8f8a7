/*
 * Connects a QuranImageFragment to its layout. The constructor looks up each required view under
 * the given root and stores it in the fragment's fields. It routes clicks, long presses and
 * touches on imgQuran, and clicks on the reload container and reload button, to fragment methods.
 * It keeps its own handle on each view that has a listener, so unbind can null the fragment's
 * fields and then remove those listeners. unbind may run only once after construction.
 */
package com.briritor.qbquran.views.quran_image;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class QuranImageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected and rejected.
   */
  private QuranImageFragment target;

  private View imgQuranView;

  private View containerReloadView;

  /**
   * btnReload is bound only to reloadContent and has no fragment field, so this reference is the
   * only way unbind can reach it to remove its listener.
   */
  private View btnReloadView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public QuranImageFragment_ViewBinding(final QuranImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The quoted description names the
    // field and the three methods for that error message.
    view = Utils.findRequiredView(source, R.id.imgQuran, "field 'imgQuran', method 'quranListener', method 'quranMappingListener', and method 'quranTouchListener'");
    target.imgQuran = Utils.castView(view, R.id.imgQuran, "field 'imgQuran'", ImageView.class);
    imgQuranView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls quranListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quranListener();
      }
    });
    // The fragment's boolean is returned unchanged; true marks the long press as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.quranMappingListener();
      }
    });
    // When quranTouchListener returns true, the view's own touch handling is skipped, so the click
    // and long-click listeners above do not fire for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam narrows the touched View to ImageView, which holds because the same view was
        // cast to ImageView for imgQuran above.
        return target.quranTouchListener(Utils.castParam(p0, "onTouch", 0, "quranTouchListener", 0, ImageView.class), p1);
      }
    });
    target.imgPlaceholder = Utils.findRequiredViewAsType(source, R.id.imgPlaceholder, "field 'imgPlaceholder'", ImageView.class);
    target.imgHighlight = Utils.findRequiredViewAsType(source, R.id.imgHighlight, "field 'imgHighlight'", ImageView.class);
    target.lnMain = Utils.findRequiredView(source, R.id.lnMain, "field 'lnMain'");
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", ScrollView.class);
    target.txtLoading = Utils.findRequiredViewAsType(source, R.id.txtLoading, "field 'txtLoading'", TextView.class);
    target.containerLoading = Utils.findRequiredView(source, R.id.containerLoading, "field 'containerLoading'");
    // A tap on containerReload calls quranListener, the same handler as a tap on imgQuran.
    view = Utils.findRequiredView(source, R.id.containerReload, "field 'containerReload' and method 'quranListener'");
    target.containerReload = view;
    containerReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quranListener();
      }
    });
    target.imgQuranHighLight = Utils.findRequiredViewAsType(source, R.id.imgQuranHighLight, "field 'imgQuranHighLight'", ImageView.class);
    // btnReload is not stored on the fragment; only its click is wired, to reloadContent.
    view = Utils.findRequiredView(source, R.id.btnReload, "method 'reloadContent'");
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuranImageFragment target = this.target;
    // Reading and clearing target first means a second unbind throws here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the views, so the view tree can
    // be released while the fragment lives on.
    target.imgQuran = null;
    target.imgPlaceholder = null;
    target.imgHighlight = null;
    target.lnMain = null;
    target.mScroll = null;
    target.txtLoading = null;
    target.containerLoading = null;
    target.containerReload = null;
    target.imgQuranHighLight = null;

    // Removing the listeners breaks the path from the views back to the fragment through the
    // anonymous listener objects.
    imgQuranView.setOnClickListener(null);
    imgQuranView.setOnLongClickListener(null);
    imgQuranView.setOnTouchListener(null);
    imgQuranView = null;
    containerReloadView.setOnClickListener(null);
    containerReloadView = null;
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
