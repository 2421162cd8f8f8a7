/*
 * Connects a KeywordAdapter.MyViewHolder to its row by finding the title text view and the delete
 * icon by id. unbind clears both fields again and may run only once per binding.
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

public class KeywordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private KeywordAdapter.MyViewHolder target;

  @UiThread
  public KeywordAdapter$MyViewHolder_ViewBinding(KeywordAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw while the holder is being
    // constructed.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgDelete = null;
  }
}
