/*
 * Wires one surah row's views into its ItemHolder. Each required view is looked up by id in the
 * row and cast to its field type, and the row itself gets a click listener that forwards to the
 * holder's onClick. unbind undoes this and may be called only once.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class QuranSurahRecyclerViewAdapter$ItemHolder_ViewBinding implements Unbinder {
  private QuranSurahRecyclerViewAdapter.ItemHolder target;

  private View viewSource;

  @UiThread
  public QuranSurahRecyclerViewAdapter$ItemHolder_ViewBinding(
      final QuranSurahRecyclerViewAdapter.ItemHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the row
    // layout or is not of the given view type.
    target.layerBackground = Utils.findRequiredViewAsType(source, R.id.layerBackground, "field 'layerBackground'", LinearLayout.class);
    target.txtAyahNum = Utils.findRequiredViewAsType(source, R.id.txtAyahNum, "field 'txtAyahNum'", TextView.class);
    target.txtSurahName = Utils.findRequiredViewAsType(source, R.id.txtSurahName, "field 'txtSurahName'", TextView.class);
    target.txtTranslate = Utils.findRequiredViewAsType(source, R.id.txtTranslate, "field 'txtTranslate'", TextView.class);
    view = source;
    viewSource = view;
    // The debouncing listener filters rapid repeat clicks before doClick reaches the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuranSurahRecyclerViewAdapter.ItemHolder target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layerBackground = null;
    target.txtAyahNum = null;
    target.txtSurahName = null;
    target.txtTranslate = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
