/*
 * Connects BookmarkDialog's annotated fields to views found by id in the inflated layout. It
 * routes the OK and Cancel buttons to tambahFolder and btnCancel. The constructor fills the fields
 * and listeners, and unbind reverses both; unbind may run only once.
 */
package com.briritor.qbquran.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class BookmarkDialog_ViewBinding implements Unbinder {
  private BookmarkDialog target;

  /**
   * view710 holds the OK button and view707 the Cancel button. Both are kept only so unbind can
   * remove their click listeners.
   */
  private View view710;

  private View view707;

  @UiThread
  public BookmarkDialog_ViewBinding(final BookmarkDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout and the field types must agree.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.namaET = Utils.findRequiredViewAsType(source, R.id.namaET, "field 'namaET'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.noBookmarkLay = Utils.findRequiredViewAsType(source, R.id.noBookmarkLay, "field 'noBookmarkLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'tambahFolder'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view710 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not call tambahFolder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tambahFolder();
      }
    });
    // Cancel is bound for its click only; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel'");
    view707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkDialog target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.namaET = null;
    target.list = null;
    target.noBookmarkLay = null;
    target.btnOk = null;

    view710.setOnClickListener(null);
    view710 = null;
    view707.setOnClickListener(null);
    view707 = null;
  }
}
