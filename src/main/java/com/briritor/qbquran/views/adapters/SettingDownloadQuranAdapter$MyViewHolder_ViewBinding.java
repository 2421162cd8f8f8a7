/*
 * Fills the view fields of the quran download row holder from its inflated layout, and empties
 * them again on unbind. The constructor is reached through ButterKnife.bind in the holder's
 * constructor. It looks up five views by id and assigns each one to its field. unbind detaches the
 * holder and nulls the same fields.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class SettingDownloadQuranAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SettingDownloadQuranAdapter.MyViewHolder target;

  @UiThread
  public SettingDownloadQuranAdapter$MyViewHolder_ViewBinding(
      SettingDownloadQuranAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that carries the quoted field description if the id is
    // absent from source or the view is not of the given class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txTitle, "field 'txtTitle'", TextView.class);
    target.txPercent = Utils.findRequiredViewAsType(source, R.id.txPercent, "field 'txPercent'", TextView.class);
    target.imgQuran = Utils.findRequiredViewAsType(source, R.id.imgQuran, "field 'imgQuran'", ImageView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDownloadQuranAdapter.MyViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws here instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txPercent = null;
    target.imgQuran = null;
    target.imgDownload = null;
    target.mProgress = null;
  }
}
