package com.briritor.qbquran.views.bookmark;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

/**
 * Binds BookmarkFolderActivity's annotated fields and handlers to the views of its layout, as
 * ButterKnife's generated code would. Each findRequired call throws if the layout lacks the id.
 */
public class BookmarkFolderActivity_ViewBinding implements Unbinder {
  private BookmarkFolderActivity target;

  @UiThread
  public BookmarkFolderActivity_ViewBinding(BookmarkFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarkFolderActivity_ViewBinding(BookmarkFolderActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar = null;
  }
}
