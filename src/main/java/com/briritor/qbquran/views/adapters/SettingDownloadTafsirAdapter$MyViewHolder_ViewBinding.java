/*
 * Fills the four view fields of the tafsir download row holder from its layout and nulls them
 * again on unbind. The constructor is reached through ButterKnife.bind in the holder's
 * constructor.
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

public class SettingDownloadTafsirAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SettingDownloadTafsirAdapter.MyViewHolder target;

  @UiThread
  public SettingDownloadTafsirAdapter$MyViewHolder_ViewBinding(
      SettingDownloadTafsirAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted description if its id is missing from
    // source or the view has another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txTitle, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txSubtitle, "field 'txtSubtitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDownloadTafsirAdapter.MyViewHolder target = this.target;
    // Because target is nulled first, any second unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSubtitle = null;
    target.txtDescription = null;
    target.imgDownload = null;
  }
}
