/*
 * Binds the row views of a WaqafAdapter.MyViewHolder by looking up each id in the given item view
 * and storing it in the holder's fields, and also resolves two colors from that view's context.
 * unbind clears the view fields again and can run only once for each binding.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class WaqafAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private WaqafAdapter.MyViewHolder target;

  @UiThread
  public WaqafAdapter$MyViewHolder_ViewBinding(WaqafAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so the row layout
    // must contain all five ids.
    target.txtWaqaf = Utils.findRequiredViewAsType(source, R.id.txtWaqaf, "field 'txtWaqaf'", TextView.class);
    target.txtLaw = Utils.findRequiredViewAsType(source, R.id.txtLaw, "field 'txtLaw'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.imgWaqaf = Utils.findRequiredViewAsType(source, R.id.imgWaqaf, "field 'imgWaqaf'", ImageView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.divider, "field 'viewDivider'");
    Context context = source.getContext();
    // The colors are resolved once here and, unlike the views, are left in place by unbind.
    target.textColorDark = ContextCompat.getColor(context, R.color.colorGreyWhite);
    target.dividerColorDark = ContextCompat.getColor(context, R.color.colorDarkMode2);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaqafAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWaqaf = null;
    target.txtLaw = null;
    target.txtDesc = null;
    target.imgWaqaf = null;
    target.viewDivider = null;
  }
}
