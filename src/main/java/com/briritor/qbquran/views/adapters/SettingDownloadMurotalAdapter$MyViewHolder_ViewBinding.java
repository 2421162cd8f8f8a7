/*
 * Binds the four views of a reciter download row into MyViewHolder's fields and clears them again
 * on unbind. The txtTitle field is filled from R.id.txTitle.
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

public class SettingDownloadMurotalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SettingDownloadMurotalAdapter.MyViewHolder target;

  @UiThread
  public SettingDownloadMurotalAdapter$MyViewHolder_ViewBinding(
      SettingDownloadMurotalAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the row or has another
    // view type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txTitle, "field 'txtTitle'", TextView.class);
    target.txPercent = Utils.findRequiredViewAsType(source, R.id.txPercent, "field 'txPercent'", TextView.class);
    target.imgQuran = Utils.findRequiredViewAsType(source, R.id.imgQuran, "field 'imgQuran'", ImageView.class);
    target.imgDone = Utils.findRequiredViewAsType(source, R.id.imgDone, "field 'imgDone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDownloadMurotalAdapter.MyViewHolder target = this.target;
    // unbind is single-use: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txPercent = null;
    target.imgQuran = null;
    target.imgDone = null;
  }
}
