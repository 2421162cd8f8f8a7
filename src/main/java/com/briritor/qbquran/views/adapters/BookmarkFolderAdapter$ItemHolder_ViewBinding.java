/*
 * Wires the four view fields of a bookmark folder row holder to views in its item layout, and
 * clears them again on unbind. Each id is found in source with a required lookup, which fails at
 * bind time if the view is missing or has another type. Unbind may run only once; a second call
 * finds target already null and throws.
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

public class BookmarkFolderAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BookmarkFolderAdapter.ItemHolder target;

  @UiThread
  public BookmarkFolderAdapter$ItemHolder_ViewBinding(BookmarkFolderAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.namaTV = Utils.findRequiredViewAsType(source, R.id.namaTV, "field 'namaTV'", TextView.class);
    // The field imageTV is filled from the view with id imageIV.
    target.imageTV = Utils.findRequiredViewAsType(source, R.id.imageIV, "field 'imageTV'", ImageView.class);
    target.checkIV = Utils.findRequiredViewAsType(source, R.id.checkIV, "field 'checkIV'", ImageView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.descTV, "field 'descTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkFolderAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.namaTV = null;
    target.imageTV = null;
    target.checkIV = null;
    target.descTV = null;
  }
}
