/*
 * Binds the single name field of an add-to-folder row holder to the view with id nameTV, and
 * clears it on unbind. The lookup is required, so a missing or mistyped view fails when the holder
 * is bound. A second unbind throws because target is already null.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class BookmarkFolderAddAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BookmarkFolderAddAdapter.ItemHolder target;

  @UiThread
  public BookmarkFolderAddAdapter$ItemHolder_ViewBinding(BookmarkFolderAddAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.namaTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'namaTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkFolderAddAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.namaTV = null;
  }
}
