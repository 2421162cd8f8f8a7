/*
 * Binds the six views of a per-surah download row into MyViewHolder's fields, with
 * R.id.progressBar going into mProgress, and clears them again on unbind.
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

public class SettingDownloadMurotralSurahAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SettingDownloadMurotralSurahAdapter.MyViewHolder target;

  @UiThread
  public SettingDownloadMurotralSurahAdapter$MyViewHolder_ViewBinding(
      SettingDownloadMurotralSurahAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the row layout or is
    // not of the given type.
    target.txtAyahNum = Utils.findRequiredViewAsType(source, R.id.txtAyahNum, "field 'txtAyahNum'", TextView.class);
    target.txtSurahName = Utils.findRequiredViewAsType(source, R.id.txtSurahName, "field 'txtSurahName'", TextView.class);
    target.txtTranslate = Utils.findRequiredViewAsType(source, R.id.txtTranslate, "field 'txtTranslate'", TextView.class);
    target.txPercent = Utils.findRequiredViewAsType(source, R.id.txPercent, "field 'txPercent'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDownloadMurotralSurahAdapter.MyViewHolder target = this.target;
    // unbind is single-use: the first call nulls target, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.txtAyahNum = null;
    target.txtSurahName = null;
    target.txtTranslate = null;
    target.txPercent = null;
    target.imgDownload = null;
    target.mProgress = null;
  }
}
