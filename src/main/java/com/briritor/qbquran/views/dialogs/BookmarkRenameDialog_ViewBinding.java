/*
 * Attaches BookmarkRenameDialog's title, text field and OK button to views found by id. It sends
 * OK and Cancel clicks to ubah and btnCancel through debouncing listeners. unbind clears the
 * fields and listeners, and throws if run a second time.
 */
package com.briritor.qbquran.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class BookmarkRenameDialog_ViewBinding implements Unbinder {
  private BookmarkRenameDialog target;

  /**
   * view710 is the OK button and view707 the Cancel button. They are held so unbind can detach
   * their listeners.
   */
  private View view710;

  private View view707;

  @UiThread
  public BookmarkRenameDialog_ViewBinding(final BookmarkRenameDialog target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.namaET = Utils.findRequiredViewAsType(source, R.id.namaET, "field 'namaET'", EditText.class);
    // OK is both a field and a click target, so it is looked up once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'ubah'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ubah();
      }
    });
    // Only the click is bound for Cancel; the dialog keeps no field for it.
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
    BookmarkRenameDialog target = this.target;
    // Guards against a repeat call, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.namaET = null;
    target.btnOk = null;

    view710.setOnClickListener(null);
    view710 = null;
    view707.setOnClickListener(null);
    view707 = null;
  }
}
