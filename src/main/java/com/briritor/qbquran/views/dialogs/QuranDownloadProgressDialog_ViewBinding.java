/*
 * Connects QuranDownloadProgressDialog to its layout. The constructor assigns the progress bar,
 * progress text and banner fields by id and routes clicks on btnDownload to pauseListener. unbind
 * clears those fields and the click listener, and throws if it is called a second time.
 */
package com.briritor.qbquran.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class QuranDownloadProgressDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private QuranDownloadProgressDialog target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View downloadView;

  @UiThread
  public QuranDownloadProgressDialog_ViewBinding(final QuranDownloadProgressDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent or the view has another type, and names the field in
    // the error.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'mProgress'", ProgressBar.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    // The btnDownload id is bound to the pause action in this dialog.
    view = Utils.findRequiredView(source, R.id.btnDownload, "method 'pauseListener'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pauseListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuranDownloadProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.txtProgress = null;
    target.imgBanner = null;

    // Removing the listener drops the button's reference to the dialog through the click handler.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
