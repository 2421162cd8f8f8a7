/*
 * Binds KeywordListActivity's toolbar and recycler view fields by id from a root view, and nulls
 * them again on unbind. No listeners are attached here.
 */
package com.briritor.qbquran.views.search_terjemah;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class KeywordListActivity_ViewBinding implements Unbinder {
  private KeywordListActivity target;

  @UiThread
  public KeywordListActivity_ViewBinding(KeywordListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window and the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeywordListActivity_ViewBinding(KeywordListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'toolbar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordListActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecycler = null;
  }
}
