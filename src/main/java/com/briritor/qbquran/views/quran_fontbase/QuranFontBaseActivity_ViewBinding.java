/*
 * Connects QuranFontBaseActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's field, and attaches listeners that forward clicks and spinner selections to
 * the activity's handler methods. Spinner handlers get the Spinner and the selected position, and
 * every click goes through DebouncingOnClickListener. Each view given a listener is also held in a
 * field here, so unbind can detach the listener after nulling the activity's fields. unbind can
 * run only once, and a second call throws IllegalStateException.
 */
package com.briritor.qbquran.views.quran_fontbase;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briritor.qbquran.helper.widgets.SegmentedGroup;
import com.google.android.material.tabs.TabLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import com.briritor.qbquran.R;

/**
 * Binds QuranFontBaseActivity's annotated fields and handlers to the views of its layout, as
 * ButterKnife's generated code would. Each findRequired call throws if the layout lacks the id.
 */
public class QuranFontBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as its already-cleared flag.
   */
  private QuranFontBaseActivity target;

  /**
   * From here on, the fields hold only the views that carry a listener, so unbind can still reach
   * them after the activity's fields are nulled; views bound without a listener are not kept.
   */
  private View contentFooterView;

  /**
   * Spinner holders are typed as View and cast back to AdapterView in unbind to remove the
   * selection listener.
   */
  private View spinnerQariView;

  private View imgPlaymodeView;

  private View spinnerTerjemahView;

  private View imgPlayView;

  private View spinnerSurahFromView;

  private View spinnerSurahToView;

  private View spinnerAyahToView;

  private View spinnerAyahFromView;

  private View spinnerRepeatView;

  private View spinnerDelayView;

  private View spinnerLoopView;

  private View btnSaveView;

  private View imgSettingView;

  /**
   * lnBarrierSetting and rlBarrierPlayer have no field on the activity; they are looked up only so
   * barrierListener can be attached.
   */
  private View lnBarrierSettingView;

  private View rlBarrierPlayerView;

  /**
   * Listener-only views: tvPlay, tvShare, tvCopy, tvBmAyat, tvBmLastr, themePicker, theme1 to
   * theme5 and the three radio buttons give the activity a handler call but no field.
   */
  private View tvPlayView;

  private View tvShareView;

  private View tvCopyView;

  private View tvBmAyatView;

  private View tvBmLastrView;

  private View themePickerView;

  private View theme1View;

  private View theme2View;

  private View theme3View;

  private View theme4View;

  private View theme5View;

  private View rbPageView;

  private View rbJuzView;

  private View rbSurahView;

  @UiThread
  public QuranFontBaseActivity_ViewBinding(QuranFontBaseActivity target) {
    // Searches the whole window from the decor view, so it has to run after the activity's content
    // view is set; before that, the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuranFontBaseActivity_ViewBinding(final QuranFontBaseActivity target, View source) {
    // Set before any lookup so unbind can work even on a binding whose views were partly assigned.
    this.target = target;

    // Reused for each view that gets both a field and a listener. The view is looked up once
    // untyped, cast into the activity's field, kept in its holder here, and then given its
    // listener.
    View view;
    target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wrapLayout, "field 'wrapLayout'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", NestedScrollView.class);
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.contentFooter, "field 'contentFooter' and method 'contentFooterListener'");
    target.contentFooter = Utils.castView(view, R.id.contentFooter, "field 'contentFooter'", LinearLayout.class);
    contentFooterView = view;
    // contentFooterListener takes no argument, so the clicked view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contentFooterListener();
      }
    });
    // topFooter, lnSetting, lnSettingPlayer and divider are bound as plain View, so no type is
    // checked for them.
    target.topFooter = Utils.findRequiredView(source, R.id.topFooter, "field 'topFooter'");
    target.rlFooterMurotal = Utils.findRequiredViewAsType(source, R.id.rlFooterMurotal, "field 'rlFooterMurotal'", LinearLayout.class);
    target.rlFooterSetting = Utils.findRequiredViewAsType(source, R.id.rlFooterSetting, "field 'rlFooterSetting'", LinearLayout.class);
    target.tvFooterSurah = Utils.findRequiredViewAsType(source, R.id.tvFooterSurah, "field 'tvFooterSurah'", TextView.class);
    target.tvSurah = Utils.findRequiredViewAsType(source, R.id.tvSurah, "field 'tvSurah'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinnerQari, "field 'spinnerQari' and method 'spinnerItemSelected'");
    target.spinnerQari = Utils.castView(view, R.id.spinnerQari, "field 'spinnerQari'", Spinner.class);
    spinnerQariView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Android also calls onItemSelected for a spinner's initial selection when it is laid out,
      // so spinnerItemSelected can run before the user touches anything.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam checks that the AdapterView is a Spinner and casts it. p2, the selected
        // position, is passed on; the row view p1 and the row id p3 are not.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      // Nothing runs when the selection becomes empty.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.txtSpinner = Utils.findRequiredViewAsType(source, R.id.txtSpinner, "field 'txtSpinner'", TextView.class);
    // A tap on imgPlaymode calls togglePlaymode with no argument; the view is also stored in the
    // imgPlaymode field.
    view = Utils.findRequiredView(source, R.id.imgPlaymode, "field 'imgPlaymode' and method 'togglePlaymode'");
    target.imgPlaymode = Utils.castView(view, R.id.imgPlaymode, "field 'imgPlaymode'", ImageView.class);
    imgPlaymodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlaymode();
      }
    });
    target.lnSetting = Utils.findRequiredView(source, R.id.lnSetting, "field 'lnSetting'");
    target.segmentView = Utils.findRequiredViewAsType(source, R.id.segmentView, "field 'segmentView'", SegmentedGroup.class);
    target.switchTransliterasi = Utils.findRequiredViewAsType(source, R.id.switchTransliterasi, "field 'switchTransliterasi'", Switch.class);
    target.switchTerjemah = Utils.findRequiredViewAsType(source, R.id.switchTerjemah, "field 'switchTerjemah'", Switch.class);
    // spinnerTerjemah follows the same pattern, calling spinnerTerjemahSelected with the spinner
    // and position; this call can also come from the initial selection.
    view = Utils.findRequiredView(source, R.id.spinnerTerjemah, "field 'spinnerTerjemah' and method 'spinnerTerjemahSelected'");
    target.spinnerTerjemah = Utils.castView(view, R.id.spinnerTerjemah, "field 'spinnerTerjemah'", Spinner.class);
    spinnerTerjemahView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerTerjemahSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerTerjemahSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The two font-size seekbars and the switches above are bound without listeners in this class.
    target.seekbarFontSizeArabic = Utils.findRequiredViewAsType(source, R.id.seekbarFontSizeArabic, "field 'seekbarFontSizeArabic'", SeekBar.class);
    target.seekbarFontSize = Utils.findRequiredViewAsType(source, R.id.seekbarFontSize, "field 'seekbarFontSize'", SeekBar.class);
    target.lbTransliterasi = Utils.findRequiredViewAsType(source, R.id.lbTransliterasi, "field 'lbTransliterasi'", TextView.class);
    target.lbTerjemah = Utils.findRequiredViewAsType(source, R.id.lbTerjemah, "field 'lbTerjemah'", TextView.class);
    target.lbFontSizeArabic = Utils.findRequiredViewAsType(source, R.id.lbFontSizeArabic, "field 'lbFontSizeArabic'", TextView.class);
    target.lbFontSize = Utils.findRequiredViewAsType(source, R.id.lbFontSize, "field 'lbFontSize'", TextView.class);
    // The five checkTheme marks are only fields; taps land on the separate theme1 to theme5 views
    // bound further down.
    target.checkTheme1 = Utils.findRequiredViewAsType(source, R.id.checkTheme1, "field 'checkTheme1'", ImageView.class);
    target.checkTheme2 = Utils.findRequiredViewAsType(source, R.id.checkTheme2, "field 'checkTheme2'", ImageView.class);
    target.checkTheme3 = Utils.findRequiredViewAsType(source, R.id.checkTheme3, "field 'checkTheme3'", ImageView.class);
    target.checkTheme4 = Utils.findRequiredViewAsType(source, R.id.checkTheme4, "field 'checkTheme4'", ImageView.class);
    target.checkTheme5 = Utils.findRequiredViewAsType(source, R.id.checkTheme5, "field 'checkTheme5'", ImageView.class);
    // imgPlay is declared as a CircleImageView, and castView throws IllegalStateException if the
    // view with that id is of another type.
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'playPauseQari'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", CircleImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPauseQari();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layerPlayer = Utils.findRequiredViewAsType(source, R.id.layerPlayer, "field 'layerPlayer'", RelativeLayout.class);
    target.lnSettingPlayer = Utils.findRequiredView(source, R.id.lnSettingPlayer, "field 'lnSettingPlayer'");
    target.lbAyahFrom = Utils.findRequiredViewAsType(source, R.id.lbAyahFrom, "field 'lbAyahFrom'", TextView.class);
    target.lbAyahTo = Utils.findRequiredViewAsType(source, R.id.lbAyahTo, "field 'lbAyahTo'", TextView.class);
    // Seven player spinners are bound from here to spinnerLoop: surahFrom, surahTo, ayahTo,
    // ayahFrom, repeat, delay and loop. Each gets its own listener object calling its own handler
    // with the spinner and the position.
    view = Utils.findRequiredView(source, R.id.spinnerSurahFrom, "field 'spinnerSurahFrom' and method 'spinnerSurahFromListener'");
    target.spinnerSurahFrom = Utils.castView(view, R.id.spinnerSurahFrom, "field 'spinnerSurahFrom'", Spinner.class);
    spinnerSurahFromView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerSurahFromListener(Utils.castParam(p0, "onItemSelected", 0, "spinnerSurahFromListener", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerSurahTo, "field 'spinnerSurahTo' and method 'spinnerSurahToListener'");
    target.spinnerSurahTo = Utils.castView(view, R.id.spinnerSurahTo, "field 'spinnerSurahTo'", Spinner.class);
    spinnerSurahToView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerSurahToListener(Utils.castParam(p0, "onItemSelected", 0, "spinnerSurahToListener", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The ayah spinners are bound "to" before "from", so at startup their initial selections may
    // reach the activity in that order.
    view = Utils.findRequiredView(source, R.id.spinnerAyahTo, "field 'spinnerAyahTo' and method 'spinnerAyahToListener'");
    target.spinnerAyahTo = Utils.castView(view, R.id.spinnerAyahTo, "field 'spinnerAyahTo'", Spinner.class);
    spinnerAyahToView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerAyahToListener(Utils.castParam(p0, "onItemSelected", 0, "spinnerAyahToListener", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerAyahFrom, "field 'spinnerAyahFrom' and method 'spinnerAyahFromListener'");
    target.spinnerAyahFrom = Utils.castView(view, R.id.spinnerAyahFrom, "field 'spinnerAyahFrom'", Spinner.class);
    spinnerAyahFromView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerAyahFromListener(Utils.castParam(p0, "onItemSelected", 0, "spinnerAyahFromListener", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The repeat, delay and loop spinners each fire their handler on every selection, including
    // the first one made during layout.
    view = Utils.findRequiredView(source, R.id.spinnerRepeat, "field 'spinnerRepeat' and method 'spinnerRepeatListener'");
    target.spinnerRepeat = Utils.castView(view, R.id.spinnerRepeat, "field 'spinnerRepeat'", Spinner.class);
    spinnerRepeatView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerRepeatListener(Utils.castParam(p0, "onItemSelected", 0, "spinnerRepeatListener", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerDelay, "field 'spinnerDelay' and method 'spinnerDelayListener'");
    target.spinnerDelay = Utils.castView(view, R.id.spinnerDelay, "field 'spinnerDelay'", Spinner.class);
    spinnerDelayView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerDelayListener(Utils.castParam(p0, "onItemSelected", 0, "spinnerDelayListener", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerLoop, "field 'spinnerLoop' and method 'spinnerLoopListener'");
    target.spinnerLoop = Utils.castView(view, R.id.spinnerLoop, "field 'spinnerLoop'", Spinner.class);
    spinnerLoopView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerLoopListener(Utils.castParam(p0, "onItemSelected", 0, "spinnerLoopListener", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.lbRepeat = Utils.findRequiredViewAsType(source, R.id.lbRepeat, "field 'lbRepeat'", TextView.class);
    target.lbDelay = Utils.findRequiredViewAsType(source, R.id.lbDelay, "field 'lbDelay'", TextView.class);
    target.lbLoop = Utils.findRequiredViewAsType(source, R.id.lbLoop, "field 'lbLoop'", TextView.class);
    // btnSave calls savePlayerListener without the view; the button itself is also kept in the
    // btnSave field.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'savePlayerListener'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePlayerListener();
      }
    });
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rlPlay, "field 'rlPlay'", RelativeLayout.class);
    target.rlFooterFont = Utils.findRequiredViewAsType(source, R.id.rlFooterFont, "field 'rlFooterFont'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // imgSetting both fills a field and opens the settings through openSetting.
    view = Utils.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'openSetting'");
    target.imgSetting = Utils.castView(view, R.id.imgSetting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting();
      }
    });
    // mViewPager and tabSlider get no listeners in this class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tabSlider = Utils.findRequiredViewAsType(source, R.id.tabSlider, "field 'tabSlider'", TabLayout.class);
    // Both barrier views call barrierListener with no argument, so the handler cannot tell which
    // of the two was tapped.
    view = Utils.findRequiredView(source, R.id.lnBarrierSetting, "method 'barrierListener'");
    lnBarrierSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barrierListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBarrierPlayer, "method 'barrierListener'");
    rlBarrierPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barrierListener();
      }
    });
    // playMurotal and shareAyah receive the clicked view; copyAyah, addBookmark and addLastRead
    // below get no argument.
    view = Utils.findRequiredView(source, R.id.tvPlay, "method 'playMurotal'");
    tvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playMurotal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'shareAyah'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAyah(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'copyAyah'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyAyah();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBmAyat, "method 'addBookmark'");
    tvBmAyatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBmLastr, "method 'addLastRead'");
    tvBmLastrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLastRead();
      }
    });
    // themePicker takes no argument.
    view = Utils.findRequiredView(source, R.id.themePicker, "method 'themePicker'");
    themePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themePicker();
      }
    });
    // All five theme views share themeListener and pass the clicked view; that view is the
    // handler's only way to know which theme was tapped.
    view = Utils.findRequiredView(source, R.id.theme1, "method 'themeListener'");
    theme1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme2, "method 'themeListener'");
    theme2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme3, "method 'themeListener'");
    theme3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme4, "method 'themeListener'");
    theme4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme5, "method 'themeListener'");
    theme5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeListener(p0);
      }
    });
    // The three radio buttons share selectViewMode. castParam casts the clicked view to
    // RadioButton and throws IllegalStateException if it is some other type.
    view = Utils.findRequiredView(source, R.id.rbPage, "method 'selectViewMode'");
    rbPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectViewMode(Utils.castParam(p0, "doClick", 0, "selectViewMode", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbJuz, "method 'selectViewMode'");
    rbJuzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectViewMode(Utils.castParam(p0, "doClick", 0, "selectViewMode", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSurah, "method 'selectViewMode'");
    rbSurahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectViewMode(Utils.castParam(p0, "doClick", 0, "selectViewMode", 0, RadioButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuranFontBaseActivity target = this.target;
    // A second unbind finds target null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even if a later
    // step throws.
    this.target = null;

    // After this block, activity code that reads these fields sees null.
    target.wrapLayout = null;
    target.mToolbar = null;
    target.rlFooter = null;
    target.contentFooter = null;
    target.topFooter = null;
    target.rlFooterMurotal = null;
    target.rlFooterSetting = null;
    target.tvFooterSurah = null;
    target.tvSurah = null;
    target.spinnerQari = null;
    target.txtSpinner = null;
    target.imgPlaymode = null;
    target.lnSetting = null;
    target.segmentView = null;
    target.switchTransliterasi = null;
    target.switchTerjemah = null;
    target.spinnerTerjemah = null;
    target.seekbarFontSizeArabic = null;
    target.seekbarFontSize = null;
    target.lbTransliterasi = null;
    target.lbTerjemah = null;
    target.lbFontSizeArabic = null;
    target.lbFontSize = null;
    target.checkTheme1 = null;
    target.checkTheme2 = null;
    target.checkTheme3 = null;
    target.checkTheme4 = null;
    target.checkTheme5 = null;
    target.imgPlay = null;
    target.progressBar = null;
    target.layerPlayer = null;
    target.lnSettingPlayer = null;
    target.lbAyahFrom = null;
    target.lbAyahTo = null;
    target.spinnerSurahFrom = null;
    target.spinnerSurahTo = null;
    target.spinnerAyahTo = null;
    target.spinnerAyahFrom = null;
    target.spinnerRepeat = null;
    target.spinnerDelay = null;
    target.spinnerLoop = null;
    target.lbRepeat = null;
    target.lbDelay = null;
    target.lbLoop = null;
    target.btnSave = null;
    target.rlPlay = null;
    target.rlFooterFont = null;
    target.divider = null;
    target.imgSetting = null;
    target.mViewPager = null;
    target.tabSlider = null;

    // Listeners are removed in the order they were attached, and each holder is nulled right after
    // its listener. Spinners lose their OnItemSelectedListener rather than a click listener,
    // matching how they were bound.
    contentFooterView.setOnClickListener(null);
    contentFooterView = null;
    ((AdapterView<?>) spinnerQariView).setOnItemSelectedListener(null);
    spinnerQariView = null;
    imgPlaymodeView.setOnClickListener(null);
    imgPlaymodeView = null;
    ((AdapterView<?>) spinnerTerjemahView).setOnItemSelectedListener(null);
    spinnerTerjemahView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    ((AdapterView<?>) spinnerSurahFromView).setOnItemSelectedListener(null);
    spinnerSurahFromView = null;
    ((AdapterView<?>) spinnerSurahToView).setOnItemSelectedListener(null);
    spinnerSurahToView = null;
    ((AdapterView<?>) spinnerAyahToView).setOnItemSelectedListener(null);
    spinnerAyahToView = null;
    ((AdapterView<?>) spinnerAyahFromView).setOnItemSelectedListener(null);
    spinnerAyahFromView = null;
    ((AdapterView<?>) spinnerRepeatView).setOnItemSelectedListener(null);
    spinnerRepeatView = null;
    ((AdapterView<?>) spinnerDelayView).setOnItemSelectedListener(null);
    spinnerDelayView = null;
    ((AdapterView<?>) spinnerLoopView).setOnItemSelectedListener(null);
    spinnerLoopView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    // The barrier and action views have no activity field, so this is the only place their
    // listeners are cleared.
    lnBarrierSettingView.setOnClickListener(null);
    lnBarrierSettingView = null;
    rlBarrierPlayerView.setOnClickListener(null);
    rlBarrierPlayerView = null;
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvBmAyatView.setOnClickListener(null);
    tvBmAyatView = null;
    tvBmLastrView.setOnClickListener(null);
    tvBmLastrView = null;
    themePickerView.setOnClickListener(null);
    themePickerView = null;
    // The five theme views each drop their own listener instance, although all of them called the
    // same handler.
    theme1View.setOnClickListener(null);
    theme1View = null;
    theme2View.setOnClickListener(null);
    theme2View = null;
    theme3View.setOnClickListener(null);
    theme3View = null;
    theme4View.setOnClickListener(null);
    theme4View = null;
    theme5View.setOnClickListener(null);
    theme5View = null;
    // After the three radio buttons, the binding holds no view or activity references.
    rbPageView.setOnClickListener(null);
    rbPageView = null;
    rbJuzView.setOnClickListener(null);
    rbJuzView = null;
    rbSurahView.setOnClickListener(null);
    rbSurahView = null;
  }
}
