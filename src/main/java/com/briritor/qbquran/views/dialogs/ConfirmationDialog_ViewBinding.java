/*
 * Binds ConfirmationDialog's image, title, message and both buttons to views found by id. It wires
 * OK to onButtonPressed and Cancel to onButtonCancel with debouncing listeners. unbind nulls every
 * bound field, removes both listeners and throws on a repeat call.
 */
package com.briritor.qbquran.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class ConfirmationDialog_ViewBinding implements Unbinder {
  private ConfirmationDialog target;

  /**
   * view710 holds the OK button and view707 the Cancel button. Both are kept for removing
   * listeners in unbind.
   */
  private View view710;

  private View view707;

  @UiThread
  public ConfirmationDialog_ViewBinding(final ConfirmationDialog target, View source) {
    this.target = target;

    View view;
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.txTitle, "field 'txTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onButtonPressed'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPressed();
      }
    });
    // Unlike in the bookmark dialogs, Cancel here is also a field, because the dialog relabels it.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onButtonCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view707 = view;
    // Debouncing keeps a rapid double tap from notifying the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgInfo = null;
    target.txtContent = null;
    target.txTitle = null;
    target.btnOk = null;
    target.btnCancel = null;

    // The listeners are removed so the buttons no longer hold a reference to the dialog after
    // unbinding.
    view710.setOnClickListener(null);
    view710 = null;
    view707.setOnClickListener(null);
    view707 = null;
  }
}
