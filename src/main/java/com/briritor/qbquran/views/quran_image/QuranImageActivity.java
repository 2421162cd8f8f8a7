/*
 * Shows a mushaf as swipeable page images with a split translation panel, plays recitation audio
 * ayah by ayah with repeat, delay and loop settings, manages bookmark markers (pembatas) on pages,
 * and records reading time per page into a session log. Data arrives asynchronously through a
 * chain of presenter callbacks. setupData starts the loads. The surah list triggers the all-page
 * load, that builds the pager and requests the current page's ayahs, and those in turn request
 * translations, while the full ayah and qari lists fill the lookup tables that playback reads.
 * Page fragments, dialogs and the player service reach the activity through EventBus and a
 * MediaController, whose echoed state changes are filtered by ignoreStateChanged. Reading time
 * lives in startRead, startPauseRead and pauseReadDuration, which page changes, popups and
 * lifecycle callbacks reset or accumulate before createLogQuran turns them into log entries.
 */
package com.briritor.qbquran.views.quran_image;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.StrictMode;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.InvitationTilawah;
import com.briritor.qbquran.data.InvitationTilawahProgress;
import com.briritor.qbquran.data.LocationLogQuran;
import com.briritor.qbquran.data.LocationUser;
import com.briritor.qbquran.data.LogQuranPage;
import com.briritor.qbquran.data.Partner;
import com.briritor.qbquran.data.PembatasData;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.data.TafsirFile;
import com.briritor.qbquran.data.bus.FeedbackOnYesEvent;
import com.briritor.qbquran.data.bus.InvitationTilawahCompleteEvent;
import com.briritor.qbquran.data.bus.KhatamanReceivedEvent;
import com.briritor.qbquran.data.bus.PopupEvent;
import com.briritor.qbquran.data.bus.QuranDownloadDone;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.bus.QuranGotoEvent;
import com.briritor.qbquran.data.bus.QuranImageEvent;
import com.briritor.qbquran.data.bus.QuranMappingHideEvent;
import com.briritor.qbquran.data.bus.QuranMappingLastQoryEvent;
import com.briritor.qbquran.data.bus.QuranMappingTranslateEvent;
import com.briritor.qbquran.data.bus.QuranReloadEvent;
import com.briritor.qbquran.data.bus.QuranResponseEvent;
import com.briritor.qbquran.data.bus.SearchQuranPageAyahDialogEvent;
import com.briritor.qbquran.data.bus.SearchQuranSurahDialogEvent;
import com.briritor.qbquran.data.bus.TilawahkuActionEvent;
import com.briritor.qbquran.data.bus.UpdateMenuEvent;
import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranLog;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.data.network.ErrorResponse;
import com.briritor.qbquran.data.network.PartnerBanner;
import com.briritor.qbquran.data.network.PembatasResponse;
import com.briritor.qbquran.data.network.TilawahResponse;
import com.briritor.qbquran.data.network.UpdateMapping;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.helper.OnSwipeTouchListener;
import com.briritor.qbquran.helper.Partnership;
import com.briritor.qbquran.helper.ReadingRules;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.presenters.DownloadPresenter;
import com.briritor.qbquran.presenters.QuranCollectorPresenter;
import com.briritor.qbquran.presenters.UpdateMappingPresenter;
import com.briritor.qbquran.service.AudioPlayerService;
import com.briritor.qbquran.views.DownloaderView;
import com.briritor.qbquran.views.InfoDetailQuranActivity;
import com.briritor.qbquran.views.QuranCollectorView;
import com.briritor.qbquran.views.SplitLayout;
import com.briritor.qbquran.views.TilawahView;
import com.briritor.qbquran.views.adapters.QuranImageAdapter;
import com.briritor.qbquran.views.adapters.QuranImageTranslateAdapter;
import com.briritor.qbquran.views.adapters.QuranPembatasAdapter;
import com.briritor.qbquran.views.dialogs.BookmarkDialog;
import com.briritor.qbquran.views.dialogs.DownloadContentDialog;
import com.briritor.qbquran.views.dialogs.LoadingDeleteDialog;
import com.briritor.qbquran.views.dialogs.NotReadyDialog;
import com.briritor.qbquran.views.dialogs.QuranDownloadProgressDialog;
import com.briritor.qbquran.views.dialogs.SearchQuranAyahPageDialog;
import com.briritor.qbquran.views.dialogs.SearchQuranSurahDialog;
import com.briritor.qbquran.views.dialogs.YesNoDialog;
import com.briritor.qbquran.views.infotajwid.InfoTajwidActivity;
import com.briritor.qbquran.views.search_terjemah.SearchTerjemahActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import timber.log.Timber;

/**
 * Implements the presenter view interfaces together with the bookmark grid and page image
 * listeners, so every asynchronous result lands on this instance; interface methods the screen
 * does not need are left with empty bodies.
 */
public class QuranImageActivity extends BaseActivity implements QuranCollectorView, UpdateMappingView, QuranPembatasAdapter.ItemClickListener
    , QuranImageAdapter.QuranImageListener, DownloaderView, TilawahView {

  /**
   * Intent extra keys read in setupData; the bookmark extra is read there through the same literal
   * string, so that literal and EXTRA_PEMBATAS must stay equal.
   */
  public static final String EXTRA_PREMIUM = "extra_premium";
  public static final String EXTRA_PEMBATAS = "extra_pembatas";
  public static final String EXTRA_INVITATION = "extra_invitation";
  public static final String EXTRA_KHATAMAN = "extra_khataman";
  public static final String EXTRA_SURAH = "extra_surah";
  public static final String EXTRA_AYAH = "extra_ayah";

  /**
   * Selectors for showFooterSetting, whose switch has a branch only for FOOTER_SUBMENU.
   */
  private static final int FOOTER_SUBMENU = 0;
  private static final int FOOTER_SETTING_PLAYER = 1;
  private static final int FOOTER_SETTING = 2;
  private static final String TAG = QuranImageActivity.class.getCanonicalName();
  /**
   * Keys carried through YesNoDialog and returned in FeedbackOnYesEvent, telling
   * onFeedbackOnYesEvent whether a confirmation was for moving a bookmark or for reloading the
   * current page image.
   */
  private static final int REPLACE_PEMBATAS_KEY = 1;
  private static final int RELOAD_MUSHAF_KEY = 2;
  private final int DISTANCE = 100;
  /**
   * Lookup tables filled in place by presenter callbacks: surahs by onLoadBySurah, qaris and their
   * names in matching order by onLoadQaris, saved bookmarks by onLoadTilawahkus.
   */
  private final List<QuranSurah> quranSurahList = new ArrayList<>();
  private final List<QuranAyah> quranPlayerList = new ArrayList<>();
  /**
   * Translations that came with the current page's ayahs, index-aligned with quranAyahPage;
   * loadTafsir copies them back when the default translation (empty code) is chosen.
   */
  private final List<String> defaultList = new ArrayList<>();
  /**
   * Ayahs of the page on screen; translateAdapter holds this same list object, so onLoadByPage
   * clears and refills it rather than replacing it.
   */
  private final List<QuranAyah> quranAyahPage = new ArrayList<>();
  private final List<Tilawahku> tilawakuList = new ArrayList<>();
  private final List<Qari> qariList = new ArrayList<>();
  private final List<String> qariListName = new ArrayList<>();
  private final List<TafsirFile> terjemahList = new ArrayList<>();
  /**
   * Bookmarks lying on the page on screen; element 0 is the one displayed, and hidePembatas steps
   * through the rest.
   */
  private final List<Tilawahku> pembatasCurrentPage = new ArrayList<>();
  /**
   * Page numbers, kept as strings, whose image fragments have posted a loaded event; a page's
   * reading timer starts only once its number is here.
   */
  private final List<String> pagesLoaded = new ArrayList<>();
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.mPager)
  ViewPager mPager;
  @BindView(R.id.topFooter)
  View topFooter;
  @BindView(R.id.rlFooterMurotal)
  RelativeLayout rlFooterMurotal;
  @BindView(R.id.rlMain)
  RelativeLayout rlMain;
  @BindView(R.id.txtSurah)
  TextView txtSurah;
  @BindView(R.id.txtPage)
  TextView txtPage;
  @BindView(R.id.tvFooterSurah)
  TextView tvFooterSurah;
  @BindView(R.id.txAddLastRead)
  TextView txAddLastRead;
  @BindView(R.id.rlPlay)
  RelativeLayout rlPlay;
  @BindView(R.id.imgPembatas)
  ImageView imgPembatas;
  @BindView(R.id.imgPlay)
  ImageView imgPlay;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.imgActionPembatas)
  ImageView imgActionPembatas;
  @BindView(R.id.mRecycler)
  RecyclerView mRecycler;
  @BindView(R.id.mSplit)
  SplitLayout mSplit;
  @BindView(R.id.mSeekbar)
  SeekBar mSeekbar;
  @BindView(R.id.imgTranslate)
  ImageView imgTranslate;
  @BindView(R.id.spinnerTerjemah)
  Spinner spinnerTerjemah;
  @BindView(R.id.rlSeparate)
  RelativeLayout rlSeparate;
  @BindView(R.id.scrollFooter)
  NestedScrollView scrollFooter;
  @BindView(R.id.contentFooter)
  LinearLayout contentFooter;
  @BindView(R.id.spinnerQari)
  Spinner spinnerQari;
  @BindView(R.id.txtSpinner)
  TextView txtSpinner;
  @BindView(R.id.imgPlaymode)
  ImageView imgPlaymode;
  @BindView(R.id.layerOpsiPembatas)
  LinearLayout layerOpsiPembatas;
  @BindView(R.id.layerPembatas)
  RelativeLayout layerPembatas;
  @BindView(R.id.mRecyclerPembatas)
  RecyclerView mRecyclerPembatas;
  @BindView(R.id.textPembatasUsed)
  TextView textPembatasUsed;
  @BindView(R.id.layerPlayer)
  RelativeLayout layerPlayer;
  @BindView(R.id.lnSettingPlayer)
  View lnSettingPlayer;
  @BindView(R.id.lbAyahFrom)
  TextView lbAyahFrom;
  @BindView(R.id.lbAyahTo)
  TextView lbAyahTo;
  @BindView(R.id.spinnerSurahFrom)
  Spinner spinnerSurahFrom;
  @BindView(R.id.spinnerSurahTo)
  Spinner spinnerSurahTo;
  @BindView(R.id.spinnerAyahTo)
  Spinner spinnerAyahTo;
  @BindView(R.id.spinnerAyahFrom)
  Spinner spinnerAyahFrom;
  @BindView(R.id.spinnerRepeat)
  Spinner spinnerRepeat;
  @BindView(R.id.spinnerDelay)
  Spinner spinnerDelay;
  @BindView(R.id.spinnerLoop)
  Spinner spinnerLoop;
  @BindView(R.id.lbRepeat)
  TextView lbRepeat;
  @BindView(R.id.lbDelay)
  TextView lbDelay;
  @BindView(R.id.lbLoop)
  TextView lbLoop;
  @BindView(R.id.btnSave)
  Button btnSave;
  QuranPembatasAdapter adapterPembatas;
  /**
   * Bookmark choices from an asset file; loadPembatas swaps in a new list object, so it must run
   * before setupPembatas gives the list to adapterPembatas.
   */
  List<PembatasData> pembatasList = new ArrayList<>();
  /**
   * Set by the action bar menu visibility listener in configToolbar and read by onKeyDown to
   * decide whether back closes the footer.
   */
  boolean isMenuShowing = false;
  boolean isFooterShowing = false;
  boolean sensorCheckActive = false;
  DownloadPresenter downloadPresenter;
  /**
   * isPlaying stays true from a play request until pause, stop or a failed preparation, including
   * while the audio file downloads; isPause marks a paused player that playPauseAyah can resume.
   */
  boolean isPause = false;
  boolean isPlaying = false;
  private boolean isPortrait = true;
  private Menu menu;
  private List<QuranSurah> quranSurahFromList = new ArrayList<>();
  private List<QuranSurah> quranSurahToList = new ArrayList<>();
  private List<QuranAyah> quranAyahFromList = new ArrayList<>();
  private List<QuranAyah> quranAyahToList = new ArrayList<>();
  /**
   * One entry per pager position, as reversed by viewData; updateToolbarTitle and onPageSelected
   * index it with the raw pager position.
   */
  private List<QuranAyah> quranAyahList = new ArrayList<>();
  /**
   * Every ayah row from onLoadByAyah; all lookups by id or by surah and ayah pair scan it
   * linearly.
   */
  private List<QuranAyah> quranAllAyahList = new ArrayList<>();
  /**
   * Index of the chosen translation in spinnerTerjemah: 0 is the default translation, 1 to n are
   * downloaded translations in terjemahList order.
   */
  private int idxTerjemah = 0;
  private QuranSurah selectedQuranSurah;
  private QuranAyah selectedQuranAyah;
  private QuranAyah selectedQuranAyahForBookmark;
  private Qari selectedQari;
  private QuranImageAdapter pageAdapter;
  private QuranImageTranslateAdapter translateAdapter;
  private Bitmap pageBitmap;
  private QuranCollectorPresenter quranPresenter;
  private UpdateMappingPresenter updateMappingPresenter;
  /**
   * Mushaf type name, used as preference slot, file name part and source of the type code;
   * setupData replaces the default from the QURAN_LAST extra, and MADINAH or MADINAH TAJWID switch
   * page lookups to the Madinah page numbers.
   */
  private String quranStatus = "INDONESIA";
  /**
   * Maps seek bar progress to translation text size with an offset of 12, so progress 0 gives size
   * 12 and progress 8 gives 20; onCreate subtracts the same 12 when restoring the bar.
   */
  private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
      QuranImagePreference.setTextSize(mContext, quranStatus, i + 12);
      translateAdapter.setTextSize(i + 12);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
  };
  private MediaPlayer mediaPlayer;
  /**
   * Page number on screen, not the pager position; ContentUtils.getActualPage and
   * getActualPosition convert between the two.
   */
  private int selectedPage = 0;
  /**
   * Page and surah currently being timed; onPageSelected logs these for the page being left and
   * only then points them at the new page.
   */
  private int pageToLog = 0;
  private int surahToLog = 0;
  private int surahNo;
  private int ayahNo;
  private Tilawahku tmpDataTilawahku;
  private int surahFrom;
  private int surahTo;
  private int ayahFrom;
  private int ayahTo;
  /**
   * Page holding the ayah being played, used to bring the pager back to it on resume or repeat.
   */
  private int pageRunning;
  /**
   * Set when the user changes page while nothing plays, so the next play starts at the new page's
   * first ayah instead of resuming the old position.
   */
  private boolean isChangePage = false;
  /**
   * Whether the bismillah recitation has already been played before ayah 1 of the current surah;
   * cleared whenever the cursor enters a new surah.
   */
  private boolean isBismillahPlayed = false;
  /**
   * playLoopCount counts passes over the play range and loopAyah is the pass limit chosen in
   * spinnerLoop, 0 meaning a single pass.
   */
  private int playLoopCount = 1;
  private int loopAyah = 0;
  /**
   * delay is the pause in seconds before the next step after an ayah ends; repeatAyah is how many
   * times each ayah plays, with 0 treated like one; playCount counts plays of the current ayah.
   */
  private int delay = 0;
  private int repeatAyah = 0;
  private int playCount = 1;
  /**
   * Playback cursor; hasNextAyah and hasPrevAyah move it, and downloadThenPlay reads it to pick
   * the audio file.
   */
  private int surahPlaying = 0;
  private int ayahPlaying = 0;
  private Qari qariPlaying;
  /**
   * Play range bounds; the defaults run from surah 1 ayah 1 to surah 114 ayah 6, the same values
   * written whenever playback starts from a page or a chosen ayah.
   */
  private int surahPlayStart = 1;
  private int ayahPlayStart = 1;
  private int surahPlayEnd = 114;
  private int ayahPlayEnd = 6;
  /**
   * Epoch milliseconds when the current page's timer started; 0 means not started, and
   * createLogQuran then writes nothing.
   */
  private long startRead = 0;
  /**
   * Identifies this screen's reading session in the log; set in onCreate from the current time in
   * milliseconds.
   */
  private String sessionId;
  /**
   * Bookmark the screen was opened from, if any; it decides the first page, the preselected
   * bookmark and the first marker shown.
   */
  private Tilawahku fromTilawahku;
  private boolean isFirstLoad = true;
  /**
   * Chooses what savePembatas records: the selected ayah when true, the first ayah of the page
   * when false.
   */
  private boolean lastRead = false;
  /**
   * A tap on a translation row acts like a tap on the page image; a long press selects and
   * highlights that row's ayah.
   */
  private final QuranImageTranslateAdapter.ItemClickListener translateListener = new QuranImageTranslateAdapter.ItemClickListener() {
    @Override
    public void onItemClick(View view, int position) {
      EventBus.getDefault().post(new QuranImageEvent(selectedPage, "click"));
    }

    @Override
    public void onItemLongClick(View view, int position) {
      QuranAyah tmpQuranAyah = quranAyahPage.get(position);
      onSelectAyah(tmpQuranAyah.getSurah(), tmpQuranAyah.getAyah());
      highlightAyah(tmpQuranAyah.getPage(), tmpQuranAyah.getSurah(), tmpQuranAyah.getAyah());
    }
  };
  /**
   * Jump target from the intent: either an ayah row id or a surah and ayah pair, which
   * onLoadByAyah turns into a page.
   */
  private int goToAyahId;
  private int goToSurah;
  private int goToAyah;
  /**
   * Counts page changes made with the screen on, used to space out the download prompt in
   * onPageSelected.
   */
  private int pageScroll = 0;
  private InvitationTilawah invitationTilawah;
  private boolean isInvitationDone = false;
  private SearchQuranSurahDialog dialogSearchSurah;
  /**
   * Log row of this session; null until onLoadQuranLog delivers one or createLogQuran creates it,
   * after which page entries are appended to it.
   */
  private QuranLog quranLog;
  /**
   * startPauseRead marks when a popup opened (0 when none is open) and pauseReadDuration sums
   * popup time for the current page; both are subtracted from reading time.
   */
  private long startPauseRead = 0;
  private long pauseReadDuration = 0;
  private boolean isKhataman = false;
  /**
   * Records whether the last login prompt came from the reading-count check (true) or the download
   * menu (false); onQuranResponse starts the download only for the latter.
   */
  private boolean justLogin = false;
  /**
   * Set just before this activity sends a transport command, so the callback ignores the state
   * change the session echoes back.
   */
  private boolean ignoreStateChanged = false;
  /**
   * Mirrors media session state, such as notification buttons, onto the local player: stop stops,
   * pause and play toggle, skip moves by one ayah.
   */
  private final MediaControllerCompat.Callback mMediaControllerCompatCallback = new MediaControllerCompat.Callback() {
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
      super.onPlaybackStateChanged(state);
      if (state != null && !ignoreStateChanged) {
        Timber.d("AudioPlayer - onPlaybackStateChanged : " + state.getState());
        switch (state.getState()) {
          case PlaybackStateCompat.STATE_STOPPED:
            stopPlayer(false, false);
            break;
          case PlaybackStateCompat.STATE_PAUSED:
          case PlaybackStateCompat.STATE_PLAYING:
            playPauseAyah(false);
            break;
          // Rewind restarts the current ayah from scratch, with the repeat counter back at 1 and
          // the bismillah allowed to play again.
          case PlaybackStateCompat.STATE_REWINDING:
            isPlaying = true;
            isPause = false;
            isChangePage = false;
            isBismillahPlayed = false;
            playCount = 1;
            playAyah();
            break;
          case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
            playPrevAyah();
            break;
          case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
            playNextAyah(false);
            break;
          default:
            break;
        }
        return;
      }
      // state changes caused by this activity itself are skipped once
      ignoreStateChanged = false;
    }
  };
  private MediaBrowserCompat mMediaBrowserCompat;
  private MediaControllerCompat mMediaControllerCompat;
  /**
   * Once connected to AudioPlayerService, builds the controller, listens to it and attaches it to
   * the activity; MediaControllerCompat.getMediaController(this) in the transport calls elsewhere
   * depends on this having run.
   */
  private final MediaBrowserCompat.ConnectionCallback mMediaBrowserCompatConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
    @Override
    public void onConnected() {
      super.onConnected();
      try {
        mMediaControllerCompat = new MediaControllerCompat(QuranImageActivity.this, mMediaBrowserCompat.getSessionToken());
        mMediaControllerCompat.registerCallback(mMediaControllerCompatCallback);
        MediaControllerCompat.setMediaController(QuranImageActivity.this, mMediaControllerCompat);
      } catch (RemoteException e) {
        Timber.e(e);
      }
    }
  };
  private DownloadContentDialog downloadDialog;
  /**
   * Drives most per-page work: title, saved last page, loading the page's ayahs, bookmarks,
   * reading-time logging and the download prompt.
   */
  private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
      updateToolbarTitle(i);
      selectedPage = ContentUtils.getActualPage(i);
      QuranImagePreference.setLastPage(mContext, quranStatus, selectedPage);
      // A page change while stopped makes the next play start from this page; during playback the
      // player itself moves the pager, so the flag stays false.
      isChangePage = !isPlaying;
      if (quranPresenter != null) {
        quranPresenter.loadDataAyahsByPage(ContentUtils.MODE_PAGE, selectedPage, quranStatus.equals("MADINAH") || quranStatus.equals("MADINAH TAJWID"));
      }
      EventBus.getDefault().post(new QuranMappingHideEvent());
      checkPembatasExist(selectedPage);

      // Logs time spent on the page being left before the timer fields are reset for the new page.
      createLogQuran(pageToLog, surahToLog);
      pageToLog = selectedPage;
      surahToLog = quranAyahList.get(i).getSurah();
      startRead = 0;
      startPauseRead = 0;
      pauseReadDuration = 0;
      // Timing restarts now only if the page image already loaded; otherwise the loaded event in
      // onEventQuranClick starts it.
      if (pagesLoaded.contains(selectedPage + "")) {
        startRead = new Date().getTime();
      }

      // pageScroll is tested before it is incremented, so the first check passes on the third page
      // change; e.g. 0 then 1 then 2, prompt, reset to 0 and incremented to 1, so the next prompt
      // can come two changes later.
      if (Utils.isScreenOn(QuranImageActivity.this) == true) {
        if (pageScroll >= 2) {
          List<QuranDownload> list = QuranImagePreference.getQuranDownload(mContext);
          boolean useDark = isDarkMode() && ContentUtils.hasDarkMode(quranStatus);
          String quranStatusTmp = quranStatus + (useDark ? " DARK" : "");
          for (QuranDownload nexData : list) {
            // An entry for this mushaf type (with the DARK suffix in night mode) that is not
            // downloaded by page and whose page is below 604 counts as an unfinished download.
            if (!nexData.isDownloadBypage() && nexData.getStatus().equalsIgnoreCase(quranStatusTmp) && nexData.getPage() < 604) {

              FirebaseAnalytics.getInstance(QuranImageActivity.this).logEvent("POPUP_DOWNLOAD_QURAN", null);
              pageScroll = 0;
              Timber.i(TAG, "onPageSelected: MASUK #1");
              downloadDialog = DownloadContentDialog.newInstance(quranStatus, useDark);
              downloadDialog.setListener(() -> loginGoogle());
              downloadDialog.showMe(getBaseFragmentManager(), DownloadContentDialog.class.getSimpleName());
              if (isPlaying) {
                pausePlayer();
              }
              break;
            }
          }
        }
        pageScroll++;
      }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
  };

  /**
   * Opens the full download dialog for the current mushaf type, using the dark variant only when
   * night mode is on and the type supports it.
   */
  private void doActionAfterLogin() {
    String logTitle = Utils.sanitizeLogTitle(String.format("DOWNLOAD_QURAN_%s_FROM_POPUP", quranStatus));
    FirebaseAnalytics.getInstance(this).logEvent(logTitle, null);
    QuranDownloadProgressDialog.newInstance(quranStatus, isDarkMode() && ContentUtils.hasDarkMode(quranStatus)).showMe(getBaseFragmentManager(), QuranDownloadProgressDialog.class.getSimpleName());
  }

  /**
   * Steps run in order: setupData reads the intent and starts the loads, setupTafsir builds the
   * translation list, loadPembatas must come before setupPembatas, and setupView prepares pager
   * and spinners before any data callback fills them.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    rlMain.setKeepScreenOn(UserPreference.getQuranScreenOn(mContext));
    configToolbar();
    mSplit.hide();
    sessionId = Calendar.getInstance().getTimeInMillis() + "";
    setupData();
    setupTafsir();
    updateContent();
    loadPembatas();
    setupView();
    // Start page priority: saved instance state, then the bookmark the screen was opened from,
    // then the last page stored for this mushaf type.
    if (savedInstanceState != null) {
      selectedPage = savedInstanceState.getInt("SELECTED_PAGE");
    } else {
      if (fromTilawahku != null) {
        selectedPage = fromTilawahku.getPage();
        ayahPlaying = fromTilawahku.getAyah();
      } else {
        selectedPage = QuranImagePreference.getLastPage(mContext, quranStatus);
      }
    }
    // Reverses the offset of 12 used by seekBarChangeListener; a stored size of 20 puts the bar at
    // 8.
    mSeekbar.setProgress(QuranImagePreference.getTextSize(mContext, quranStatus) - 12);
    mSeekbar.setOnSeekBarChangeListener(seekBarChangeListener);
    if (isDarkMode() == true) {
      rlSeparate.setBackgroundResource(R.color.colorRowHeaderDark);
    } else {
      rlSeparate.setBackgroundResource(R.color.colorRowHeader);
    }
    switchTranslate(!QuranImagePreference.getQuranHideTranslate(mContext));
    populateTerjemah();
    setupPembatas();
    if (toolbar.isShown() == true) {
      hideAll();
    }
    // When the tutorial key is absent the tutorial is about to show, so reading time is paused;
    // the listener of the last of the three chained showcases ends the pause.
    SharedPreferences shared = getSharedPreferences("SHARED_TUTO", MODE_PRIVATE);
    if (!shared.contains("TutorQuran")) {
      onPopup(new PopupEvent(true));
    }
    TutoShowcase.from(this)
        .setListener(() -> {
          TutoShowcase.from(this)
              .setListener(() -> {
                TutoShowcase.from(this)
                .setListener(() -> {onPopup(new PopupEvent(false));})
                .setContentView(R.layout.tutor_long_press_quran_image).on(R.id.mPager)
                .show();
              })
              .setContentView(R.layout.tutor_tap_quran_image).on(R.id.mPager)
              .show();
        })
        .setContentView(R.layout.tutor_quran_swipe).on(R.id.mPager)
        .showOnce("TutorQuran");

    EventBus.getDefault().register(this);
  }

  /**
   * Compares the current time in epoch seconds with two fixed cutoffs: before the earlier one it
   * stores the earlier cutoff as the premium end for the type, between them it stores the later
   * one, and in both cases returns true; from the later cutoff on it stores nothing and returns
   * false.
   */
  private boolean extendPremium(String quranType) {
    long nowDate = new Date().getTime() / 1000;

    if (nowDate < 1567357199) {
      if (nowDate < 1559753999) {
        QuranImagePreference.setValidPremium(this, quranType, 1559753999);
      } else {
        QuranImagePreference.setValidPremium(this, quranType, 1567357199);
      }
      return true;
    }
    return false;
  }

  /**
   * Spinner entries are the default translation at 0, each downloaded translation from the user's
   * list, then a final entry for getting more; e.g. with three downloaded translations the spinner
   * has five entries and the last is index 4.
   */
  void populateTerjemah() {
    terjemahList.clear();

    ArrayList<String> arrTerjemah = new ArrayList<>();
    arrTerjemah.add(getString(R.string.terjemah_kemenag));
    String terjemah = QuranImagePreference.getQuranTerjemah(this);

    List<TafsirFile> terjemahs = UserPreference.getTafsirList(this);

    if (terjemahs != null && terjemahs.size() > 0) {
      int i = 1;
      for (TafsirFile tafsir : terjemahs) {
        if (tafsir.isDownloaded()) {
          terjemahList.add(tafsir);
          arrTerjemah.add(tafsir.getTitle());

          // idxTerjemah takes the index of the downloaded translation matching the stored code;
          // when none matches it keeps its previous value.
          if (tafsir.getCode().equals(terjemah)) {
            idxTerjemah = i;
          }

          i++;
        }
      }
    }

    // for submenu download tafsir
    arrTerjemah.add(getString(R.string.terjemah_lainnya));

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, arrTerjemah);
    dataAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);

    spinnerTerjemah.setAdapter(dataAdapter);
    spinnerTerjemah.setSelection(idxTerjemah);
  }

  /**
   * Reloads the ayahs of the saved page, since pager selection may not fire again after
   * restoration.
   */
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    selectedPage = savedInstanceState.getInt("SELECTED_PAGE");
    if (quranPresenter != null) {
      quranPresenter.loadDataAyahsByPage(ContentUtils.MODE_PAGE, selectedPage, quranStatus.equals("MADINAH") || quranStatus.equals("MADINAH TAJWID"));
    }
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the page number rather than the pager position, matching what onCreate and
    // onRestoreInstanceState read back.
    outState.putInt("SELECTED_PAGE", ContentUtils.getActualPage(mPager.getCurrentItem()));
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupPembatas() {
    int numberOfColumns = 2;
    mRecyclerPembatas.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
    adapterPembatas = new QuranPembatasAdapter(this, pembatasList);
    adapterPembatas.setClickListener(this);
    mRecyclerPembatas.setAdapter(adapterPembatas);
    // Drag handle that opens the bookmark options: it follows the finger vertically and snaps back
    // on release.
    imgActionPembatas.setOnTouchListener(new View.OnTouchListener() {
      float yOri = -1;
      float dy;

      public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // The original Y is captured only on the first touch of a gesture and cleared on
            // release, so every drag returns to the same spot.
            if (yOri < 0) {
              yOri = v.getY();
            }
            dy = event.getY() - v.getY();
            break;
          case MotionEvent.ACTION_MOVE:
            // The handle moves only while its new Y stays below 160 px, limiting how far it can be
            // dragged down.
            if (event.getY() - dy < 160) {
              v.setY(event.getY() - dy);
            }
            break;
          case MotionEvent.ACTION_UP:
            v.setY(yOri);
            yOri = -1;
            // A release from the handle bookmarks the page's first ayah, not a selected ayah.
            lastRead = false;
            displayPembatasOption();

            FirebaseAnalytics.getInstance(mContext).logEvent("DISPLAY_PEMBATAS_OPTION", null);
            break;
        }
        return true;
      }
    });
    // Taps on the bookmark image close it or toggle the screen chrome; a swipe up removes the
    // bookmark.
    imgPembatas.setOnTouchListener(new OnSwipeTouchListener(this) {

      @Override
      public void onClickView() {
        if (layerOpsiPembatas.getVisibility() == View.VISIBLE || imgPembatas.getVisibility() == View.VISIBLE) {
          layerPembatas.setVisibility(View.GONE);
          imgPembatas.setVisibility(View.GONE);
          clearHighlight();
          onPopup(new PopupEvent(false));
        } else {
          if (toolbar.isShown()) {
            if (layerPembatas.getVisibility() == View.VISIBLE) {
              hidePembatas();
            } else {
              hideFooter();
            }
          } else {
            showFooter();
          }
        }
      }

      @Override
      public void onSwipeTop() {
        int pembatasId = getPembatasIdByPage(selectedPage);
        Timber.d("[devtag] PEMBATAS ID ACTION: " + pembatasId, new Object[0]);

        if (quranPresenter != null) {
          // The id passed for deletion is the one stored in the image tag by whichever code last
          // set the bookmark image.
          quranPresenter.deleteTilawahkuByPembatasId((Integer) imgPembatas.getTag());
        }
        imgPembatas.animate()
            .translationY(-imgPembatas.getHeight())
            .alpha(0.0f)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                hidePembatas();
                showToast("Pembatas telah dibuka");
              }
            });
        clearHighlight();
      }

    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (!EventBus.getDefault().isRegistered(mContext)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    hideAll();
  }

  /**
   * Stops playback and asks the service to stop, releases the player, detaches all three
   * presenters and disconnects from the media session before unregistering from the bus.
   */
  @Override
  protected void onDestroy() {
    stopPlayer(false, true);
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }

    quranPresenter.detachView();
    quranPresenter = null;

    downloadPresenter.detachView();
    updateMappingPresenter.detachView();

    mMediaBrowserCompat.disconnect();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Saves the last page and posts a menu refresh before unsubscribing; with onPause logging only
   * when nothing plays, a pause followed by a stop records the current page in either playback
   * state.
   */
  @Override
  protected void onStop() {
    QuranImagePreference.setLastPage(mContext, quranStatus, selectedPage);
    EventBus.getDefault().post(new UpdateMenuEvent(quranStatus));
    EventBus.getDefault().unregister(this);
    if (isPlaying) {
      createLogQuran(selectedPage, surahToLog);
    }
    super.onStop();
  }

  @Override
  protected int getResourceLayout() {
    return R.layout.activity_quran;
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!isPlaying) {
      startRead = 0;
      startPauseRead = 0;
      pauseReadDuration = 0;

      if (pagesLoaded.contains(selectedPage + "")) {
        startRead = new Date().getTime();
      }
    }

    layerOpsiPembatas.setVisibility(View.GONE);
    layerPembatas.setClickable(true);
    layerPembatas.setVisibility(View.GONE);
    sensorCheckActive = false;

    int orientation = this.getResources().getConfiguration().orientation;
    isPortrait = (orientation != Configuration.ORIENTATION_LANDSCAPE);
  }

  /**
   * Handles orientation changes without recreating the activity: resizes the footer, rebuilds an
   * open surah search dialog for the new shape, retitles the orientation menu item and reloads a
   * visible bookmark in its landscape or portrait image.
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    int orientation = newConfig.orientation;

    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      isPortrait = true;

      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      contentFooter.setLayoutParams(params);

      if (dialogSearchSurah != null && dialogSearchSurah.getDialog() != null && dialogSearchSurah.getDialog().isShowing()) {
        dialogSearchSurah.dismiss();
        dialogSearchSurah = SearchQuranSurahDialog.newInstance();
        dialogSearchSurah.show(getBaseFragmentManager(), SearchQuranSurahDialog.class.getSimpleName());
      }

      if (menu != null) {
        menu.findItem(R.id.btnLandscapeMode).setTitle("Perbesar Tampilan");
      }
    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      isPortrait = false;

      // The footer height is 550 dp converted to pixels, e.g. 1100 px at a density of 2.0.
      int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550, getResources().getDisplayMetrics());
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
      contentFooter.setLayoutParams(params);

      if (dialogSearchSurah != null && dialogSearchSurah.getDialog() != null && dialogSearchSurah.getDialog().isShowing()) {
        dialogSearchSurah.dismiss();
        dialogSearchSurah = SearchQuranSurahDialog.newInstance();
        dialogSearchSurah.show(getBaseFragmentManager(), SearchQuranSurahDialog.class.getSimpleName());
      }

      if (menu != null) {
        menu.findItem(R.id.btnLandscapeMode).setTitle("Tampilan Normal");
      }
    }

    if (imgPembatas.getVisibility() == View.VISIBLE) {
      checkPembatasExist(ContentUtils.getActualPage(mPager.getCurrentItem()));
    }
  }

  /**
   * Sticky login result; it is removed at once so it is not delivered again, and a successful
   * login started from the download menu continues into the download.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onQuranResponse(QuranResponseEvent ev) {
    EventBus.getDefault().removeStickyEvent(ev);
    if (ev.status == QuranResponseEvent.Status.OK) {
      if (!justLogin) {
        doActionAfterLogin();
      }
    } else {
      if (!TextUtils.isEmpty(ev.message)) {
        Toast.makeText(this, ev.message, Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Tints the translation toggle icon with the accent color while translations are shown and
   * clears the tint when hidden.
   */
  private void switchTranslate(boolean isCheck) {
    if (isCheck) {
      imgTranslate.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
    } else {
      imgTranslate.clearColorFilter();
    }
  }

  /**
   * Asks for the latest content and mapping versions of this mushaf type; the results arrive in
   * onUpdateContentSuccess and onUpdateMappingSuccess.
   */
  private void updateContent() {
    updateMappingPresenter = new UpdateMappingPresenter(mContext);
    updateMappingPresenter.attachView(this);

    String quranType;
    if (quranStatus != null) {
      quranType = ContentUtils.getQuranTypeCode(quranStatus);
    } else {
      quranType = ContentUtils.getQuranTypeCode("INDONESIA");
    }
    updateMappingPresenter.getContentVersion(quranType);
    updateMappingPresenter.getMappingVersion(quranType);
  }

  /**
   * Reads the intent, makes sure a dark-variant download record exists, creates the presenters,
   * the media player and the media browser, then starts the data loads whose callbacks build the
   * screen.
   */
  private void setupData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      String type = bundle.getString("QURAN_LAST");
      if (type != null) {
        quranStatus = type;
      }

      goToSurah = getIntent().getIntExtra(EXTRA_SURAH, 0);
      goToAyah = getIntent().getIntExtra(EXTRA_AYAH, 0);
      goToAyahId = bundle.getInt("id", 0);
      // The ayah id may come under either "id" or "_id"; "_id" is read only when "id" is missing
      // or 0.
      goToAyahId = goToAyahId == 0 ? bundle.getInt("_id", 0) : goToAyahId;
      invitationTilawah = bundle.getParcelable(EXTRA_INVITATION);
      fromTilawahku = bundle.getParcelable("extra_pembatas");
      if (fromTilawahku != null) {
        selectedPage = fromTilawahku.getPage();
      }
      isKhataman = bundle.getBoolean(EXTRA_KHATAMAN, false);
    }
    // For types with a dark variant, adds a fresh download record for the DARK name when none
    // exists, so menu and download checks find one for night mode.
    if (ContentUtils.hasDarkMode(quranStatus)) {

      List<QuranDownload> list = QuranImagePreference.getQuranDownload(mContext);
      boolean found = false;
      String quranStatusDark = quranStatus + " DARK";
      for (QuranDownload tmp : list) {
        if (tmp.getStatus().equalsIgnoreCase(quranStatusDark)) {
          found = true;
          break;
        }
      }
      if (!found) {
        QuranDownload tmp = new QuranDownload("https://content-source.example", quranStatusDark, 1, 0, false);
        list.add(tmp);
        QuranImagePreference.saveQuranDownload(this, list);
      }
    }
    quranPresenter = new QuranCollectorPresenter(mContext);
    quranPresenter.attachView(this);
    quranPresenter.getLogBySession(sessionId);

    // Anonymous users get their logs loaded so onLoadLog can decide whether to ask them to log in.
    if (UserPreference.isAnonym(this)) {
      quranPresenter.getList(365);
    }

    downloadPresenter = new DownloadPresenter(mContext);
    downloadPresenter.attachView(this);

    mediaPlayer = new MediaPlayer();
    // Make sure the media player will acquire a wake-lock while
    // playing. If we don't do that, the CPU might go to sleep while the
    // song is playing, causing playback to stop.
    mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
    // Set the audio stream type for the media player.
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // Playback starts only when the prepared callback finds isPlaying still true, so a pause or
    // stop during preparation keeps the audio silent.
    mediaPlayer.setOnPreparedListener(mediaPlayer -> {
      Timber.d("PLAYER: ready to play");
      if (isPlaying) {
        isPause = false;
        mediaPlayer.start();
        showPlayerInfo(true);
      }
    });
    // After an ayah ends, waits delay seconds, then decides between bismillah follow-up, repeat
    // and advance.
    mediaPlayer.setOnCompletionListener(mediaPlayer -> {
      new Handler().postDelayed(() -> {
        // If ayah 1 of a surah other than 1 and 9 just ended without the bismillah played, the
        // audio heard was the bismillah that downloadThenPlay substituted, so the cursor drops to
        // ayah 0; the repeat branch then sets it back to 1, or playNextAyah's increment turns 0
        // into 1, and ayah 1 plays next.
        if (ayahPlaying == 1 && surahPlaying != 9 && surahPlaying != 1 && !isBismillahPlayed) {
          isBismillahPlayed = true;
          ayahPlaying = 0;
        }
        // Repeat example with repeatAyah 3: after the first play playCount goes 1 to 2 and the
        // same audio restarts, after the second 2 to 3, after the third 3 < 3 fails and playback
        // advances, resetting playCount to 1.
        if (playCount < repeatAyah) {
          if (ayahPlaying == 0) {
            ayahPlaying = 1;
            playAyah();
          } else {
            playCount += 1;
            playAgain();
          }
        } else {
          playNextAyah(true);
        }

      }, (delay * 1000L));

    });

    mMediaBrowserCompat = new MediaBrowserCompat(this, new ComponentName(this, AudioPlayerService.class),
        mMediaBrowserCompatConnectionCallback, getIntent().getExtras());
    mMediaBrowserCompat.connect();

    // Starts the callback chain; onLoadBySurah triggers the all-page load that finally builds the
    // pager.
    quranPresenter.loadDataSurahs();
    quranPresenter.loadDataAyahs();
    quranPresenter.loadDataQaris();
    quranPresenter.loadDataTilawahkus();
  }

  /**
   * Advances the cursor one ayah, rolling into the next surah while that surah is before the range
   * end; e.g. with a 7-ayah surah, ayah 7 becomes ayah 1 of the following surah. Returns whether
   * the new position is still inside the range, so leaving the end ayah of the last surah returns
   * false.
   */
  private boolean hasNextAyah(int maxSurahNo, int maxAyahNo) {
    QuranSurah surah = getQuranSurahById(surahPlaying);
    ayahPlaying += 1;
    if (ayahPlaying > surah.getNumAyah() && surahPlaying < maxSurahNo) {
      ayahPlaying = 1;
      surahPlaying += 1;
      isBismillahPlayed = false;
    }
    return surahPlaying < maxSurahNo || (surahPlaying == maxSurahNo && ayahPlaying <= maxAyahNo);
  }

  /**
   * Moves the cursor back to the start of the range for another forward pass.
   */
  private void resetNextAyah() {
    surahPlaying = surahPlayStart;
    ayahPlaying = ayahPlayStart;
    isBismillahPlayed = false;
  }

  /**
   * Steps the cursor back one ayah, moving to the previous surah's last ayah when it passes ayah 1
   * and the range allows; returns whether the position is still at or after the range start.
   */
  private boolean hasPrevAyah(int minSurahNo, int minAyahNo) {
    ayahPlaying -= 1;
    if (ayahPlaying == 0 && surahPlaying > minSurahNo) {
      surahPlaying -= 1;
      QuranSurah surah = getQuranSurahById(surahPlaying);
      ayahPlaying = surah.getNumAyah();
      isBismillahPlayed = false;
    }
    return surahPlaying > minSurahNo || (surahPlaying == minSurahNo && ayahPlaying >= minAyahNo);
  }

  /**
   * Moves the cursor to the end of the range for another backward pass.
   */
  private void resetPrevAyah() {
    surahPlaying = surahPlayEnd;
    ayahPlaying = ayahPlayEnd;
    isBismillahPlayed = false;
  }

  /**
   * Restarts the audio already prepared in the player, turning the pager back to the playing
   * ayah's page if the user moved away.
   */
  private void playAgain() {
    if (isPlaying) {
      pageRunning = getPageOfPlayingAyah();
      if (selectedPage != pageRunning) {
        mPager.setCurrentItem(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, pageRunning));
      }
      mediaPlayer.start();
    }
  }

  /**
   * Advances to the next ayah, loops the range when passes remain, or stops and resets the pass
   * counter.
   */
  private void playNextAyah(boolean updateNotification) {

    playCount = 1;
    if (hasNextAyah(surahPlayEnd, ayahPlayEnd)) {
      playAyah();
    } else if (playLoopCount < loopAyah) {
      // playLoopCount stops growing at 10, so with loopAyah 11 the test against loopAyah stays
      // true and the range repeats without end; with loopAyah 2 the first end raises the count to
      // 2 and restarts, the second end fails 2 < 2 and stops.
      if (playLoopCount < 10) {
        playLoopCount += 1;
      }
      resetNextAyah();
      playAyah();
    } else {
      stopPlayer(updateNotification, false);
      playLoopCount = 1;
    }
  }

  private void playPrevAyah() {
    playCount = 1;
    if (hasPrevAyah(surahPlayStart, ayahPlayStart)) {
      playAyah();
    } else if (playLoopCount < loopAyah) {
      if (playLoopCount < 10) {
        playLoopCount += 1;
      }
      resetPrevAyah();
      playAyah();
    } else {
      stopPlayer(false, false);
      playLoopCount = 1;
    }
  }

  /**
   * Sets a VM policy that detects file URI exposure, then starts playback; storage permission is
   * requested first on older versions, where downloaded audio is written to a file.
   */
  private void playAyah() {

    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      builder.detectFileUriExposure();
    }
    StrictMode.setVmPolicy(builder.build());

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        downloadThenPlay();
    } else {
      RxPermissions rxPermissions = new RxPermissions(this);
      rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(granted -> {
            if (granted) {
              downloadThenPlay();
            } else {
              showToast(getString(R.string.info_permission_storage_access_murotal));
            }
          });
    }
  }

  /**
   * Page of the ayah at the playback cursor, using the Madinah page numbers for the Madinah types.
   */
  private int getPageOfPlayingAyah() {
    QuranAyah tmp = getQuranAyahDetail(surahPlaying, ayahPlaying);
    if (quranStatus.equals("MADINAH") || quranStatus.equals("MADINAH TAJWID")) {
      return tmp.getPageMadinah();
    }
    return tmp.getPage();
  }

  /**
   * Shows the ayah, turns the pager to its page, then plays from a stream, from an existing local
   * file, or after downloading the file; a completed download continues in onComplete.
   */
  private void downloadThenPlay() {
    if (isPlaying) {
      showPlayerInfo(false);
      pageRunning = getPageOfPlayingAyah();
      if (selectedPage != pageRunning) {
        mPager.setCurrentItem(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, pageRunning));
      }
      qariPlaying = selectedQari;

      int surahToPlay = surahPlaying;
      int ayahToPlay = ayahPlaying;

      // Before ayah 1 of any surah except 1 and 9, the audio of surah 1 ayah 1 is played once as
      // the bismillah; the completion listener then plays the real ayah 1.
      if (ayahPlaying == 1 && surahPlaying != 9 && surahPlaying != 1 && !isBismillahPlayed) {
        surahToPlay = 1;
        ayahToPlay = 1;
      }
      String audioUrl = ContentUtils.getAudioUrl(qariPlaying.getBaseUrl(), qariPlaying.getCode(), surahToPlay, ayahToPlay);

      // In streaming mode the URL goes straight to the player; otherwise a local file is used when
      // present and downloaded first when not, with the progress bar showing the download.
      boolean isStreaming = UserPreference.getQuranStreaming(this);
      if (isStreaming) {
        new Player(false).execute(audioUrl);
      } else {
        String targetFile = ContentUtils.getAudioFileName(this, qariPlaying.getCode(), surahToPlay, ayahToPlay);
        File file = new File(targetFile);
        if (file.exists()) {
          new Player(true).execute(targetFile);
        } else {
          progressBar.setProgress(0);
          progressBar.setVisibility(View.VISIBLE);

          // Secured qaris need an authorization value; when it cannot be obtained the exception
          // message is shown and the progress bar hidden.
          if (qariPlaying.isSecured()) {
            try {
              downloadPresenter.downloadFileByUrl(ContentUtils.getAuthorization(this), audioUrl, targetFile, "audio/*");
            } catch (IllegalAccessException e) {
              progressBar.setVisibility(View.GONE);
              showToast(e.getMessage());
            }
          } else {
            downloadPresenter.downloadFileByUrl(audioUrl, targetFile, "audio/*");
          }
        }
      }
    }
  }

  /**
   * Shows the pause icon and current surah, ayah and qari, and the highlight follows 200 ms later;
   * with updateNotification it also sends metadata and a play command to the session, flagging the
   * echo to be ignored.
   */
  private void showPlayerInfo(boolean updateNotification) {
    new Handler().postDelayed(() -> highlightAyah(pageRunning, surahPlaying, ayahPlaying), 200);

    imgPlay.setImageResource(R.drawable.ic_pause);
    int color1 = getResources().getColor(R.color.colorWhite);
    ColorFilter cf = new PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN);
    imgPlay.setColorFilter(cf);
    QuranSurah surah = getQuranSurahById(surahPlaying);
    if (surah != null) {
      txtSpinner.setText(surah.getSurahName() + ":" + ayahPlaying + " - " + selectedQari.getName());
      txtSpinner.setSelected(true);

      if (updateNotification) {
        // create metadata notification
        Bundle mediaInfo = new Bundle();
        mediaInfo.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, surah.getSurahName() + " : " + ayahPlaying);
        mediaInfo.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, selectedQari.getName());
        MediaControllerCompat.getMediaController(this).getTransportControls().sendCustomAction("METADATA", mediaInfo);
        ignoreStateChanged = true;
        MediaControllerCompat.getMediaController(this).getTransportControls().play();
      }
    } else {
      Timber.d("PLAYER: surah not found: " + surahPlaying);
    }
  }

  /**
   * Posts the highlight to the page fragments and, while the translation panel is open, scrolls it
   * to the same ayah.
   */
  private void highlightAyah(int page, int surah, int ayah) {
    EventBus.getDefault().post(new QuranMappingLastQoryEvent(page, surah, ayah));
    if (mSplit.isShowing()) {
      int pos = getPositionInList(quranAyahPage, surah, ayah);
      mRecycler.scrollToPosition(pos);
    }
  }

  private void clearHighlight() {
      // Posts a highlight event with ayah 0 of surah 0 so the page fragments drop their highlight.
      EventBus.getDefault().post(new QuranMappingLastQoryEvent(selectedPage - 1, 0, 0));
  }

  /**
   * Returns the ayah row with the given surah and ayah numbers, or null when quranAllAyahList has
   * none (for example before onLoadByAyah has run).
   */
  private QuranAyah getQuranAyahDetail(int surahNo, int ayahNo) {
    QuranAyah result = null;
    for (QuranAyah tmp : quranAllAyahList) {
      if (tmp.getSurah() == surahNo && tmp.getAyah() == ayahNo) {
        result = tmp;
        break;
      }
    }
    return result;
  }

  private void setupTafsir() {
    initRecyclerViewList(mRecycler);
    translateAdapter = new QuranImageTranslateAdapter(quranAyahPage, quranStatus);
    translateAdapter.setClickListener(translateListener);
    mRecycler.setAdapter(translateAdapter);
  }

  /**
   * An empty code restores the page's own translations from defaultList; any other code asks the
   * presenter for that translation by ayah id, answered in onLoadTafsirByIds.
   */
  private void loadTafsir() {
    String code = QuranImagePreference.getQuranTerjemah(mContext);
    if (code.equals("")) {
      for (int i = 0; i < quranAyahPage.size(); i++) {
        quranAyahPage.get(i).setTranslate(defaultList.get(i));
      }
      translateAdapter.notifyDataSetChanged();
    } else {
      List<String> ids = new ArrayList<>();
      for (QuranAyah ayah : quranAyahPage) {
        ids.add(ayah.getId() + "");
      }
      if (quranPresenter != null) {
        quranPresenter.loadTafsirByIds(code, ids);
      }
    }
  }

  //------------------------------------------------------------------------------------------------------------------------
  // Konfigurasi Tampilan
  //------------------------------------------------------------------------------------------------------------------------

  private void configToolbar() {
    // Tints the overflow icon, hides the title, and tracks menu visibility so the back key can
    // tell an open menu from an open footer.
    Drawable drawable1 = getDrawablePreLollipop(R.drawable.ic_overflow);
    drawable1.setColorFilter(getResources().getColor(R.color.colorRowTitle), PorterDuff.Mode.SRC_IN);
    toolbar.setOverflowIcon(drawable1);

    setupToolbar(toolbar);
    Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("");
    getSupportActionBar().addOnMenuVisibilityListener(isVisible -> {
      isMenuShowing = isVisible;
      Timber.d("DIALOG: menu " + isVisible);
    });
    hideAll();
  }

  /**
   * Prepares the play icon, the pager (hidden until viewData fills it) and the player settings
   * spinners, then applies the stored light or night colors.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void setupView() {

    imgPlay.setImageResource(R.drawable.ic_play);
    imgPlay.setTag("play");

    mPager.setVisibility(View.GONE);
    mPager.setOffscreenPageLimit(0);
    mPager.addOnPageChangeListener(pageListener);

    List<String> listRepeat = Arrays.asList("1x", "2x", "3x", "5x", "10x");
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, listRepeat);
    dataAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
    spinnerRepeat.setAdapter(dataAdapter);

    // The delay spinner's position equals the delay in seconds, read directly by
    // spinnerDelayListener.
    List<String> listDelay = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
    ArrayAdapter<String> delayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, listDelay);
    delayAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
    spinnerDelay.setAdapter(delayAdapter);

    // Loop options map in spinnerLoopListener to 0, 2, 3, 5, 10 and 11 passes, where 11 repeats
    // without end.
    List<String> listLoop = Arrays.asList("Tidak", "2x", "3x", "5x", "10x", "Selamanya");
    ArrayAdapter<String> loopAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, listLoop);
    loopAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
    spinnerLoop.setAdapter(loopAdapter);

    if (isDarkMode()) {
      setNightMode();
    } else {
      setLightMode();
    }
  }

  /**
   * Back closes layers one at a time, innermost first: the murotal footer, the ayah submenu, the
   * bookmark options, the player settings, then the footer; only when none is open does it leave
   * the screen.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK)
        && event.getRepeatCount() == 0) {

      if ((rlFooterMurotal.getVisibility() == View.VISIBLE)) {
        hideAll();
      } else {
        if (scrollFooter.getVisibility() == View.VISIBLE) {
          scrollFooter.setVisibility(View.GONE);
        } else {

          if (layerPembatas.getVisibility() == View.VISIBLE && layerOpsiPembatas.getVisibility() == View.VISIBLE) {
            layerPembatas.setVisibility(View.GONE);
          } else {
            if (layerPlayer.getVisibility() == View.VISIBLE) {
              layerPlayer.setVisibility(View.GONE);
            } else {
              if (isFooterShowing && !isMenuShowing) {
                hideAll();
              } else {
                onBackPressed();
              }
            }
          }
        }
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Finishes the screen, then posts invitation progress if the screen was opened for an
   * invitation, otherwise updates the daily reading markers, posts a khataman reminder when due
   * and stops playback and its service.
   */
  @Override
  public void onBackPressed() {

    super.onBackPressed();

    if(invitationTilawah != null) {
      InvitationTilawahProgress progress = ReadingRules.hasInvitationProgress(this, invitationTilawah.getId());
      EventBus.getDefault().postSticky(new InvitationTilawahCompleteEvent(invitationTilawah, progress));
    }

    if (invitationTilawah == null) {
      // A stored last reading time of 0 or one from another day marks this as the first reading of
      // today, before the time is updated to now.
      long lastRead = UserPreference.getLastTimeTilawah(this);
      if (lastRead == 0 || !Utils.isToday(lastRead)) {
        UserPreference.setFirstTilawahToday(this, true);
      }
      UserPreference.setLastTimeTilawah(this, new Date().getTime());
    }

    if (isKhataman && !UserPreference.isFirstTilawahToday(this)) {
      EventBus.getDefault().postSticky(new KhatamanReceivedEvent(KhatamanReceivedEvent.POP_REMINDER));
    }

    stopPlayer(false, true);
    mMediaBrowserCompat.disconnect();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (!isPlaying) {
      createLogQuran(selectedPage, surahToLog);
    }
  }

  /**
   * Turns the current timer into a page entry; e.g. opened at 10,000 ms, closed at 22,500 ms with
   * 2,000 ms of popups gives 10,500 ms, stored as 10 seconds. Fewer than 5,000 ms, or a timer that
   * never started, writes nothing.
   */
  private void createLogQuran(int page, int surah) {
    long currentTime = new Date().getTime();
    Gson gson = new Gson();
    long readDuration = (currentTime - startRead) - pauseReadDuration;
    Timber.d("createLogQuran: start " + startRead + ", duration " + readDuration + ", pause " + pauseReadDuration, new Object[0]);

    if (startRead > 0 && readDuration >= 5000) {
      LogQuranPage logPage = new LogQuranPage();
      logPage.setDuration(readDuration / 1000);
      logPage.setPage(page);
      logPage.setPlayingMurottal(isPlaying);
      logPage.setSurah(String.valueOf(surah));
      logPage.setScreenOn(Utils.isScreenOn(mContext));
      // Only readings that ReadingRules counts advance invitation and khataman progress; the
      // second argument says whether this is the first entry of the session.
      if (ReadingRules.isCounted(logPage, quranLog == null)) {
        if (!isInvitationDone && invitationTilawah != null) {
          isInvitationDone = ReadingRules.saveInvitationProgress(this, logPage, invitationTilawah);
        }

        if (isKhataman) {
          ReadingRules.saveKhatamanProgress(this, page);
        }
      }

      List<LogQuranPage> pages = new ArrayList<>();
      // An existing session log gets the entry appended and its end time moved; the first entry
      // creates the log with the user's location, with longitude before latitude, and any
      // invitation and referral ids.
      if (quranLog != null) {
        pages = Utils.convertQuranLogList(mContext, quranLog.getPageListString());
        assert pages != null;
        pages.add(logPage);
        quranLog.setPageListString(gson.toJson(pages));
        quranLog.setEndedAt(String.valueOf(currentTime));
      } else {
        pages.add(logPage);
        LocationUser userLoc = UserPreference.getUserLocation(mContext);
        assert userLoc != null;
        double[] location = new double[]{userLoc.getLongitude(), userLoc.getLatitude()};
        LocationLogQuran locationLogQuran = new LocationLogQuran(location, userLoc.getKabupaten());

        String idInvitation = null, idReferral = null;
        if (invitationTilawah != null) {
          idInvitation = invitationTilawah.getId();
          idReferral = invitationTilawah.getReferral();
        }

        quranLog = new QuranLog(ContentUtils
            .getQuranTypeCode(quranStatus), gson.toJson(pages), gson.toJson(locationLogQuran), "android",
            1, String.valueOf(startRead), String.valueOf(currentTime), idInvitation, idReferral, sessionId, "create");
      }

      if (quranPresenter != null) {
        quranPresenter.insertQuranLog(quranLog);
      }
    }
  }

  /**
   * Each tap cycles the repeat count 0, 2, 3, 5, 10 and back to 0, keeping the settings spinner in
   * step and restarting the repeat counter.
   */
  @OnClick(R.id.imgPlaymode)
  void togglePlaymode() {
    playCount = 1;
    switch (repeatAyah) {
      case 0:
        repeatAyah = 2;
        spinnerRepeat.setSelection(1);
        break;
      case 2:
        repeatAyah = 3;
        spinnerRepeat.setSelection(2);
        break;
      case 3:
        repeatAyah = 5;
        spinnerRepeat.setSelection(3);
        break;
      case 5:
        repeatAyah = 10;
        spinnerRepeat.setSelection(4);
        break;
      case 10:
        repeatAyah = 0;
        spinnerRepeat.setSelection(0);
        break;
    }
    updatePlayMode(repeatAyah);
  }

  /**
   * Picks the repeat icon for the count; 0 and any unlisted value fall to the default icon.
   */
  private void updatePlayMode(int mode) {
    switch (mode) {
      case 2:
        imgPlaymode.setImageResource(R.drawable.ic_repeat_2);
        break;
      case 3:
        imgPlaymode.setImageResource(R.drawable.ic_repeat_3);
        break;
      case 5:
        imgPlaymode.setImageResource(R.drawable.ic_repeat_5);
        break;
      case 10:
        imgPlaymode.setImageResource(R.drawable.ic_repeat_10);
        break;
      default:
        imgPlaymode.setImageResource(R.drawable.ic_repeat_forever);
        break;
    }
  }

  /**
   * Reverses the list in place and keeps it as quranAyahList, so pager positions index the
   * reversed order.
   */
  private void viewData(List<QuranAyah> list) {
    Collections.reverse(list);
    quranAyahList = list;

    hideAll();
    pageAdapter = new QuranImageAdapter(getBaseFragmentManager(), list);
    mPager.setAdapter(pageAdapter);

    updateToolbarTitle(mPager.getCurrentItem());
    mPager.setVisibility(View.VISIBLE);

    // Sets ViewPager's private fling distance by reflection to 45 dp in pixels, e.g. 90 px at
    // density 2.0, so shorter flings change page; a failure is only logged.
    try {
      Field flingDistance = ViewPager.class.getDeclaredField("mFlingDistance");
      flingDistance.setAccessible(true);
      flingDistance.set(mPager, (int) (45 * getResources().getDisplayMetrics().density));
    } catch (Exception e) {
      Timber.e(e);
    }

    // Selects the page 200 ms later, without animation, and records its surah as the one being
    // timed.
    Handler handler = new Handler();
    handler.postDelayed(() -> {
      mPager.setCurrentItem(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, selectedPage), false);

      Timber.i(TAG, "viewData: page selected  > " + ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, selectedPage));

      surahToLog = quranAyahList.get(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, selectedPage)).getSurah();
      Timber.i(TAG, "viewData: surah log > " + surahToLog);
    }, 200);
  }

  /**
   * Selects an ayah from a long press: stores it as the target of the submenu actions, opens the
   * ayah submenu and scrolls the translation panel to it.
   */
  @Override
  public void onSelectAyah(int surah, int ayah) {
    surahNo = surah;
    ayahNo = ayah;
    selectedQuranSurah = getQuranSurahById(surahNo);
    selectedQuranAyah = getQuranAyahDetail(surahNo, ayahNo);
    lastRead = false;
    tvFooterSurah.setText(getString(R.string.surah_ayat, surahNo, selectedQuranSurah.getSurahName(), ayahNo));
    showFooterSetting(FOOTER_SUBMENU);
    hideFooter();
    if (mSplit.isShowing()) {
      int pos = getPositionInList(quranAyahPage, surah, ayah);
      mRecycler.scrollToPosition(pos);
    }
  }

  @Override
  public void onLoadTilawah(TilawahResponse response) {

  }

  @Override
  public void onLoadTilawahFail(ErrorResponse code) {
  }

  /**
   * A bookmark deleted remotely is removed locally by the same code.
   */
  @Override
  public void onDeleteSuccess(String code) {
    if (quranPresenter != null) {
      quranPresenter.deleteTilawahkuByPembatasId(code);
    }
  }

  @Override
  public void onDeleteFailed(ErrorResponse code) {
  }

  @Override
  public void onSyncPembatas(List<PembatasResponse> message) {

  }

  /**
   * Writes page, juz and surah from the pager position, and places the bookmark image right on
   * even positions and left on odd ones, e.g. right for position 4.
   */
  private void updateToolbarTitle(int position) {
    String page = "Halaman " + quranAyahList.get(position).getPage() + ", juz " + quranAyahList.get(position).getJuz();
    txtPage.setText(page);

    QuranSurah tmp = getQuranSurahById(quranAyahList.get(position).getSurah());
    txtSurah.setText(tmp.getId() + ". " + tmp.getSurahName());

    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgPembatas.getLayoutParams();
    if (position % 2 == 0) {
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    } else {
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    }
    imgPembatas.setLayoutParams(params);
  }

  /**
   * Returns null after logging when the surah list has no such id, for example before
   * onLoadBySurah has run.
   */
  private QuranSurah getQuranSurahById(int id) {
    QuranSurah result = null;
    for (QuranSurah item : quranSurahList) {
      if (item.getId() == id) {
        result = item;
        break;
      }
    }

    if (result == null) {
      Throwable t = new Throwable("Unable to find surah #" + id + " from surah list, surah list count: " + quranSurahList.size());
      Timber.e(t);
    }

    return result;
  }

  private QuranAyah getQuranAyahById(int id) {
    QuranAyah result = null;
    for (QuranAyah item : quranAllAyahList) {
      if (item.getId() == id) {
        result = item;
        break;
      }
    }
    return result;
  }

  /**
   * Page of ayah 1 of the surah, defaulting to page 1 when no row is found.
   */
  private int getSurahPage(int surahId) {
    int result = 1;
    for (QuranAyah item : quranAllAyahList) {
      if (item.getSurah() == surahId && item.getAyah() == 1) {
        result = item.getPage();
        break;
      }
    }
    return result;
  }

  //------------------------------------------------------------------------------------------------------------------------
  //  ACTION EVENT LISTENER
  //------------------------------------------------------------------------------------------------------------------------

  @OnClick(R.id.imgTranslate)
  void transliterasiListener() {
    // Flips the hide-translation preference; the stored value before the flip is the new shown
    // state, so a hidden translation becomes shown and gets the tint.
    boolean isHide = QuranImagePreference.getQuranHideTranslate(mContext);
    switchTranslate(isHide);
    QuranImagePreference.setQuranHideTranslate(mContext, !isHide);
    if (translateAdapter != null) {
      translateAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Saves the selected bookmark on this page; a bookmark already used elsewhere first asks for
   * confirmation, with its id passed through the dialog as text and parsed back in
   * onFeedbackOnYesEvent.
   */
  @OnClick(R.id.btnSimpan)
  void doSimpan() {
    PembatasData pembatasSelected = getSelectedPembatas();
    if (pembatasSelected != null) {
      if (pembatasSelected.isDisabled() == true) {
        final DialogFragment fragment = YesNoDialog.newInstance(REPLACE_PEMBATAS_KEY, "" + pembatasSelected.getId(), "Ingin memindahkan pembatas\nke halaman ini?");
        fragment.show(getBaseFragmentManager(), YesNoDialog.class.getSimpleName());
      } else {
        savePembatas(pembatasSelected.getId());
      }
    }
  }

  @OnClick(R.id.mPager)
  void pagerListener() {
    if (toolbar.isShown() == true) {
      toolbar.setVisibility(View.GONE);
      rlFooterMurotal.setVisibility(View.GONE);
      imgActionPembatas.setVisibility(View.GONE);
      removeStatusBar();
    } else {
      toolbar.setVisibility(View.VISIBLE);
      rlFooterMurotal.setVisibility(View.VISIBLE);
      imgActionPembatas.setVisibility(View.VISIBLE);
      showStatusBar();
    }
  }

  /**
   * Consumes clicks on these views so they do not reach the views underneath.
   */
  @OnClick({R.id.contentPlayer, R.id.barrice})
  void barrierListener() {
    Timber.d("prevent click action");
  }

  @OnClick(R.id.txSetting)
  void settingListener() {
    layerPlayer.setVisibility(View.VISIBLE);
  }

  /**
   * Starts playing the range chosen in the player settings, after stopping any current audio and
   * rejecting a range whose end comes before its start.
   */
  @OnClick(R.id.btnSave)
  void savePlayerListener() {
    layerPlayer.setVisibility(View.GONE);
    if (quranPlayerList != null) {
      quranPlayerList.clear();
    }
    stopPlayer(false, false);

    if (surahFrom <= surahTo) {
      if (surahFrom == surahTo && ayahTo < ayahFrom) {
        showToast(getString(R.string.error_invalid_ayah_options));
        return;
      }

      isPlaying = true;
      isChangePage = false;
      isBismillahPlayed = false;
      playCount = 1;
      playLoopCount = 1;

      surahPlayStart = surahFrom;
      // The ayah spinners store ayah row ids, so the range bounds are converted to ayah numbers
      // within their surahs here.
      ayahPlayStart = getQuranAyahById(ayahFrom).getAyah();
      surahPlayEnd = surahTo;
      ayahPlayEnd = getQuranAyahById(ayahTo).getAyah();
      surahPlaying = surahPlayStart;
      ayahPlaying = ayahPlayStart;

      Bundle data = new Bundle();
      data.putString(FirebaseAnalytics.Param.GROUP_ID, surahPlaying + "");
      data.putString(FirebaseAnalytics.Param.ITEM_ID, ayahPlaying + "");
      FirebaseAnalytics.getInstance(mContext).logEvent("PLAY_MUROTAL_IMAGE_BY_AYAH", data);

      playAyah();

    } else {
      showToast(getString(R.string.error_invalid_surah_options));
    }
  }

  @OnClick(R.id.imgPlay)
  void playListener() {
    playPauseAyah(true);
  }

  /**
   * While playing it pauses, unless the audio is still downloading; while stopped it resumes the
   * paused ayah when the page and qari are unchanged, and otherwise starts fresh.
   */
  public void playPauseAyah(boolean updateNotification) {
    if (isPlaying) {
      if (progressBar.getVisibility() == View.VISIBLE) {
        showToast(getString(R.string.wait_downloading_audio));
      } else {
        pausePlayer();
        if (updateNotification) {
            ignoreStateChanged = true;
            MediaControllerCompat.getMediaController(this).getTransportControls().pause();
        }
      }
    } else {
      Timber.d("PLAYER: start playing");
      isPlaying = true;
      Bundle data = null;
      if (isChangePage == false && isPause) {
        if (selectedPage != pageRunning) {
          mPager.setCurrentItem(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, pageRunning));
        }
        if ((qariPlaying != null) && selectedQari.getCode().equals(qariPlaying.getCode())) {
          mediaPlayer.start();
          showPlayerInfo(updateNotification);
        } else {
          data = new Bundle();
          data.putString(FirebaseAnalytics.Param.GROUP_ID, surahPlaying + "");
          data.putString(FirebaseAnalytics.Param.ITEM_ID, ayahPlaying + "");
          playAyah();
        }
      } else {

        // After a page change the range becomes the first ayah of this page through the default
        // end; otherwise playback starts over at the range start.
        if (isChangePage) {
          isChangePage = false;
          isBismillahPlayed = false;
          QuranAyah tmp = quranAyahPage.get(0);
          surahPlaying = tmp.getSurah();
          ayahPlaying = tmp.getAyah();
          surahPlayStart = 1;
          ayahPlayStart = 1;
          surahPlayEnd = 114;
          ayahPlayEnd = 6;
        } else {
          resetNextAyah();
        }
        data = new Bundle();
        data.putString(FirebaseAnalytics.Param.GROUP_ID, surahPlaying + "");
        data.putString(FirebaseAnalytics.Param.ITEM_ID, ayahPlaying + "");

        playAyah();
      }
      FirebaseAnalytics.getInstance(mContext).logEvent("PLAY_MUROTAL_IMAGE", data);
    }
  }

  @OnClick(R.id.contentFooter)
  void contentFooterListener() {
    hideAll();
  }

  /**
   * First entry of quranAyahList on the given page, or null when none matches.
   */
  private QuranAyah getQuranAyahPage(int page) {
    QuranAyah result = null;
    for (QuranAyah item : quranAyahList) {
      if (item.getPage() == page) {
        result = item;
        break;
      }
    }
    return result;
  }


  /**
   * Index of the ayah in the list, or -1 when it is absent.
   */
  private int getPositionInList(List<QuranAyah> list, int surah, int ayah) {
    int found = -1;
    int i = 0;
    for (QuranAyah item : list) {
      if (item.getSurah() == surah && item.getAyah() == ayah) {
        found = i;
        break;
      }
      i++;
    }
    return found;
  }

  /**
   * Plays from the ayah chosen in the submenu to the default end of the range, replacing any
   * current playback.
   */
  @OnClick(R.id.btnPlay)
  void playMurotal(View view) {
    FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_PLAY_MUROTAL_IMAGE", null);
    stopPlayer(false, false);
    isPlaying = true;
    isChangePage = false;
    isBismillahPlayed = false;
    surahPlaying = selectedQuranAyah.getSurah();
    ayahPlaying = selectedQuranAyah.getAyah();
    surahPlayStart = 1;
    ayahPlayStart = 1;
    surahPlayEnd = 114;
    ayahPlayEnd = 6;
    playAyah();
    hideAll();
  }

  @OnClick(R.id.txSurah)
  void surahListener() {
    FirebaseAnalytics.getInstance(mContext).logEvent("MENU_SEARCH_IMAGE", null);
    dialogSearchSurah = SearchQuranSurahDialog.newInstance();
    dialogSearchSurah.show(getBaseFragmentManager(), SearchQuranSurahDialog.class.getSimpleName());
  }

  @OnClick(R.id.btnBookmark)
  void bookmarkListener() {
    FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_BOOKMARK_IMAGE", null);
    // Opens the bookmark dialog for the selected ayah row id.
    DialogFragment fragment = BookmarkDialog.newInstance(selectedQuranAyah.getId(), 2);
    fragment.show(getBaseFragmentManager(), BookmarkDialog.class.getSimpleName());
    hideAll();
  }

  @OnClick(R.id.btnShare)
  public void shareAyah(final View view) {
    FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_SHARE_IMAGE", null);
    selectedQuranAyah.setSurah_name(selectedQuranSurah.getSurahName());

    // disable option for avoid multiple dialog call
    view.setEnabled(false);
    // A timer re-enables the button on the UI thread after 5 seconds and then cancels itself.
    Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        runOnUiThread(() -> view.setEnabled(true));
        timer.cancel();
      }
    }, 5000);

    Timber.d("send QuranEvent.SHARE");
    QuranEvent ev = new QuranEvent(QuranEvent.Action.SHARE, selectedQuranAyah);
    EventBus.getDefault().post(ev);
    hideFooter();
  }

  @OnClick(R.id.btnCopy)
  void copyAyah() {
    FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_COPY_IMAGE", null);
    selectedQuranAyah.setSurah_name(selectedQuranSurah.getSurahName());
    Utils.copyAyat(this, selectedQuranAyah);
    showToast(getString(R.string.copy_ayat_success_message, selectedQuranAyah.getSurah(), selectedQuranAyah.getSurah_name(), selectedQuranAyah.getAyah()));
    hideFooter();
  }

  @OnClick(R.id.txAddLastRead)
  void addLastRead() {
    FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_LASTREAD_IMAGE", null);
    lastRead = true;
    displayPembatasOption();
  }

  @OnClick(R.id.imgClose)
  void closeListener() {
    mSplit.hide();
  }

  /**
   * Position 0 selects the default translation with an empty code, 1 to n map to terjemahList
   * entries, and the last entry only logs an event without changing the stored choice.
   */
  @OnItemSelected(R.id.spinnerTerjemah)
  public void spinnerTerjemahSelected(Spinner spinner, int position) {
    String code = "";
    if (position > 0 && position <= terjemahList.size()) {
      code = terjemahList.get(position - 1).getCode();
    }

    if (position > terjemahList.size()) {
      FirebaseAnalytics.getInstance(this).logEvent("SETTING_DOWNLOAD_TAFSIR", null);
    } else {
      idxTerjemah = position;
      QuranImagePreference.setQuranTerjemah(this, code);
      loadTafsir();
    }
  }

  /**
   * Stores the chosen qari and, if audio is playing, restarts the current ayah with the new voice.
   */
  @OnItemSelected(R.id.spinnerQari)
  public void spinnerItemSelected(Spinner spinner, int position) {
    selectedQari = qariList.get(position);
    QuranImagePreference.setLastQari(mContext, selectedQari.getCode());
    txtSpinner.setText(selectedQari.getName());
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
      isPlaying = true;
      isChangePage = false;
      playAyah();
    }
  }

  /**
   * Changing a range surah reloads that bound's ayah list and spinner; the ayah listeners then
   * store row ids, not ayah numbers.
   */
  @OnItemSelected(R.id.spinnerSurahTo)
  void spinnerSurahToListener(Spinner spinner, int position) {
    surahTo = quranSurahToList.get(position).getId();
    quranAyahToList = getQuranAyahBySurah(surahTo);
    updateSpinnerAyah(spinnerAyahTo, quranAyahToList);
  }

  @OnItemSelected(R.id.spinnerSurahFrom)
  void spinnerSurahFromListener(Spinner spinner, int position) {
    surahFrom = quranSurahFromList.get(position).getId();
    quranAyahFromList = getQuranAyahBySurah(surahFrom);
    updateSpinnerAyah(spinnerAyahFrom, quranAyahFromList);
  }

  @OnItemSelected(R.id.spinnerAyahFrom)
  void spinnerAyahFromListener(Spinner spinner, int position) {
    ayahFrom = quranAyahFromList.get(position).getId();
  }

  @OnItemSelected(R.id.spinnerAyahTo)
  void spinnerAyahToListener(Spinner spinner, int position) {
    ayahTo = quranAyahToList.get(position).getId();
  }

  /**
   * Maps spinner positions to repeat counts: 0 to 0, 1 to 2, 2 to 3, 3 to 5, 4 to 10.
   */
  @OnItemSelected(R.id.spinnerRepeat)
  void spinnerRepeatListener(Spinner spinner, int position) {
    switch (position) {
      case 0:
        repeatAyah = 0;
        break;
      case 1:
        repeatAyah = 2;
        break;
      case 2:
        repeatAyah = 3;
        break;
      case 3:
        repeatAyah = 5;
        break;
      case 4:
        repeatAyah = 10;
        break;
    }
    updatePlayMode(repeatAyah);
  }

  @OnItemSelected(R.id.spinnerDelay)
  void spinnerDelayListener(Spinner spinner, int position) {
    delay = position;
  }

  @OnItemSelected(R.id.spinnerLoop)
  void spinnerLoopListener(Spinner spinner, int position) {
    switch (position) {
      case 0:
        loopAyah = 0;
        break;
      case 1:
        loopAyah = 2;
        break;
      case 2:
        loopAyah = 3;
        break;
      case 3:
        loopAyah = 5;
        break;
      case 4:
        loopAyah = 10;
        break;
      case 5:
        loopAyah = 11;
        break;
    }
  }

  //------------------------------------------------------------------------------------------------------------------------
  //  MENU ACTION MUSHAF
  //------------------------------------------------------------------------------------------------------------------------

  @SuppressLint("RestrictedApi")
  @Override
  public boolean onCreateOptionsMenu(Menu menu1) {
    // Builds the menu from stored state: night mode check, orientation title, the download item,
    // and the tajwid item shown only for types with a dark variant.
    menu = menu1;
    getMenuInflater().inflate(R.menu.quran_menu, menu1);

    if (menu1 instanceof MenuBuilder) {
      MenuBuilder m = (MenuBuilder) menu1;
      m.setOptionalIconsVisible(true);
    }
    menu1.findItem(R.id.btnNightMode).setChecked(isDarkMode());
    if (isPortrait) {
      menu1.findItem(R.id.btnLandscapeMode).setTitle("Perbesar Tampilan");
    } else {
      menu1.findItem(R.id.btnLandscapeMode).setTitle("Tampilan Normal");
    }

    List<QuranDownload> list = QuranImagePreference.getQuranDownload(mContext);
    Timber.i(TAG, "onEventDownload: before refresh item " + new Gson().toJson(list));

    final boolean useDark = (isDarkMode() && ContentUtils.hasDarkMode(quranStatus));
    String quranStatusTmp = quranStatus + (useDark ? " DARK" : "");
    // Scanning the download records, an unfinished entry for this type shows the item as "Download
    // Semua" and ends the scan; entries passed before it set "Download Ulang Semua", so the title
    // stays that way when no unfinished entry exists and the list is not empty.
    for (QuranDownload data : list) {
      if (data.getStatus().equalsIgnoreCase(quranStatusTmp) && data.getPage() < 604) {
        menu1.findItem(R.id.btnDownload).setVisible(true);
        menu1.findItem(R.id.btnDownload).setTitle("Download Semua");
        break;
      } else {
        menu1.findItem(R.id.btnDownload).setTitle("Download Ulang Semua");
        continue;
      }
    }

    menu1.findItem(R.id.btnTajwid).setVisible(ContentUtils.hasDarkMode(quranStatus));

    for (int i = 0; i < menu1.size(); i++) {
      Drawable menuIcon = menu1.getItem(i).getIcon();
      getTintedDrawable(this, menuIcon, getResources().getColor(R.color.colorBlack2));
    }
    menu = menu1;
    return true;
  }

  private boolean isDarkMode() {
    return QuranImagePreference.getFilterImage(this).equalsIgnoreCase("Night Mode");
  }

  private void hideAll() {
    isFooterShowing = false;
    toolbar.setVisibility(View.GONE);
    rlFooterMurotal.setVisibility(View.GONE);
    scrollFooter.setVisibility(View.GONE);
    imgActionPembatas.setVisibility(View.GONE);
    layerPlayer.setVisibility(View.GONE);
    removeStatusBar();
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    if (featureId == AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR) {
      if (menu != null) {
        Timber.d("DIALOG: menuOpened");
      }
    }
    return super.onMenuOpened(featureId, menu);
  }

  @Override
  public void onPanelClosed(int featureId, @NonNull Menu menu) {
    Timber.d("DIALOG: panelClosed");
    super.onPanelClosed(featureId, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Switches the stored filter, recolors this screen, and posts the new mode so page fragments
    // recolor; the menu is rebuilt because the download check depends on the dark variant.
    if (itemId == R.id.btnNightMode) {

      if (isDarkMode()) {
        QuranImagePreference.setFilterImage(mContext, "Light Mode");
        item.setChecked(false);
        setLightMode();
        EventBus.getDefault().post(new QuranImageEvent(selectedPage, "Light Mode"));
        FirebaseAnalytics.getInstance(mContext).logEvent("MENU_LIGHT_MODE_IMAGE", null);
      } else {
        QuranImagePreference.setFilterImage(mContext, "Night Mode");
        item.setChecked(true);
        setNightMode();
        EventBus.getDefault().post(new QuranImageEvent(selectedPage, "Night Mode"));
        FirebaseAnalytics.getInstance(mContext).logEvent("MENU_NIGHT_MODE_IMAGE", null);
      }

      invalidateOptionsMenu();
      pageAdapter.notifyDataSetChanged();
      translateAdapter.notifyDataSetChanged();
      hideFooter();
      return true;

    } else if (itemId == R.id.btnTranslateSearch) {
      FirebaseAnalytics.getInstance(mContext).logEvent("MENU_SEARCH_TRANSLATE_IMAGE", null);
      Intent intent = new Intent(this, SearchTerjemahActivity.class);
      startActivity(intent);
      return true;

    } else if (itemId == R.id.btnPriority) {
      FirebaseAnalytics.getInstance(mContext).logEvent("MENU_JUMPTO_IMAGE", null);
      final DialogFragment fragment = SearchQuranAyahPageDialog.newInstance(2, surahFrom, ayahFrom, selectedPage);
      fragment.show(getBaseFragmentManager(), SearchQuranAyahPageDialog.class.getSimpleName());
      return true;

    } else if (itemId == R.id.btnGlobal) {
      // Toggles the translation panel, hiding the toolbar while it is open.
      rlSeparate.setVisibility(View.VISIBLE);
      if (mSplit.isShowing()) {
        mSplit.hide();
        toolbar.setVisibility(View.VISIBLE);
      } else {
        FirebaseAnalytics.getInstance(mContext).logEvent("MENU_TRANSLATE_IMAGE", null);
        mSplit.show();
        hideFooter();
        toolbar.setVisibility(View.GONE);
      }
      mRecycler.setVisibility(View.VISIBLE);
      return true;

    } else if (itemId == R.id.btnTajwid) {
      Intent infoTajwidActivity = new Intent(mContext, InfoTajwidActivity.class);
      startActivity(infoTajwidActivity);
      return true;

    } else if (itemId == R.id.btnInfo) {
      Intent InfoD = new Intent(mContext, InfoDetailQuranActivity.class);
      startActivity(InfoD);
      return true;

    } else if (itemId == R.id.btnLandscapeMode) {
      // Requests the other orientation; onConfigurationChanged then resizes the footer.
      if (isPortrait) {
        FirebaseAnalytics.getInstance(mContext).logEvent("MENU_ORIENTATION_LANDSCAPE_IMAGE", null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        item.setTitle("Tampilan Normal");
      } else {
        FirebaseAnalytics.getInstance(mContext).logEvent("MENU_ORIENTATION_POTRAIT_IMAGE", null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        item.setTitle("Perbesar Tampilan");
      }
      hideFooter();
      return true;

    } else if (itemId == R.id.btnReload) {
      DialogFragment freload = YesNoDialog.newInstanceWithNotify(RELOAD_MUSHAF_KEY, "", getString(R.string.confirm_reload_content));
      freload.show(getBaseFragmentManager(), YesNoDialog.class.getSimpleName());
      return true;

    } else if (itemId == R.id.btnDownload) {

      // Logged-in users either redownload everything, which deletes the stored pages first, or
      // start the download; anonymous users get the login prompt, and a later successful login
      // continues into the download.
      if (!UserPreference.isAnonym(this)) {
        if (item.getTitle().equals("Download Ulang Semua")) {
          new DeleteTask().execute();
          return false;
        }
        final DialogFragment dialogDownload = QuranDownloadProgressDialog.newInstance(quranStatus, isDarkMode() && ContentUtils.hasDarkMode(quranStatus));
        dialogDownload.show(getSupportFragmentManager(), QuranDownloadProgressDialog.class.getSimpleName());
        invalidateOptionsMenu();
      } else {
        showLoginDialog(false);
      }

      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Posts a sticky login request; the flag is read by onQuranResponse when the result comes back.
   */
  private void showLoginDialog(boolean justLogin) {
    this.justLogin = justLogin;
    Timber.d("QuranEvent.SHOW_LOGIN");
    QuranEvent ev = new QuranEvent(QuranEvent.Action.SHOW_LOGIN);
    EventBus.getDefault().postSticky(ev);
  }

  /**
   * Hides toolbar, bookmark handle and murotal footer but, unlike hideAll, leaves the ayah submenu
   * and player settings as they are.
   */
  private void hideFooter() {
    isFooterShowing = false;
    toolbar.setVisibility(View.GONE);
    imgActionPembatas.setVisibility(View.GONE);
    rlFooterMurotal.setVisibility(View.GONE);
    removeStatusBar();
  }

  private void showFooter() {
    isFooterShowing = false;
    toolbar.setVisibility(View.VISIBLE);
    imgActionPembatas.setVisibility(View.VISIBLE);
    rlFooterMurotal.setVisibility(View.VISIBLE);
    showStatusBar();
  }

  private void showFooterSetting(int which) {
    switch (which) {
      case FOOTER_SUBMENU:
        scrollFooter.setVisibility(View.VISIBLE);
        break;
    }
  }

  private void setLightMode() {
    rlMain.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPaper));
    rlSeparate.setBackgroundResource(R.color.colorRowHeader);
    topFooter.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
    lnSettingPlayer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
    lbAyahFrom.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
    lbAyahTo.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
    lbRepeat.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
    lbDelay.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
    lbLoop.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
  }

  private void setNightMode() {
    rlMain.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack5));
    rlSeparate.setBackgroundResource(R.color.colorRowHeaderDark);
    topFooter.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
    lnSettingPlayer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
    lbAyahFrom.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    lbAyahTo.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    lbRepeat.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    lbDelay.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    lbLoop.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack6));
  }

  /**
   * Handles events from the page fragments: taps toggle the chrome, a failed load shows it, and a
   * first load of a page starts its reading timer.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventQuranClick(QuranImageEvent event) {
    if (event != null) {
      if (event.getStatus().equals("click") || event.getStatus().equalsIgnoreCase("single_click")) {
        if (imgPembatas.getVisibility() == View.VISIBLE) {
          imgPembatas.setVisibility(View.GONE);
          onPopup(new PopupEvent(false));
        } else if (toolbar.isShown()) {
          toolbar.setVisibility(View.GONE);
          rlFooterMurotal.setVisibility(View.GONE);
          imgActionPembatas.setVisibility(View.GONE);
          removeStatusBar();
          layerPlayer.setVisibility(View.GONE);
        } else {
          imgActionPembatas.setVisibility(View.VISIBLE);
          toolbar.setVisibility(View.VISIBLE);
          rlFooterMurotal.setVisibility(View.VISIBLE);
          showStatusBar();
        }
      } else if (event.getStatus().equals("not_load")) {
        imgActionPembatas.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        rlFooterMurotal.setVisibility(View.VISIBLE);
        showStatusBar();
      } else if (event.getStatus().equals("loaded")) {
        // Each page starts timing only on its first loaded event; a popup already open has its
        // pause start moved to this moment, and the pause total is cleared.
        if (!pagesLoaded.contains(event.getPage() + "")) {
          pagesLoaded.add(event.getPage() + "");

          if (event.getPage() == selectedPage) {
            startRead = new Date().getTime();
            if (startPauseRead > 0) {
              startPauseRead = startRead;
            }

            pauseReadDuration = 0;
          }
        }
      }
    }
  }

  @Subscribe
  public void onQuranDownloadDone(QuranDownloadDone event) {
    if (event != null) {
      Timber.i(TAG, "onQuranDownloadDone: status > call");
      invalidateOptionsMenu();
      EventBus.getDefault().post(new UpdateMenuEvent(quranStatus));
    }
  }

  /**
   * Handles confirmed dialogs: moving a bookmark to this page, or deleting the current page's
   * image so it is fetched again.
   */
  @Subscribe
  public void onFeedbackOnYesEvent(FeedbackOnYesEvent event) {
    if (event.getKey() == REPLACE_PEMBATAS_KEY) {
      savePembatas(Integer.valueOf(event.getFeedbackId()));
    } else if (event.getKey() == RELOAD_MUSHAF_KEY) {
      try {

        // Before the reload, the time spent so far is logged and the timer reset; removing the
        // page from pagesLoaded lets the next loaded event start timing again.
        File file = new File(ContentUtils.getContentFileName(this,
            quranStatus, ContentUtils.hasDarkMode(quranStatus) && isDarkMode(), selectedPage));
        file.delete();

        createLogQuran(selectedPage, surahToLog);
        startRead = 0;
        startPauseRead = 0;
        pauseReadDuration = 0;

        EventBus.getDefault().post(new QuranReloadEvent(selectedPage));
        pagesLoaded.remove(selectedPage + "");
      } catch (Exception e) {
        Timber.e(e);
      }
    }
  }

  /**
   * For search type 1 it jumps to the returned page, or to the surah's first page when the page is
   * 0 or less.
   */
  @Subscribe
  public void onEventSearchQuranSurah(SearchQuranSurahDialogEvent event) {
    if (event != null) {
      QuranSurah quranSurah = event.getQuranSurah();
      txtSurah.setText(quranSurah.getSurahName());
      if (event.getEventType() == 1) {
        int page = event.getPage();
        if (page <= 0) {
          page = getSurahPage(quranSurah.getId());
        }
        mPager.setCurrentItem(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, page), true);
      }
      hideFooter();
    }
  }

  @Subscribe
  public void onEventSearchQuranAyahPage(SearchQuranPageAyahDialogEvent event) {
    if (event != null) {
      QuranAyah quranAyah = event.getQuranAyah();
      mPager.setCurrentItem(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, quranAyah.getPage()), true);
    }
  }

  /**
   * Selects the ayah named by a mapping event; a plain click while the translation panel is closed
   * also opens the ayah submenu.
   */
  @Subscribe
  public void onEventQuranMappingTranslate(QuranMappingTranslateEvent event) {
    if (event != null) {
      surahNo = event.getSurah();
      ayahNo = event.getAyah();
      selectedQuranSurah = getQuranSurahById(surahNo);
      selectedQuranAyah = getQuranAyahDetail(surahNo, ayahNo);

      tvFooterSurah.setText(getString(R.string.surah_ayat, surahNo, selectedQuranSurah.getSurahName(), ayahNo));

      if (!mSplit.isShowing() && event.getType().equals("click")) {
        showFooterSetting(FOOTER_SUBMENU);
        hideFooter();
      }
    }
  }

  /**
   * Goes to the ayah's page and highlights it; when the requested page differs from the ayah's
   * stored page, it goes to the requested page's first entry instead and skips the highlight.
   */
  @Subscribe
  public void onEventSearchQuranGoto(QuranGotoEvent event) {
    if (event != null) {
      QuranAyah quranAyah;

      boolean highlight = true;
      quranAyah = getQuranAyahById(event.getAyahId());
      if (quranAyah.getPage() != event.getPage()) {
        quranAyah = getQuranAyahPage(event.getPage());
        highlight = false;
      }
      mPager.setCurrentItem(ContentUtils.getActualPosition(ContentUtils.MODE_PAGE, quranAyah.getPage()), true);
      if (highlight) {
        int page = quranAyah.getPage();
        int surah = quranAyah.getSurah();
        int ayah = quranAyah.getAyah();
        new Handler().postDelayed(() -> highlightAyah(page, surah, ayah), 200);
      }
      hideFooter();
    }
  }

  /**
   * Refreshes the surah tables, then requests all pages; the range spinners share the same list
   * object as quranSurahList.
   */
  @Override
  public void onLoadBySurah(List<QuranSurah> surahs) {
    quranSurahList.clear();
    quranSurahList.addAll(surahs);

    if (quranPresenter != null) {
      quranPresenter.loadDataAllPage();
    }

    quranSurahFromList = quranSurahList;
    quranSurahToList = quranSurahList;

    updateSpinnerSurah(spinnerSurahFrom, quranSurahFromList);
    updateSpinnerSurah(spinnerSurahTo, quranSurahToList);
  }

  /**
   * Stores every ayah row, resolves a surah and ayah jump into a row id, and turns that id into
   * the start page; the range ayah spinners start at surah 1.
   */
  @Override
  public void onLoadByAyah(List<QuranAyah> ayahs) {
    quranAllAyahList = ayahs;

    if(goToSurah > 0 && goToAyah > 0 && goToAyahId == 0) {
      QuranAyah tmp = getQuranAyahDetail(goToSurah, goToAyah);
      if(tmp != null) {
        goToAyahId = tmp.getId();
      } else {
        Throwable t = new Throwable(String.format(Locale.getDefault(), "goToSurah: %d; goToAyah: %d; all ayah list exists? %s", goToSurah, goToAyah, quranAllAyahList != null && !quranAllAyahList.isEmpty()));
        Timber.e(t);
      }
    }

    quranAyahToList = getQuranAyahBySurah(1);
    quranAyahFromList = getQuranAyahBySurah(1);

    if (goToAyahId != 0) {
      selectedPage = getPageByAyah(goToAyahId);
    }

    updateSpinnerAyah(spinnerAyahFrom, quranAyahFromList);
    updateSpinnerAyah(spinnerAyahTo, quranAyahToList);
  }

  /**
   * Index of the ayah row id in the list, or 0 when it is absent.
   */
  private int getPositionAyah(List<QuranAyah> ayahs, int idAyah) {
    int position = 0;
    for (int i = 0; i < ayahs.size(); i++) {
      if (ayahs.get(i).getId() == idAyah) {
        position = i;
        break;
      }
    }
    return position;
  }

  private void updateSpinnerSurah(Spinner spinner, List<QuranSurah> quranSurahList) {
    List<String> options = new ArrayList<>();
    for (QuranSurah surah : quranSurahList) {
      options.add(surah.getId() + ". " + surah.getSurahName());
    }
    updateSpinner(spinner, options, -1);
  }

  private void updateSpinnerAyah(Spinner spinner, List<QuranAyah> ayahs) {
    List<String> options = new ArrayList<>();
    for (QuranAyah ayah : ayahs) {
      options.add(ayah.getAyah() + "");
    }

    // Both range ayah spinners are positioned on ayahFrom, so the end spinner falls back to index
    // 0 when that id is not in its list.
    updateSpinner(spinner, options, getPositionAyah(ayahs, ayahFrom));
  }

  /**
   * A negative index leaves the spinner at its default selection.
   */
  private void updateSpinner(Spinner spinner, List<String> objects, int selectedIdx) {
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, objects);
    dataAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
    spinner.setAdapter(dataAdapter);
    if (selectedIdx >= 0) {
      spinner.setSelection(selectedIdx);
    }
  }

  /**
   * Refills the page's ayahs and default translations, loads the chosen translation, and, when
   * nothing plays, presets the player range to the first and last ayah of the page.
   */
  @Override
  public void onLoadByPage(List<QuranAyah> quranAyahPage) {
    this.quranAyahPage.clear();
    defaultList.clear();
    if (quranAyahPage.size() > 0) {
      this.quranAyahPage.addAll(quranAyahPage);
      for (QuranAyah obj : quranAyahPage) {
        defaultList.add(obj.getTranslate());
      }
      loadTafsir();

      // create default "from" and "to" surah
      if (!isPlaying) {
        surahFrom = quranAyahPage.get(0).getSurah();
        surahTo = quranAyahPage.get(quranAyahPage.size() - 1).getSurah();
        quranAyahFromList = getQuranAyahBySurah(surahFrom);
        quranAyahToList = getQuranAyahBySurah(surahTo);
        for (int i = 0; i < quranSurahFromList.size(); i++) {
          if (quranSurahFromList.get(i).getId() == surahFrom) {
            spinnerSurahFrom.setSelection(i);
            break;
          }
        }

        for (int i = 0; i < quranSurahToList.size(); i++) {
          if (quranSurahToList.get(i).getId() == surahTo) {
            spinnerSurahTo.setSelection(i);
            break;
          }
        }

        ayahFrom = quranAyahPage.get(0).getId();
        ayahTo = quranAyahPage.get(quranAyahPage.size() - 1).getId();
        updateSpinnerAyah(spinnerAyahFrom, quranAyahFromList);
        updateSpinnerAyah(spinnerAyahTo, quranAyahToList);
      }
    }
  }

  /**
   * Builds the pager from one entry per page, then loads the ayahs of the page to show.
   */
  @Override
  public void onLoadByAllPage(List<QuranAyah> quranAyahPage) {
    viewData(quranAyahPage);
    if (quranPresenter != null) {
      quranPresenter.loadDataAyahsByPage(ContentUtils.MODE_PAGE, selectedPage, quranStatus.equals("MADINAH") || quranStatus.equals("MADINAH TAJWID"));
    }
  }

  @Override
  public void onLoadAyahBySurah(List<QuranAyah> quranAyahPage) {

  }

  /**
   * Translations are applied by index only when the count matches the page's ayahs, relying on the
   * same order as the requested ids.
   */
  @Override
  public void onLoadTafsirByIds(List<QuranTafsir> tafsirList) {
    if (quranAyahPage.size() == tafsirList.size()) {
      for (int i = 0; i < tafsirList.size(); i++) {
        quranAyahPage.get(i).setTranslate(tafsirList.get(i).getContent());
      }
      translateAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onLoadAyahBySurahNAyah(List<QuranAyah> quranAyahPage) {
    selectedQuranAyahForBookmark = quranAyahPage.get(0);
  }

  @Override
  public void onQuranFailed(String message) {

  }

  @Override
  public void onLoadAyahBySurahJuzDistinct(List<QuranAyah> quranAyahList) {

  }

  @Override
  public void onLoadAyahByTranslate(List<QuranAyah> quranAyahList) {

  }

  /**
   * Fills the qari spinner and restores the last used qari by code, defaulting to the first;
   * failures such as an empty list are logged and leave the previous selection.
   */
  @Override
  public void onLoadQaris(List<Qari> list) {
    try {
      qariList.clear();
      qariList.addAll(list);

      String lastQari = QuranImagePreference.getLastQari(mContext);
      qariListName.clear();
      int selectedIdx = 0;
      for (int i = 0; i < list.size(); i++) {
        Qari item = list.get(i);
        if (item.getCode().equals(lastQari)) {
          selectedIdx = i;
        }
        qariListName.add(item.getName());
      }

      ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, qariListName);
      dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinnerQari.setAdapter(dataAdapter);
      spinnerQari.setSelection(selectedIdx);
      selectedQari = qariList.get(selectedIdx);
      txtSpinner.setText(selectedQari.getName());
      txtSpinner.setSelected(true);
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * Replaces the saved bookmarks and recomputes which choices are used and which is selected.
   */
  @Override
  public void onLoadTilawahkus(List<Tilawahku> tilawakuList) {
    this.tilawakuList.clear();
    this.tilawakuList.addAll(tilawakuList);
    updatePembatasList();
  }

  @Override
  public void onLoadQuranLog(QuranLog quranLog) {
    Timber.d("createLogQuran: updated : " + new Gson().toJson(quranLog), new Object[0]);
    this.quranLog = quranLog;
  }

  /**
   * A saved bookmark goes to the front of this page's list so it is the one shown, and the option
   * panel closes and ends the read pause.
   */
  @Override
  public void onSuccessInsertOrReplaceTilawahku() {
    pembatasCurrentPage.add(0, tmpDataTilawahku);
    EventBus.getDefault().post(new TilawahkuActionEvent("insert"));
    textPembatasUsed.setVisibility(View.GONE);
    layerOpsiPembatas.setVisibility(View.GONE);
    layerPembatas.setClickable(false);
    onPopup(new PopupEvent(false));
  }

  @Override
  public void onErrorInsertOrReplaceTilawahku(String errorMsg) {
    showToast(errorMsg);
  }

  /**
   * Id 0 means nothing was deleted; otherwise the bookmark choice becomes free and selected again.
   */
  @Override
  public void onSuccessDeleteTilawahkuByPembatasId(int id) {
    if (id != 0) {
      tilawakuList.remove(tmpDataTilawahku);
      for (PembatasData data : pembatasList) {
        if (data.getId() == id) {
          data.setDisabled(false);
          data.setSelected(true);
        }
      }
      adapterPembatas.notifyDataSetChanged();
      EventBus.getDefault().post(new TilawahkuActionEvent("delete"));
    }
  }

  @Override
  public void onErrorDeleteTilawahkuByPembatasId(String errorMsg) {
    showToast(errorMsg);
  }


  @Override
  public void onErrorAyahBySurah(String errorMsg) {

  }

  /**
   * Counts logged pages of this mushaf type across the delivered logs; 10 or more prompts the user
   * to log in.
   */
  @Override
  public void onLoadLog(List<QuranLog> logs) {
    int pageCount = 0;
    if (logs != null) {
      for (int i = 0; i < logs.size(); i++) {
        QuranLog log = logs.get(i);
        if (log.getQuranType().equals(ContentUtils.getQuranTypeCode(quranStatus))) {
          List<LogQuranPage> pageList = Utils.convertQuranLogList(mContext, log.getPageListString());
          if (pageList != null) {
            pageCount += pageList.size();
          }
        }
      }
    }

    if (pageCount >= 10) {
      showLoginDialog(true);
    }
  }

  /**
   * Selects one bookmark choice; in portrait, a choice already in use shows where it is used, and
   * the preview shows a partner image or the drawable named by its uri, with "_land" appended in
   * landscape.
   */
  @Override
  public void onItemClick(View view, int position) {
    Timber.d("[devtag] isDisabled()=" + pembatasList.get(position).isDisabled());
    textPembatasUsed.setVisibility(View.GONE);
    if (isPortrait && pembatasList.get(position).isDisabled()) {
      Tilawahku tilawahku = getTilawahkuByPembatasId(pembatasList.get(position).getId());
      QuranSurah surah = getQuranSurahById(tilawahku.getSurah());
      textPembatasUsed.setText("Pembatas telah digunakan di\nhal. " +
          tilawahku.getPage() + " (" + surah.getSurahName() + ") - " + tilawahku.getTypeQuran());
      textPembatasUsed.setVisibility(View.VISIBLE);
    }
    for (PembatasData item : pembatasList) {
      item.setSelected(false);
    }
    PembatasData tmpData = pembatasList.get(position);
    tmpData.setSelected(true);
    adapterPembatas.notifyDataSetChanged();

    if (tmpData.getPartner() != null) {
      displayPembatasPartner(tmpData);
    } else {
      String pembatasUri = isPortrait ? tmpData.getUri() : (tmpData.getUri() + "_land");
      int resId = Utils.getResId(pembatasUri, R.drawable.class);
      imgPembatas.setImageResource(resId);
      imgPembatas.setTag(tmpData.getId());
    }
  }

  /**
   * Download callbacks for ayah audio: progress updates the bar, failure hides it, and completion
   * plays the downloaded file.
   */
  @Override
  public void onProgress(String filename, int progress) {
    progressBar.setProgress(progress);
  }

  @Override
  public void onFailure(String filename, String message) {
    Timber.d("DOWNLOAD: Error: " + message);
    showToast(getString(R.string.error_display_murotal_no_internet));
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onFailDownload(String message, int page) {

  }

  @Override
  public void onComplete(String filename) {
    progressBar.setVisibility(View.GONE);
    new Player(true).execute(filename);
  }

  @Override
  public void onProgressDownload(int page) {

  }

  /**
   * Resets the player and prepares a local file or a stream off the UI thread; starting is left to
   * the prepared listener, and a false result resets the play state and shows an error.
   */
  class Player extends AsyncTask<String, Void, Boolean> {
    private final boolean playOffline;

    public Player(boolean playOffline) {
      this.playOffline = playOffline;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
      // A stream cannot be prepared without a network, so the task fails early.
      if (!playOffline && !Utils.isNetworkAvailable(mContext)) {
        return false;
      }

      boolean prepared = false;
      try {
        mediaPlayer.reset();
        // Secured qaris are streamed with an authorization header; local files are opened by path.
        if (!playOffline && qariPlaying.isSecured()) {
          Map<String, String> headers = new HashMap<>();
          headers.put("Authorization", ContentUtils.getAuthorization(QuranImageActivity.this));
          mediaPlayer.setDataSource(QuranImageActivity.this, Uri.parse(strings[0]), headers);
        } else {
          mediaPlayer.setDataSource(strings[0]);
        }
        mediaPlayer.prepare();
        prepared = true;
      } catch (IllegalAccessException e) {
        showToast(e.getMessage());
      } catch (Exception e) {
        Timber.e(e);
      }

      return prepared;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
      super.onPostExecute(aBoolean);
      if (!aBoolean) {
        isPlaying = false;
        isPause = false;
        imgPlay.setImageResource(R.drawable.ic_play);
        showToast(getString(R.string.error_display_murotal_no_internet));
      }
    }
  }

  /**
   * Pauses in place so playPauseAyah can resume the same audio.
   */
  private void pausePlayer() {
    mediaPlayer.pause();
    imgPlay.setImageResource(R.drawable.ic_play);
    isPlaying = false;
    isPause = true;
  }

  /**
   * Resets the player and state; with killService it sends the STOP custom action, otherwise with
   * updateNotification it sends a stop and flags the echo to be ignored.
   */
  private void stopPlayer(boolean updateNotification, boolean killService) {
    isPlaying = false;
    isChangePage = false;
    isPause = false;
    imgPlay.setImageResource(R.drawable.ic_play);
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.reset();
    }

    try {
      if (killService) {
        MediaControllerCompat.getMediaController(this).getTransportControls()
                .sendCustomAction("STOP", null);
      } else if (updateNotification) {
        ignoreStateChanged = true;
        MediaControllerCompat.getMediaController(this).getTransportControls().stop();
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  private void showNotReadyDialog() {
    final DialogFragment dialogNotReady = new NotReadyDialog();
    dialogNotReady.show(getBaseFragmentManager(), NotReadyDialog.class.getSimpleName());
  }

  /**
   * Loads bookmark choices from the asset file and selects the first; an active partner with a
   * thumbnail banner gives that first choice the banner image and partner code.
   */
  private void loadPembatas() {
    pembatasList.clear();
    JSONArray jsonArray = Utils.getJsonFromAsset(this, "pembatas_list.json");
    Type listType = new TypeToken<List<PembatasData>>() {}.getType();
    pembatasList = new Gson().fromJson(jsonArray.toString(), listType);
    pembatasList.get(0).setSelected(true);

    Partner partner = Partnership.getInstance(this).getPartner();
    if (partner != null && !partner.isExpired()) {
      PartnerBanner banner = partner.getBanner("pembatas_thumb");
      if(banner != null && !banner.getImg().isEmpty()) {
        pembatasList.get(0).setThumb(banner.getImg());
        pembatasList.get(0).setPartner(partner.getCode());
      }
    }
  }

  /**
   * Clears flags, selects the bookmark the screen came from, disables every choice already used,
   * and when none is selected yet selects the first unused one; e.g. with choices 1 to 4 and 1 and
   * 2 used, choice 3 is selected.
   */
  private void updatePembatasList() {
    boolean alreadySelected = false;
    for (PembatasData item : pembatasList) {
      item.setSelected(false);
      item.setDisabled(false);
      if (fromTilawahku != null) {
        if (fromTilawahku.getPembatasId() == item.getId()) {
          item.setSelected(true);
          alreadySelected = true;
        }
      }
    }

    for (PembatasData item : pembatasList) {
      if (isPembatasUsed(item.getId())) {
        item.setDisabled(true);
      } else {
        if (!alreadySelected) {
          item.setSelected(true);
          alreadySelected = true;
        }
      }
    }
    adapterPembatas.notifyDataSetChanged();
  }

  private boolean isPembatasUsed(int pembatasId) {
    Timber.d("[devtag] isPembatasUsed()", new Object[0]);
    boolean result = false;
    for (Tilawahku item : tilawakuList) {
      Timber.d("[devtag] " + pembatasId + " == " + item.getPembatasId(), new Object[0]);
      if (pembatasId == item.getPembatasId()) {
        result = true;
        break;
      }
    }
    return result;
  }

  /**
   * Pembatas id of the first bookmark on the page whose type matches quranStatus, or 0.
   */
  private int getPembatasIdByPage(int page) {
    Timber.d("[devtag] isPembatasUsed()", new Object[0]);
    Timber.d("[devtag] size list tilawah() " + tilawakuList.size(), new Object[0]);
    Timber.d("[devtag] page " + page, new Object[0]);
    int result = 0;
    for (Tilawahku item : tilawakuList) {
      if (page == item.getPage() && item.getTypeQuran().equalsIgnoreCase(quranStatus)) {
        Timber.d("[devtag] " + page + " == " + item.getPembatasId(), new Object[0]);
        result = item.getPembatasId();
        break;
      }
    }
    return result;
  }

  private int getSurahAyahId(int surahFrom, int ayahFrom) {
    int result = 0;
    for (QuranAyah ayah : quranAllAyahList) {
      if (ayah.getSurah() == surahFrom && ayah.getAyah() == ayahFrom) {
        result = ayah.getId();
        break;
      }
    }
    return result;
  }

  /**
   * Bookmarks on the page whose type equals the current type code; an entry typed INDONESIA TAJWID
   * with id 1 and surah 18 on that page is also added whatever the current type.
   */
  private List<Tilawahku> reloadCurrentPembatas(int page) {
    List<Tilawahku> result = new ArrayList<>();
    for (Tilawahku item : tilawakuList) {
      Timber.d("[devtag] page" + page + " == " + item.getPage(), new Object[0]);
      Timber.d("[devtag] statusquran " + item.getTypeQuran() + " == " + ContentUtils.getQuranTypeCode(quranStatus), new Object[0]);
      if (page == item.getPage() && item.getTypeQuran().equalsIgnoreCase(ContentUtils.getQuranTypeCode(quranStatus))) {
        Timber.d("add item pembatas", new Object[0]);
        result.add(item);
      }


      if(item.getTypeQuran().equalsIgnoreCase("INDONESIA TAJWID")
          && page == item.getPage() && item.getSurah() == 18 && item.getId() == 1){
        result.add(item);
      }
    }
    return result;
  }

  private Tilawahku getTilawahkuByPembatasId(int pembatasId) {
    Tilawahku result = null;
    for (Tilawahku item : tilawakuList) {
      Timber.d("[devtag] " + pembatasId + " == " + item.getPembatasId(), new Object[0]);
      if (pembatasId == item.getPembatasId()) {
        result = item;
        break;
      }
    }
    return result;
  }

  private PembatasData getPembatas(int pembatasId) {
    Timber.d("[devtag] isPembatasUsed()", new Object[0]);
    PembatasData result = null;
    for (PembatasData item : pembatasList) {
      if (item.getId() == pembatasId) {
        result = item;
        break;
      }
    }
    return result;
  }

  private PembatasData getSelectedPembatas() {
    PembatasData result = null;
    for (PembatasData item : pembatasList) {
      if (item.isSelected()) {
        result = item;
        break;
      }
    }
    return result;
  }

  private ArrayList<QuranAyah> getQuranAyahBySurah(int idSurah) {
    ArrayList<QuranAyah> result = new ArrayList<>();
    for (QuranAyah item : quranAllAyahList) {
      if (idSurah == item.getSurah()) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * Page of the ayah row id, taken from the last match, or 0 when no row matches.
   */
  private int getPageByAyah(int idAyah) {
    int page = 0;
    for (QuranAyah item : quranAllAyahList) {
      if (idAyah == item.getId()) {
        page = item.getPage();
      }
    }
    return page;
  }

  /**
   * Rebuilds this page's bookmark list, with the bookmark the screen was opened from first on the
   * initial load, then shows the first one with an animation.
   */
  private void checkPembatasExist(int page) {
    layerOpsiPembatas.setVisibility(View.GONE);
    pembatasCurrentPage.clear();

    List<Tilawahku> tmpList = reloadCurrentPembatas(page);
    if (isFirstLoad && fromTilawahku != null) {
      isFirstLoad = false;
      pembatasCurrentPage.add(fromTilawahku);
      for (Tilawahku tmp : tmpList) {
        if (tmp.getPembatasId() != fromTilawahku.getPembatasId()) {
          pembatasCurrentPage.add(tmp);
        }
      }
    } else {
      pembatasCurrentPage.addAll(tmpList);
    }

    if (pembatasCurrentPage.size() <= 0) {
      hidePembatas();
      return;
    }
    final Tilawahku tmpTilawah = pembatasCurrentPage.get(0);

    // The bookmark's ayah is highlighted only when nothing plays, so the playback highlight is not
    // overwritten.
    if (!isPlaying) {
      highlightAyah(tmpTilawah.getPage(), tmpTilawah.getSurah(), tmpTilawah.getAyah());
    }

    int pembatasId = tmpTilawah.getPembatasId();
    Timber.i(TAG, "checkPembatasExist: pembatas size : " + tmpList.size());

    final PembatasData pb = getPembatas(pembatasId);

    if (pb != null && !pb.getUri().equals("")) {
      if (pb.getPartner() != null) {
        displayPembatasPartner(pb);
      } else {
        String pembatasUri = isPortrait ? pb.getUri() : (pb.getUri() + "_land");
        int resId = Utils.getResId(pembatasUri, R.drawable.class);
        imgPembatas.setImageResource(resId);
        imgPembatas.setTag(pb.getId());
      }

      imgPembatas.animate()
          .translationY(0)
          .alpha(1.0f)
          .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              // By the end of the animation the user may have changed page, so the marker is
              // shown, and reading paused, only if its page is still the selected one.
              if (tmpTilawah.getPage() == selectedPage) {

                FirebaseAnalytics.getInstance(mContext).logEvent("DISPLAY_PEMBATAS_" + pb.getId(), null);
                layerPembatas.setVisibility(View.VISIBLE);
                imgPembatas.setVisibility(View.VISIBLE);
                layerOpsiPembatas.setVisibility(View.GONE);
                layerPembatas.setClickable(false);
                onPopup(new PopupEvent(true));
              } else {
                layerPembatas.setVisibility(View.GONE);
                imgPembatas.setVisibility(View.GONE);
              }
            }
          });
    }
  }

  private void showStatusBar() {
    View decorView = getWindow().getDecorView();
    int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
    decorView.setSystemUiVisibility(uiOptions);
  }

  private void removeStatusBar() {
    View decorView = getWindow().getDecorView();
    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
    decorView.setSystemUiVisibility(uiOptions);
  }

  /**
   * Pauses playback and opens the bookmark choices with the selected one previewed; with five or
   * more saved bookmarks it also shows a full warning.
   */
  private void displayPembatasOption() {
    if (isPlaying) {
      pausePlayer();
      ignoreStateChanged = true;
      MediaControllerCompat.getMediaController(this).getTransportControls().pause();
    }
    hideAll();
    if (tilawakuList.size() >= 5) {
      if (fromTilawahku == null) {
        PembatasData data = pembatasList.get(pembatasList.size() - 1);
        data.setSelected(true);
        pembatasList.set((tilawakuList.size() - 1), data);
        adapterPembatas.notifyDataSetChanged();
      }
      showToast(getString(R.string.pembatas_is_full));
    }

    PembatasData pb = getSelectedPembatas();
    if (pb != null && pb.getPartner() != null) {
      displayPembatasPartner(pb);
    } else if (pb != null) {
      String pembatasUri = isPortrait ? pb.getUri() : (pb.getUri() + "_land");
      int resId = Utils.getResId(pembatasUri, R.drawable.class);
      imgPembatas.setImageResource(resId);
      imgPembatas.setTag(pb.getId());
    }

    imgPembatas.animate()
        .translationY(0)
        .alpha(1.0f)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            layerPembatas.setVisibility(View.VISIBLE);
            imgPembatas.setVisibility(View.VISIBLE);
            layerOpsiPembatas.setVisibility(View.VISIBLE);
            layerPembatas.setClickable(true);
            onPopup(new PopupEvent(true));
          }
        });
  }

  /**
   * The first bookmark of pembatasCurrentPage is the one shown. Hiding drops it and shows the next.
   * When only one is left, the layer closes and the read-pause ends.
   */
  private void hidePembatas() {
    if (pembatasCurrentPage.size() > 1) {
      pembatasCurrentPage.remove(0);

      PembatasData pb = getPembatas(pembatasCurrentPage.get(0).getPembatasId());
      if (pb != null && !pb.getUri().equals("")) {
        if (pb.getPartner() != null) {
          displayPembatasPartner(pb);
        } else {
          String pembatasUri = isPortrait ? pb.getUri() : (pb.getUri() + "_land");
          int resId = Utils.getResId(pembatasUri, R.drawable.class);
          imgPembatas.setImageResource(resId);
          imgPembatas.setTag(pb.getId());
        }
      }
    } else {
      imgPembatas.setVisibility(View.GONE);
      layerPembatas.setVisibility(View.GONE);
      onPopup(new PopupEvent(false));
    }
  }

  /**
   * Builds a bookmark for the selected ayah when lastRead is set or for the page's first ayah
   * otherwise, and keeps it so the success callback can show it.
   */
  private void savePembatas(int pembatasId) {
    textPembatasUsed.setVisibility(View.GONE);

    Tilawahku data = new Tilawahku();
    data.setName("");
    data.setPembatasId(pembatasId);
    if (lastRead) {
      data.setPage(selectedQuranAyah.getPage());
      data.setSurah(selectedQuranAyah.getSurah());
      data.setAyah(selectedQuranAyah.getAyah());
    } else {
      data.setPage(selectedPage);
      QuranAyah firstAyah = quranAyahPage.get(0);
      data.setSurah(firstAyah.getSurah());
      data.setAyah(firstAyah.getAyah());
    }
    data.setTypeQuran(ContentUtils.getQuranTypeCode(quranStatus));
    data.setPostDate(System.currentTimeMillis() + "");

    tmpDataTilawahku = data;

    if (quranPresenter != null) {
      quranPresenter.insertOrReplaceTilawahku(data);
    }
  }

  /**
   * Loads the partner image for the orientation with Glide and shows it when ready; returning true
   * from onResourceReady means Glide does not deliver it further.
   */
  private void displayPembatasPartner(final PembatasData tmpData) {
    try {
      String slot = isPortrait ? "pembatas" : "pembatas_landscape";
      Partner partner = Partnership.getInstance(this).getPartner();
      if (partner != null && !partner.isExpired()) {
        PartnerBanner banner = partner.getBanner(slot);
        if(banner != null && !banner.getImg().isEmpty()) {
          Glide.with(this)
              .asDrawable()
              .load(banner.getImg())
              .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
              .listener(new RequestListener<Drawable>() {
                @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                  return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                  imgPembatas.setImageDrawable(resource);
                  imgPembatas.setTag(tmpData.getId());
                  return true;
                }
              })
              .submit();
        }
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void dismissProgress() {

  }

  @Override
  public void onConnectionFailed() {

  }

  @Override
  public void onGetContents(List<UpdateMapping> contents) {

  }

  @Override
  public void onFailed(String message) {

  }

  /**
   * Stores the new content base URL and deletes the listed page images, both variants for
   * dark-capable types, so they are downloaded again; the version is saved only after every
   * deletion.
   */
  @Override
  public void onUpdateContentSuccess(UpdateMapping message) {
    QuranImagePreference.saveQuranDownloadUrl(this, quranStatus, message.getBaseUrl());
    int lastVersion = message.getMappingVersion();

    List<Integer> pages = message.getPages();
    if (pages != null) {
      try {
        for (Integer i : pages) {
          File file = new File(ContentUtils.getContentFileName(this, quranStatus, false, i));
          file.delete();
          if (ContentUtils.hasDarkMode(quranStatus)) {
            file = new File(ContentUtils.getContentFileName(this, quranStatus, true, i));
            file.delete();
          }
        }
        QuranImagePreference.setLastVersionContent(this, ContentUtils.getQuranTypeCode(quranStatus), lastVersion);
      } catch (Exception e) {
        Timber.d("failed delete file");
      }
    }
  }


  /**
   * Deletes the listed mapping files and saves the new mapping version once all are gone.
   */
  @Override
  public void onUpdateMappingSuccess(UpdateMapping message) {
    int lastVersion = message.getMappingVersion();

    List<Integer> pages = message.getPages();
    if (pages != null) {
      try {
        for (Integer i : pages) {
          File file = new File(ContentUtils.getMappingFileName(this, quranStatus, i));
          file.delete();
        }
        QuranImagePreference.setLastVersionMapping(this, ContentUtils.getQuranTypeCode(quranStatus), lastVersion);
      } catch (Exception e) {
        Timber.d("failed delete file");
      }
    }
  }

  @Override
  public void onUpdateFailed(String message) {

  }

  /**
   * Opening a popup starts a pause; closing one adds the elapsed time to pauseReadDuration, so
   * createLogQuran leaves it out of reading time.
   */
  @Subscribe
  public void onPopup(PopupEvent event) {
    if (event != null) {
      if (event.isShow()) {
        startPauseRead = new Date().getTime();
      } else {
        if (startPauseRead > 0) {
          long now = new Date().getTime();
          pauseReadDuration += (now - startPauseRead);
          startPauseRead = 0;
        }
      }
    }

    if(event != null)
      Timber.d("createLogQuran: Popup " + event.isShow() + ", startPause " + startPauseRead + ", pauseDuration " + pauseReadDuration, new Object[0]);
  }

  /**
   * Request 20 with an OK result sets the notification interruption filter to none; request 103
   * rebuilds the translation spinner.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 20 && resultCode == RESULT_OK) {
      NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
    } else if (requestCode == 103) {
      populateTerjemah();
    }
  }

  /**
   * Redownload path: deletes every stored page image and mapping file for the type, resets its
   * download record and reopens the download dialog.
   */
  private class DeleteTask extends AsyncTask<Void, Void, Integer> {
    private LoadingDeleteDialog loadingDeleteDialog;
    private boolean useDark;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      loadingDeleteDialog = new LoadingDeleteDialog(QuranImageActivity.this, getString(R.string.sending));
      loadingDeleteDialog.showDialog();
      useDark = (isDarkMode() && ContentUtils.hasDarkMode(quranStatus));
    }

    @Override
    protected Integer doInBackground(Void... voids) {
      int pageSelected = 0;
      // Deletes pages 604 down to 1, so pageSelected ends at 1, the page whose file paths are then
      // sent to the media scanner.
      for (int i = 604; i >= 1; i--) {
        File fileImage = new File(ContentUtils.getContentFileName(mContext, quranStatus, useDark, i));
        File fileJson = new File(ContentUtils.getMappingFileName(mContext, quranStatus, i));
        fileImage.delete();
        fileJson.delete();
        pageSelected = i;
      }
      sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(ContentUtils.getContentFileName(mContext, quranStatus, useDark, pageSelected)))));
      sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(ContentUtils.getMappingFileName(mContext, quranStatus, pageSelected)))));
      return pageSelected;
    }

    @Override
    protected void onPostExecute(Integer integer) {
      super.onPostExecute(integer);

      loadingDeleteDialog.hideDialog();
      Timber.i("delete page > " + integer);

      QuranDownload quranDownload = new QuranDownload();
      quranDownload.setPage(1);
      quranDownload.setStatus(quranStatus + (useDark ? " DARK" : ""));
      quranDownload.setTotalPage(0);
      quranDownload.setDownloadBypage(false);

      // Replaces the first record whose name matches with the reset one; when none matches the
      // list is saved unchanged.
      List<QuranDownload> list = QuranImagePreference.getQuranDownload(mContext);
      for (int j = 0; j < list.size(); j++) {
        if (list.get(j).getStatus().equalsIgnoreCase(quranDownload.getStatus())) {
          Timber.i("devuser", "savePref: SAVE PAGE " + quranDownload.getPage());
          list.set(j, quranDownload);
          break;
        }
      }
      QuranImagePreference.saveQuranDownload(mContext, list);
      EventBus.getDefault().post(new UpdateMenuEvent(quranStatus));

      final DialogFragment dialogDownload = QuranDownloadProgressDialog.newInstance(quranStatus, useDark);
      dialogDownload.show(getSupportFragmentManager(), QuranDownloadProgressDialog.class.getSimpleName());
    }
  }
}
