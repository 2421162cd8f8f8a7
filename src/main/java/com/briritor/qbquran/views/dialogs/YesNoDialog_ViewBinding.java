/*
 * Links YesNoDialog's view fields and click handlers to an inflated view. The constructor looks up
 * the message text and both buttons by id, failing if one is missing or has the wrong type, and
 * attaches debouncing listeners that call okListener and cancelListener. unbind may run only once;
 * it clears the dialog's fields and detaches both listeners.
 */
package com.briritor.qbquran.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class YesNoDialog_ViewBinding implements Unbinder {
  private YesNoDialog target;

  /**
   * The two buttons are kept so unbind can remove their listeners.
   */
  private View view710;

  private View view707;

  @UiThread
  public YesNoDialog_ViewBinding(final YesNoDialog target, View source) {
    this.target = target;

    View view;
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnYes' and method 'okListener'");
    target.btnYes = Utils.castView(view, R.id.btnOk, "field 'btnYes'", Button.class);
    view710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnNo' and method 'cancelListener'");
    target.btnNo = Utils.castView(view, R.id.btnCancel, "field 'btnNo'", Button.class);
    view707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YesNoDialog target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.btnYes = null;
    target.btnNo = null;

    view710.setOnClickListener(null);
    view710 = null;
    view707.setOnClickListener(null);
    view707 = null;
  }
}
