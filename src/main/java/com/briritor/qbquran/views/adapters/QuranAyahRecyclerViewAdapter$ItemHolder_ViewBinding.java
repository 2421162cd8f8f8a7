/*
 * Binds the views of one QuranAyahRecyclerViewAdapter row to the fields of its ItemHolder, looking
 * each one up by id in the row's root view. Debounced clicks and long-clicks on that root view are
 * sent to the holder's onClick and onLongClick. unbind undoes all of this by nulling every field,
 * removing both listeners and dropping the root view. The constructor runs once per holder, and
 * unbind may then be called only once, because the nulled target marks the binding as already
 * cleared.
 */
package com.briritor.qbquran.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class QuranAyahRecyclerViewAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it is set to null by unbind, and that null is how a second unbind call
   * is detected.
   */
  private QuranAyahRecyclerViewAdapter.ItemHolder target;

  /**
   * The row's root view, kept so unbind can take the click and long-click listeners off it again.
   */
  private View viewSource;

  @UiThread
  public QuranAyahRecyclerViewAdapter$ItemHolder_ViewBinding(
      final QuranAyahRecyclerViewAdapter.ItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class, naming the field in the message, so a layout change that drops or retypes one
    // of these views fails at bind time rather than later with a null.
    target.layerBackground = Utils.findRequiredViewAsType(source, R.id.layerBackground, "field 'layerBackground'", RelativeLayout.class);
    target.layerBackArab = Utils.findRequiredViewAsType(source, R.id.layerBackArab, "field 'layerBackArab'", RelativeLayout.class);
    target.layerBackLatin = Utils.findRequiredViewAsType(source, R.id.layerBackLatin, "field 'layerBackLatin'", LinearLayout.class);
    target.layerTopBarSurah = Utils.findRequiredViewAsType(source, R.id.layerTopBarSurah, "field 'layerTopBarSurah'", FrameLayout.class);
    target.topBarSurah = Utils.findRequiredViewAsType(source, R.id.topBarSurah, "field 'topBarSurah'", ImageView.class);
    target.topImage1 = Utils.findRequiredViewAsType(source, R.id.topImage1, "field 'topImage1'", ImageView.class);
    target.topImage2 = Utils.findRequiredViewAsType(source, R.id.topImage2, "field 'topImage2'", ImageView.class);
    target.topImage3 = Utils.findRequiredViewAsType(source, R.id.topImage3, "field 'topImage3'", ImageView.class);
    target.layerBismilah = Utils.findRequiredViewAsType(source, R.id.layerBismilah, "field 'layerBismilah'", FrameLayout.class);
    target.imgBismillah = Utils.findRequiredViewAsType(source, R.id.img_bismillah, "field 'imgBismillah'", ImageView.class);
    target.imgBgAyahNum = Utils.findRequiredViewAsType(source, R.id.imgBgAyahNum, "field 'imgBgAyahNum'", ImageView.class);
    target.txtAyahNum = Utils.findRequiredViewAsType(source, R.id.txtAyahNum, "field 'txtAyahNum'", TextView.class);
    target.txtArabic = Utils.findRequiredViewAsType(source, R.id.txtArabic, "field 'txtArabic'", TextView.class);
    target.txtLatin = Utils.findRequiredViewAsType(source, R.id.txtLatin, "field 'txtLatin'", TextView.class);
    target.txtTranslate = Utils.findRequiredViewAsType(source, R.id.txtTranslate, "field 'txtTranslate'", TextView.class);
    target.imgMarker = Utils.findRequiredViewAsType(source, R.id.imgMarker, "field 'imgMarker'", ImageView.class);
    // pageMarker is typed as a plain View, so it is only checked to exist, with no class check.
    target.pageMarker = Utils.findRequiredView(source, R.id.pageMarker, "field 'pageMarker'");
    viewSource = source;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches target.onClick only once.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The holder's return value is passed through; ItemHolder.onLongClick always returns true, so
    // every long-press counts as handled.
    source.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the old holder's fields are still
    // reachable below.
    QuranAyahRecyclerViewAdapter.ItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a repeat call hits the exception above instead of touching
    // fields that are already null.
    this.target = null;

    target.layerBackground = null;
    target.layerBackArab = null;
    target.layerBackLatin = null;
    target.layerTopBarSurah = null;
    target.topBarSurah = null;
    target.topImage1 = null;
    target.topImage2 = null;
    target.topImage3 = null;
    target.layerBismilah = null;
    target.imgBismillah = null;
    target.imgBgAyahNum = null;
    target.txtAyahNum = null;
    target.txtArabic = null;
    target.txtLatin = null;
    target.txtTranslate = null;
    target.imgMarker = null;
    target.pageMarker = null;

    // Removing both listeners lets the row view stop referring to the holder through the anonymous
    // listener classes.
    viewSource.setOnClickListener(null);
    viewSource.setOnLongClickListener(null);
    viewSource = null;
  }
}
