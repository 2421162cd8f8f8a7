/*
 * Connects DownloadContentDialog to its layout. The constructor looks up the title, size and
 * banner views by id and assigns them to the dialog's fields. It also wires the checkbox and the
 * two buttons to checkListener, laterListener and downloadListener. unbind reverses this by
 * clearing the fields and removing the listeners, and it can run only once.
 */
package com.briritor.qbquran.views.dialogs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class DownloadContentDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DownloadContentDialog target;

  /**
   * These views are kept so unbind can remove the listeners set on them.
   */
  private View checkView;

  private View laterView;

  private View downloadView;

  @UiThread
  public DownloadContentDialog_ViewBinding(final DownloadContentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and names the field in the error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mCheck, "method 'checkListener'");
    checkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkListener(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLater, "method 'laterListener'");
    laterView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.laterListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "method 'downloadListener'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.downloadListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadContentDialog target = this.target;
    // A second call throws here instead of working on views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSize = null;
    target.imgBanner = null;

    ((CompoundButton) checkView).setOnCheckedChangeListener(null);
    checkView = null;
    laterView.setOnClickListener(null);
    laterView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
