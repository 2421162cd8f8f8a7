/*
 * Connects the header row holder of the bookmark item list to its views: the tappable title area,
 * the surah and ayah texts, and the container for child rows. A tap on the title area reaches
 * itemClick through a DebouncingOnClickListener, which drops repeat taps that arrive too quickly.
 * Unbind clears the fields and detaches that listener, and it may run only once; a second call
 * throws.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class BookmarkItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BookmarkItemAdapter.MyViewHolder target;

  /**
   * Kept separately so unbind can remove the click listener after target's own titleLay field has
   * been nulled.
   */
  private View titleLayView;

  @UiThread
  public BookmarkItemAdapter$MyViewHolder_ViewBinding(final BookmarkItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.titleLay, "field 'titleLay' and method 'itemClick'");
    target.titleLay = view;
    titleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    target.suratTV = Utils.findRequiredViewAsType(source, R.id.suratTV, "field 'suratTV'", TextView.class);
    target.ayatTV = Utils.findRequiredViewAsType(source, R.id.ayatTV, "field 'ayatTV'", TextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLay = null;
    target.suratTV = null;
    target.ayatTV = null;
    target.contentLay = null;

    // Removing the listener stops a later tap from calling itemClick on a holder whose fields are
    // now null.
    titleLayView.setOnClickListener(null);
    titleLayView = null;
  }
}
