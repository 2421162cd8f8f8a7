/*
 * Binds the dialog's annotated views and handlers. The constructor finds each view by id in
 * source, stores it in the dialog's field, and attaches listeners that call okListener,
 * cancelListener, ayatListener, halListener or spinnerPageListener. Listener-bearing views are
 * also kept here so unbind can detach their listeners after clearing the dialog's fields. Each
 * binding is unbound once.
 */
package com.briritor.qbquran.views.dialogs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class SearchQuranAyahPageDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private SearchQuranAyahPageDialog target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View ayatView;

  private View halView;

  private View spinnerPageView;

  private View okView;

  private View cancelView;

  @UiThread
  public SearchQuranAyahPageDialog_ViewBinding(final SearchQuranAyahPageDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the given type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtAyat, "field 'txtAyat' and method 'ayatListener'");
    target.txtAyat = Utils.castView(view, R.id.txtAyat, "field 'txtAyat'", TextView.class);
    ayatView = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ayatListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHal, "field 'txtHal' and method 'halListener'");
    target.txtHal = Utils.castView(view, R.id.txtHal, "field 'txtHal'", TextView.class);
    halView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halListener();
      }
    });
    target.autoTxtSurah = Utils.findRequiredViewAsType(source, R.id.autoTxtSurah, "field 'autoTxtSurah'", AutoCompleteTextView.class);
    target.autoTxtAyah = Utils.findRequiredViewAsType(source, R.id.autoTxtAyah, "field 'autoTxtAyah'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.mSpinnerPage, "field 'mSpinnerPage' and method 'spinnerPageListener'");
    target.mSpinnerPage = Utils.castView(view, R.id.mSpinnerPage, "field 'mSpinnerPage'", Spinner.class);
    spinnerPageView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerPageListener(Utils.castParam(p0, "onItemSelected", 0, "spinnerPageListener", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnim, "field 'viewAnimator'", ViewAnimator.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.lnTab, "field 'tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'okListener'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okListener();
      }
    });
    // The cancel button gets a listener but no dialog field.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelListener'");
    cancelView = view;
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
    SearchQuranAyahPageDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAyat = null;
    target.txtHal = null;
    target.autoTxtSurah = null;
    target.autoTxtAyah = null;
    target.mSpinnerPage = null;
    target.viewAnimator = null;
    target.tab = null;
    target.btnOk = null;

    // Detaching the listeners stops callbacks into a dialog whose view fields are already null.
    ayatView.setOnClickListener(null);
    ayatView = null;
    halView.setOnClickListener(null);
    halView = null;
    ((AdapterView<?>) spinnerPageView).setOnItemSelectedListener(null);
    spinnerPageView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
