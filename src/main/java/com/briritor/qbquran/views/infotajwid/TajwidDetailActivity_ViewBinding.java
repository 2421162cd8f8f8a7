/*
 * Binds TajwidDetailActivity's view fields by id from a root view, which is the window's decor
 * view by default, and routes clicks on both the audio card and the play button to audioListener.
 * A lookup throws an exception naming the field and method if a view is missing or has the wrong
 * type. unbind nulls every field and detaches both click listeners.
 */
package com.briritor.qbquran.views.infotajwid;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briritor.qbquran.R;

public class TajwidDetailActivity_ViewBinding implements Unbinder {
  private TajwidDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View rlCardAudioView;

  private View imgPlayView;

  @UiThread
  public TajwidDetailActivity_ViewBinding(TajwidDetailActivity target) {
    // The single-argument form searches the whole window, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TajwidDetailActivity_ViewBinding(final TajwidDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found as a plain View, cast to its field
    // type, and then given the listener.
    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'toolbar'", Toolbar.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
    target.lnTitle = Utils.findRequiredViewAsType(source, R.id.lnTitle, "field 'lnTitle'", LinearLayout.class);
    target.lnMain = Utils.findRequiredViewAsType(source, R.id.lnMain, "field 'lnMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlCardAudio, "field 'rlCardAudio' and method 'audioListener'");
    target.rlCardAudio = Utils.castView(view, R.id.rlCardAudio, "field 'rlCardAudio'", CardView.class);
    rlCardAudioView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap does not play and then pause at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioListener();
      }
    });
    target.txtArabic = Utils.findRequiredViewAsType(source, R.id.txtArabic, "field 'txtArabic'", TextView.class);
    target.txtLawName = Utils.findRequiredViewAsType(source, R.id.txtLawName, "field 'txtLawName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtTitleSubDesc = Utils.findRequiredViewAsType(source, R.id.txtTitleSubDesc, "field 'txtTitleSubDesc'", TextView.class);
    target.txtSubDesc = Utils.findRequiredViewAsType(source, R.id.txtSubDesc, "field 'txtSubDesc'", TextView.class);
    target.txtTitleExample = Utils.findRequiredViewAsType(source, R.id.txtTitleExample, "field 'txtTitleExample'", TextView.class);
    target.txtAudio = Utils.findRequiredViewAsType(source, R.id.txtAudio, "field 'txtAudio'", TextView.class);
    target.imgExample = Utils.findRequiredViewAsType(source, R.id.imgExample, "field 'imgExample'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icPlay, "field 'imgPlay' and method 'audioListener'");
    target.imgPlay = Utils.castView(view, R.id.icPlay, "field 'imgPlay'", ImageButton.class);
    imgPlayView = view;
    // The card and the button share one handler, so taps on either behave the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioListener();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TajwidDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.mScroll = null;
    target.lnTitle = null;
    target.lnMain = null;
    target.rlCardAudio = null;
    target.txtArabic = null;
    target.txtLawName = null;
    target.txtDesc = null;
    target.txtTitleSubDesc = null;
    target.txtSubDesc = null;
    target.txtTitleExample = null;
    target.txtAudio = null;
    target.imgExample = null;
    target.imgPlay = null;
    target.progressBar = null;

    // The listeners are removed after the fields are nulled, through the view references kept in
    // this object.
    rlCardAudioView.setOnClickListener(null);
    rlCardAudioView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
  }
}
