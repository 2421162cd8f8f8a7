/*
 * Connects SearchTerjemahActivity to its layout. Views found under the root are stored in the
 * activity's fields. Clicks on the footer, murotal, last-read, more, reset, share, copy and
 * bookmark views are routed to activity methods. Each clickable view is also kept here, so unbind
 * can remove its listener after nulling the activity fields. The one-argument constructor needs
 * the activity's content already set, and unbind may run only once.
 */
package com.briritor.qbquran.views.search_terjemah;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class SearchTerjemahActivity_ViewBinding implements Unbinder {
  private SearchTerjemahActivity target;

  private View contentFooterView;

  private View txtPlayMurotalView;

  private View txtAddLastReadView;

  private View btnMoreView;

  /**
   * imgReset, txtShareAyah, txtCopyAyah and txtAddBookmark have no activity field, so these
   * references are the only handles unbind has on them.
   */
  private View imgResetView;

  private View txtShareAyahView;

  private View txtCopyAyahView;

  private View txtAddBookmarkView;

  @UiThread
  public SearchTerjemahActivity_ViewBinding(SearchTerjemahActivity target) {
    // The decor view root makes the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTerjemahActivity_ViewBinding(final SearchTerjemahActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the expected class. The
    // quoted text names the field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.noResultLay = Utils.findRequiredViewAsType(source, R.id.noResultLay, "field 'noResultLay'", LinearLayout.class);
    // The id mRecycler fills the field mRecyclerView; the names differ, so renaming either side
    // must keep this pairing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecyclerView'", RecyclerView.class);
    // The footer is both a field and a click target; tapping it calls hideSubmenu.
    view = Utils.findRequiredView(source, R.id.contentFooter, "field 'contentFooter' and method 'hideSubmenu'");
    target.contentFooter = Utils.castView(view, R.id.contentFooter, "field 'contentFooter'", LinearLayout.class);
    contentFooterView = view;
    // DebouncingOnClickListener ignores clicks until a reset posted to the main thread runs. That
    // gate is shared by every such listener, so quick taps on two different views call only the
    // first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSubmenu();
      }
    });
    target.txtFooterSurah = Utils.findRequiredViewAsType(source, R.id.txtFooterSurah, "field 'txtFooterSurah'", TextView.class);
    // Murotal taps go to gotoListener; the view is also kept as a TextView field.
    view = Utils.findRequiredView(source, R.id.txtPlayMurotal, "field 'txtPlayMurotal' and method 'gotoListener'");
    target.txtPlayMurotal = Utils.castView(view, R.id.txtPlayMurotal, "field 'txtPlayMurotal'", TextView.class);
    txtPlayMurotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoListener();
      }
    });
    // Last-read taps call addLastRead.
    view = Utils.findRequiredView(source, R.id.txtAddLastRead, "field 'txtAddLastRead' and method 'addLastRead'");
    target.txtAddLastRead = Utils.castView(view, R.id.txtAddLastRead, "field 'txtAddLastRead'", TextView.class);
    txtAddLastReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLastRead();
      }
    });
    // historyView and keywordView are bound as plain View without a cast, so any view type under
    // those ids fits.
    target.historyView = Utils.findRequiredView(source, R.id.historyView, "field 'historyView'");
    target.keywordView = Utils.findRequiredView(source, R.id.keywordView, "field 'keywordView'");
    target.recyclerKeyword = Utils.findRequiredViewAsType(source, R.id.recyclerKeyword, "field 'recyclerKeyword'", RecyclerView.class);
    // viewMoreKeywords receives the clicked view, unlike most handlers here, which take no
    // argument.
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'viewMoreKeywords'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMoreKeywords(p0);
      }
    });
    target.recyclerBookmark = Utils.findRequiredViewAsType(source, R.id.recyclerBookmark, "field 'recyclerBookmark'", RecyclerView.class);
    target.txtEmptyBookmark = Utils.findRequiredViewAsType(source, R.id.txtEmptyBookmark, "field 'txtEmptyBookmark'", TextView.class);
    target.containerRoot = Utils.findRequiredViewAsType(source, R.id.containerRoot, "field 'containerRoot'", RelativeLayout.class);
    target.txtHistory = Utils.findRequiredViewAsType(source, R.id.txtHistory, "field 'txtHistory'", TextView.class);
    target.txtTitleAyat = Utils.findRequiredViewAsType(source, R.id.txtTitleAyat, "field 'txtTitleAyat'", TextView.class);
    // Reset has no field on the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.imgReset, "method 'resetListener'");
    imgResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetListener();
      }
    });
    // shareAyah also receives the tapped view.
    view = Utils.findRequiredView(source, R.id.txtShareAyah, "method 'shareAyah'");
    txtShareAyahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAyah(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCopyAyah, "method 'copyAyah'");
    txtCopyAyahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyAyah();
      }
    });
    // Bookmark taps call bookmarkListener; like copy and share, the view itself is not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.txtAddBookmark, "method 'bookmarkListener'");
    txtAddBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookmarkListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTerjemahActivity target = this.target;
    // The first unbind clears target, so a repeated call throws instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.toolbar = null;
    target.searchView = null;
    target.noResultLay = null;
    target.mRecyclerView = null;
    target.contentFooter = null;
    target.txtFooterSurah = null;
    target.txtPlayMurotal = null;
    target.txtAddLastRead = null;
    target.historyView = null;
    target.keywordView = null;
    target.recyclerKeyword = null;
    target.btnMore = null;
    target.recyclerBookmark = null;
    target.txtEmptyBookmark = null;
    target.containerRoot = null;
    target.txtHistory = null;
    target.txtTitleAyat = null;

    // Removing each listener breaks the reference from the view back to the activity held by the
    // anonymous listener. The handles are then nulled as well.
    contentFooterView.setOnClickListener(null);
    contentFooterView = null;
    txtPlayMurotalView.setOnClickListener(null);
    txtPlayMurotalView = null;
    txtAddLastReadView.setOnClickListener(null);
    txtAddLastReadView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    imgResetView.setOnClickListener(null);
    imgResetView = null;
    txtShareAyahView.setOnClickListener(null);
    txtShareAyahView = null;
    txtCopyAyahView.setOnClickListener(null);
    txtCopyAyahView = null;
    txtAddBookmarkView.setOnClickListener(null);
    txtAddBookmarkView = null;
  }
}
