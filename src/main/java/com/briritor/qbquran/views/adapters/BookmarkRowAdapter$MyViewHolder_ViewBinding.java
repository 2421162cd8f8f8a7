/*
 * Wires a BookmarkRowAdapter.MyViewHolder to its row layout: the constructor finds four views by
 * id in the source view and stores them in the holder's fields, and unbind clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name, and
 * unbind may run only once.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class BookmarkRowAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BookmarkRowAdapter.MyViewHolder target;

  @UiThread
  public BookmarkRowAdapter$MyViewHolder_ViewBinding(BookmarkRowAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // hold all four ids with matching view types.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txtSubtitle, "field 'txtSubtitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkRowAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.container = null;
  }
}
