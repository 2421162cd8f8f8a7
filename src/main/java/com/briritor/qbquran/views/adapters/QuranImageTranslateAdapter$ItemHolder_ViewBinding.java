/*
 * Binds the three text views of a QuranImageTranslateAdapter row to its ItemHolder fields by id.
 * It sends debounced clicks and long-clicks on the row's root view to the holder. unbind nulls the
 * fields, removes both listeners and drops the root view; a second unbind throws because the
 * target is already null.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class QuranImageTranslateAdapter$ItemHolder_ViewBinding implements Unbinder {
  private QuranImageTranslateAdapter.ItemHolder target;

  private View viewSource;

  @UiThread
  public QuranImageTranslateAdapter$ItemHolder_ViewBinding(
      final QuranImageTranslateAdapter.ItemHolder target, View source) {
    this.target = target;

    // Throws at bind time if any of these ids is missing from the row layout or is not a TextView.
    target.txtAyah = Utils.findRequiredViewAsType(source, R.id.txtAyah, "field 'txtAyah'", TextView.class);
    target.txtTranslate = Utils.findRequiredViewAsType(source, R.id.txtTranslate, "field 'txtTranslate'", TextView.class);
    target.txtTransliterasi = Utils.findRequiredViewAsType(source, R.id.txtTransliterasi, "field 'txtTransliterasi'", TextView.class);
    viewSource = source;
    // Quick repeated taps are collapsed into one call to target.onClick.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    source.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuranImageTranslateAdapter.ItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so any later unbind call fails at the check above.
    this.target = null;

    target.txtAyah = null;
    target.txtTranslate = null;
    target.txtTransliterasi = null;

    // Removing the listeners stops the row view from referring to the holder.
    viewSource.setOnClickListener(null);
    viewSource.setOnLongClickListener(null);
    viewSource = null;
  }
}
