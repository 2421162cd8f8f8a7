/*
 * Connects a SearchQuranSurahDialog to its views. The constructor looks up viewPager, tabLayout
 * and editSearch and stores them in the dialog's fields. It adds a TextWatcher that forwards each
 * text change to searchOnChangeListener and a debounced click on ivClose that calls clearListener.
 * The views that carry listeners are also kept here so unbind can detach them. unbind nulls
 * everything and may run only once.
 */
package com.briritor.qbquran.views.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briritor.qbquran.R;

/**
 * Binds SearchQuranSurahDialog's annotated fields and handlers to the views of its layout, as
 * ButterKnife's generated code would. Each findRequired call throws if the layout lacks the id.
 */
public class SearchQuranSurahDialog_ViewBinding implements Unbinder {
  private SearchQuranSurahDialog target;

  /**
   * Held only so unbind can remove the watcher from it; the dialog's own editSearch field is
   * nulled separately.
   */
  private View editSearchView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is kept here.
   */
  private TextWatcher editSearchTextWatcher;

  private View ivCloseView;

  @UiThread
  public SearchQuranSurahDialog_ViewBinding(final SearchQuranSurahDialog target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The description names both the field and the method, so a missing id reports what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.editSearch, "field 'editSearch' and method 'searchOnChangeListener'");
    target.editSearch = Utils.castView(view, R.id.editSearch, "field 'editSearch'", EditText.class);
    editSearchView = view;
    // Only onTextChanged does anything. The dialog gets the new text on each edit, and the start
    // and count arguments are dropped.
    editSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searchOnChangeListener(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editSearchTextWatcher);
    // ivClose gets no field on the dialog; it is looked up only to attach clearListener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clearListener'");
    ivCloseView = view;
    // DebouncingOnClickListener ignores repeated clicks until the first one has been handled, so a
    // quick double tap calls clearListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuranSurahDialog target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.editSearch = null;

    ((TextView) editSearchView).removeTextChangedListener(editSearchTextWatcher);
    editSearchTextWatcher = null;
    editSearchView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
