package com.briritor.qbquran.views.quran_fontbase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

/**
 * Binds PageFragment's annotated fields and handlers to the views of its layout, as ButterKnife's
 * generated code would. Each findRequired call throws if the layout lacks the id.
 */
public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment target;

  @UiThread
  public PageFragment_ViewBinding(PageFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
