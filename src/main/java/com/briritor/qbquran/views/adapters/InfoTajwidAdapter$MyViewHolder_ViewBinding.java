/*
 * Wires an InfoTajwidAdapter.MyViewHolder to its row layout: the constructor finds six views by
 * id, including a nested RecyclerView and a CardView, and assigns them to the holder. unbind nulls
 * the same fields and drops the holder.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class InfoTajwidAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InfoTajwidAdapter.MyViewHolder target;

  @UiThread
  public InfoTajwidAdapter$MyViewHolder_ViewBinding(InfoTajwidAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or the view has another type,
    // and the error message names the field.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtSound = Utils.findRequiredViewAsType(source, R.id.txtSound, "field 'txtSound'", TextView.class);
    target.txtArabic = Utils.findRequiredViewAsType(source, R.id.txtArabic, "field 'txtArabic'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mCardMain = Utils.findRequiredViewAsType(source, R.id.mCardMain, "field 'mCardMain'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoTajwidAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtSound = null;
    target.txtArabic = null;
    target.rlTitle = null;
    target.mRecycler = null;
    target.mCardMain = null;
  }
}
