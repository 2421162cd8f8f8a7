/*
 * Assigns the tajwid row holder's name text, circle, divider and arrow image from the layout, and
 * clears them on unbind. unbind refuses to run twice.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class TitleTajwidAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TitleTajwidAdapter.MyViewHolder target;

  @UiThread
  public TitleTajwidAdapter$MyViewHolder_ViewBinding(TitleTajwidAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // The circle and divider are looked up as plain View, so only their presence is checked, not
    // their type.
    target.viewCircle = Utils.findRequiredView(source, R.id.viewCircle, "field 'viewCircle'");
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.imgNext, "field 'imgNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleTajwidAdapter.MyViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.viewCircle = null;
    target.viewDivider = null;
    target.imgNext = null;
  }
}
