/*
 * Hosts a paged Quran reader whose ViewPager shows one unit per tab (a surah, a juz or a page,
 * chosen by viewMode) and plays recitation audio one ayah at a time over it. Data arrives through
 * QuranCollectorPresenter callbacks: the qari list, the surah list and the full ayah list, after
 * which viewData builds the reversed pager, and each per-unit ayah load drives the header title
 * and the default player range. Playback is a state machine over surahPlaying/ayahPlaying,
 * isPlaying, isPause and isChangePage. playAyah resolves a streamed, stored or freshly downloaded
 * file, the Player task prepares the shared MediaPlayer, and the completion listener applies the
 * repeat, next-ayah and loop rules. A MediaBrowserCompat connection to AudioPlayerService mirrors
 * play state both ways, and ignoreStateChanged drops the echo of commands this activity sends
 * itself. Reading time per page is measured between page changes and lifecycle events, minus popup
 * time, and appended to a per-session QuranLog.
 */
package com.briritor.qbquran.views.quran_fontbase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.InvitationTilawah;
import com.briritor.qbquran.data.InvitationTilawahProgress;
import com.briritor.qbquran.data.LocationLogQuran;
import com.briritor.qbquran.data.LocationUser;
import com.briritor.qbquran.data.LogQuranPage;
import com.briritor.qbquran.data.QuranPage;
import com.briritor.qbquran.data.TafsirFile;
import com.briritor.qbquran.data.Theme;
import com.briritor.qbquran.data.bus.InvitationTilawahCompleteEvent;
import com.briritor.qbquran.data.bus.KhatamanReceivedEvent;
import com.briritor.qbquran.data.bus.PopupEvent;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.bus.QuranGotoEvent;
import com.briritor.qbquran.data.bus.SearchQuranSurahDialogEvent;
import com.briritor.qbquran.data.bus.SettingChangeEvent;
import com.briritor.qbquran.data.bus.TilawahkuActionEvent;
import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranLog;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.data.preference.QuranFontBasePreference;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.helper.ReadingRules;
import com.briritor.qbquran.helper.SeekbarUtils;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.helper.widgets.SegmentedGroup;
import com.briritor.qbquran.presenters.DownloadPresenter;
import com.briritor.qbquran.presenters.QuranCollectorPresenter;
import com.briritor.qbquran.service.AudioPlayerService;
import com.briritor.qbquran.views.DownloaderView;
import com.briritor.qbquran.views.InfoDetailQuranActivity;
import com.briritor.qbquran.views.QuranCollectorView;
import com.briritor.qbquran.views.dialogs.BookmarkDialog;
import com.briritor.qbquran.views.dialogs.SearchQuranAyahPageDialog;
import com.briritor.qbquran.views.search_terjemah.SearchTerjemahActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Implements three callback contracts: presenter results (QuranCollectorView), taps and scrolls
 * inside a page fragment (OnFragmentInteractionListener), and audio download progress
 * (DownloaderView).
 */
public class QuranFontBaseActivity extends BaseActivity implements QuranCollectorView, PageFragment.OnFragmentInteractionListener, DownloaderView {

    /**
     * Intent extras read in onCreate. Page, surah and ayah choose the first ayah shown; an int
     * extra named "id", or "_id" when "id" is 0, gives an ayah id that takes priority over all
     * three.
     */
    public static final String EXTRA_PAGE = "extra_page";
    public static final String EXTRA_SURAH = "extra_surah";
    public static final String EXTRA_AYAH = "extra_ayah";
    /**
     * EXTRA_INVITATION carries a parcelable InvitationTilawah whose progress is saved while
     * reading; EXTRA_KHATAMAN is a boolean that turns on khataman progress saving in
     * createLogQuran.
     */
    public static final String EXTRA_INVITATION = "extra_invitation";
    public static final String EXTRA_KHATAMAN = "extra_khataman";

    /**
     * Selectors for showFooterSetting: the ayah submenu, the player range panel and the display
     * settings panel. Only one panel is visible at a time.
     */
    private static final int FOOTER_SUBMENU = 0;
    private static final int FOOTER_SETTING_PLAYER = 1;
    private static final int FOOTER_SETTING = 2;


    private static final String TAG = "QuranFontBaseActivity";
    /**
     * Tab models for the pager. buildJuz, buildPage and buildSurah rebuild it in ascending order,
     * and it is then reversed, so position 0 holds the highest unit number.
     */
    private final List<QuranPage> myPages = new ArrayList<>();
    private final List<QuranSurah> quranSurahList = new ArrayList<>();
    /**
     * The full ayah list, replaced in viewData. Every lookup by id, page, surah or surah/ayah pair
     * scans it linearly and returns the first match or null.
     */
    private final List<QuranAyah> quranAyahList = new ArrayList<>();
    /**
     * qariList and qariListName are filled together in onLoadQaris, so a spinnerQari position
     * indexes both.
     */
    private final List<Qari> qariList = new ArrayList<>();
    private final List<String> qariListName = new ArrayList<>();
    /**
     * Downloaded translation files in spinner order, offset by one because spinner position 0 is
     * the fixed first entry added in populateTerjemah.
     */
    private final List<TafsirFile> terjemahList = new ArrayList<>();
    private final List<QuranAyah> quranPlayerList = new ArrayList<>();
    QuranCollectorPresenter quranPresenter;
    DownloadPresenter downloadPresenter;
    @BindView(R.id.wrapLayout)
    RelativeLayout wrapLayout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.rlFooter)
    NestedScrollView rlFooter;

    @BindView(R.id.contentFooter)
    LinearLayout contentFooter;
    @BindView(R.id.topFooter)
    View topFooter;


    @BindView(R.id.rlFooterMurotal)
    LinearLayout rlFooterMurotal;
    @BindView(R.id.rlFooterSetting)
    LinearLayout rlFooterSetting;
    @BindView(R.id.tvFooterSurah)
    TextView tvFooterSurah;

    @BindView(R.id.tvSurah)
    TextView tvSurah;

    @BindView(R.id.spinnerQari)
    Spinner spinnerQari;
    @BindView(R.id.txtSpinner)
    TextView txtSpinner;

    @BindView(R.id.imgPlaymode)
    ImageView imgPlaymode;
    @BindView(R.id.lnSetting)
    View lnSetting;

    @BindView(R.id.segmentView)
    SegmentedGroup segmentView;

    @BindView(R.id.switchTransliterasi)
    Switch switchTransliterasi;
    @BindView(R.id.switchTerjemah)
    Switch switchTerjemah;

    @BindView(R.id.spinnerTerjemah)
    Spinner spinnerTerjemah;
    @BindView(R.id.seekbarFontSizeArabic)
    SeekBar seekbarFontSizeArabic;
    @BindView(R.id.seekbarFontSize)
    SeekBar seekbarFontSize;

    @BindView(R.id.lbTransliterasi)
    TextView lbTransliterasi;
    @BindView(R.id.lbTerjemah)
    TextView lbTerjemah;
    @BindView(R.id.lbFontSizeArabic)
    TextView lbFontSizeArabic;
    @BindView(R.id.lbFontSize)
    TextView lbFontSize;

    @BindView(R.id.checkTheme1)
    ImageView checkTheme1;
    @BindView(R.id.checkTheme2)
    ImageView checkTheme2;
    @BindView(R.id.checkTheme3)
    ImageView checkTheme3;
    @BindView(R.id.checkTheme4)
    ImageView checkTheme4;
    @BindView(R.id.checkTheme5)
    ImageView checkTheme5;
    @BindView(R.id.imgPlay)
    CircleImageView imgPlay;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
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
    @BindView(R.id.rlPlay)
    RelativeLayout rlPlay;
    @BindView(R.id.rlFooterFont)
    RelativeLayout rlFooterFont;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.imgSetting)
    ImageView imgSetting;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabSlider)
    TabLayout tabSlider;
    /**
     * The ayah the user last tapped, set in onItemClick together with its surah. The submenu
     * actions (play, share, copy, bookmark, last read) all act on this pair.
     */
    QuranSurah selectedQuranSurah;
    QuranAyah selectedQuranAyah;
    Qari selectedQari;
    /**
     * The ayah currently named in the header, set by updateHeaderTitle; the jump menu uses its id,
     * page and surah as dialog defaults.
     */
    QuranAyah displayedAyah;
    /**
     * isPlaying means playback is wanted, even while a file is still downloading or preparing.
     * isPause is set only by pausePlayer and cleared by stopPlayer, the prepared listener and
     * Player failure; playPauseAyah uses it to tell a resume from a fresh start.
     */
    boolean isPause = false;
    boolean isPlaying = false;
    FontPagerAdapter pageAdapter;
    /**
     * Receives play-state changes from the media session, which can come from controls outside
     * this screen, and maps each one onto the local player methods.
     */
    private final MediaControllerCompat.Callback mMediaControllerCompatCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);

            // A null state also clears the flag. The flag is consumed by the first callback after
            // it is set, so a pause, play or stop this activity sent to the session does not
            // bounce back and run the same action twice.
            if (state == null || ignoreStateChanged) {
                ignoreStateChanged = false;
                return;
            }

            Timber.d("AudioPlayer - onPlaybackStateChanged : " + state.getState());
            switch (state.getState()) {
                // Both states go through playPauseAyah, which pauses if isPlaying and resumes
                // otherwise. updateNotification is false because the session already holds that
                // state.
                case PlaybackStateCompat.STATE_PAUSED:
                case PlaybackStateCompat.STATE_PLAYING:
                    playPauseAyah(false);
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    stopPlayer(false, false);
                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                    playNextAyah(false);
                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                    playPrevAyah();
                    break;
                // Rewind replays the current ayah from its first play. The prefix flag is cleared,
                // so if ayahPlaying is 1 the opening 1:1 clip plays first again.
                case PlaybackStateCompat.STATE_REWINDING:
                    isPlaying = true;
                    isPause = false;
                    isChangePage = false;
                    isBismillahPlayed = false;
                    playCount = 1;
                    playAyah();
                    break;
            }
        }
    };
    /**
     * Selected position in spinnerTerjemah; populateTerjemah and spinnerTerjemahSelected keep it
     * in step with the saved translation code.
     */
    private int idxTerjemah = 0;
    /**
     * Ayahs of the unit currently shown, from onLoadByPage. Its first entry is where play starts
     * after a page change, and its first and last entries set the default player range.
     */
    private List<QuranAyah> quranAyahPage = new ArrayList<>();
    /**
     * Lists behind the range spinners; spinner positions index into them. The ayah lists are
     * rebuilt whenever the matching surah spinner changes.
     */
    private List<QuranSurah> quranSurahFromList = new ArrayList<>();
    private List<QuranSurah> quranSurahToList = new ArrayList<>();
    private List<QuranAyah> quranAyahFromList = new ArrayList<>();
    private List<QuranAyah> quranAyahToList = new ArrayList<>();
    /**
     * Unit number in the current view mode: page 1–604, juz 1–30 or surah 1–114, matching the
     * three build methods.
     */
    private int selectedPage = 0;
    /**
     * Ayah id to scroll to after the pager is first built.
     */
    private int lastViewAyah = 0;
    private MediaPlayer mediaPlayer;
    private boolean isPortrait = true;
    // player attribute
    private int surahFrom, surahTo, ayahFrom, ayahTo, pageRunning;
    /**
     * True when the user moved to another unit while nothing was playing. The next play then
     * starts at that unit's first ayah instead of resuming.
     */
    private boolean isChangePage = false;
    /**
     * Set once the surah 1:1 clip has played before ayah 1 of the current surah. Each change of
     * surah clears it, so each surah gets the clip once.
     */
    private boolean isBismillahPlayed = false;

    /**
     * playLoopCount counts passes of the range already started. loopAyah is the target count, 0
     * for none; 11 never ends because the counter stops rising at 10.
     */
    private int playLoopCount = 1;
    private int loopAyah = 0;
    /**
     * delay is seconds of silence after each clip. repeatAyah is 0, 2, 3, 5 or 10 total plays of
     * an ayah, and playCount is how many plays the current ayah has had so far.
     */
    private int delay = 0;
    private int repeatAyah = 0;
    private int playCount = 1;

    /**
     * Position of the ayah being played. ayahPlaying is briefly 0 after the 1:1 clip finishes, so
     * that the next advance lands on ayah 1.
     */
    private int surahPlaying = 0;
    private int ayahPlaying = 0;
    private Qari qariPlaying;
    /**
     * Play range bounds, defaulting to 1:1 through 114:6. Play-from-ayah and
     * play-after-page-change reset them to these values; the Save button sets them from the
     * spinners.
     */
    private int surahPlayStart = 1, ayahPlayStart = 1;
    private int surahPlayEnd = 114, ayahPlayEnd = 6;
    /**
     * Navigation targets from the intent, applied once in viewData; ids win over pages, and pages
     * win over the surah/ayah pair.
     */
    private int goToPage, goToSurah, goToAyah, goToAyahId;

    private int viewMode = ContentUtils.MODE_SURAH;

    /**
     * Current time in milliseconds as text, identifying this screen's reading log. onCreate asks
     * the presenter for any log already stored under it.
     */
    private String sessionId;
    /**
     * Page and surah whose reading time is being measured; updateHeaderTitle logs the old page and
     * starts a new measurement when the page changes.
     */
    private int pageToLog = 0;
    private int surahToLog = 0;
    private QuranLog quranLog;
    /**
     * Times in epoch milliseconds. startRead begins the measurement, startPauseRead marks a shown
     * popup, and pauseReadDuration totals popup time to subtract.
     */
    private long startRead = 0;
    private long startPauseRead = 0;
    private long pauseReadDuration = 0;
    private InvitationTilawah invitationTilawah;
    private boolean isInvitationDone = false;
    private boolean isKhataman = false;
    private boolean ignoreStateChanged = false;
    private MediaBrowserCompat mMediaBrowserCompat;
    private MediaControllerCompat mMediaControllerCompat;
    /**
     * Once the browser connects, builds a controller from the session token, registers the state
     * callback and attaches the controller to this activity. Later getMediaController(this) calls
     * depend on this step.
     */
    private final MediaBrowserCompat.ConnectionCallback mMediaBrowserCompatConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            super.onConnected();

            try {
                mMediaControllerCompat = new MediaControllerCompat(QuranFontBaseActivity.this, mMediaBrowserCompat.getSessionToken());
                mMediaControllerCompat.registerCallback(mMediaControllerCompatCallback);

                MediaControllerCompat.setMediaController(QuranFontBaseActivity.this, mMediaControllerCompat);
            } catch (RemoteException e) {
                Timber.e(e);
            }

        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so the @Subscribe handlers receive events
        // only while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Logging is split with onPause. During playback the page is logged here rather than on
        // pause, so a pause that does not lead to a stop adds no entry while audio runs.
        if (isPlaying) {
            createLogQuran(pageToLog, surahToLog);
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // When nothing is playing, reading time is logged as soon as the screen loses focus.
        if (!isPlaying) {
            createLogQuran(pageToLog, surahToLog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //detach view from presenter
        stopPlayer(false, true);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        quranPresenter.detachView();
        quranPresenter = null;
        downloadPresenter.detachView();
        // Ends the session connection opened in onCreate.
        mMediaBrowserCompat.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts only when idle. During playback the earlier start time stays, so time
        // spent away still counts toward the current page.
        if (!isPlaying) {
            startRead = new Date().getTime();
            startPauseRead = 0;
            pauseReadDuration = 0;
        }
        int orientation = getResources().getConfiguration().orientation;
        isPortrait = (orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_quran_font_base;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because requestWindowFeature throws once content has been
        // added to the window.
        removeStatusBar();
        super.onCreate(savedInstanceState);

        sessionId = Calendar.getInstance().getTimeInMillis() + "";
        startRead = new Date().getTime();
        goToPage = getIntent().getIntExtra(EXTRA_PAGE, 0);
        goToSurah = getIntent().getIntExtra(EXTRA_SURAH, 0);
        goToAyah = getIntent().getIntExtra(EXTRA_AYAH, 0);
        goToAyahId = getIntent().getIntExtra("id", 0);
        // Falls back to "_id" only when "id" is missing or 0.
        goToAyahId = goToAyahId == 0 ? getIntent().getIntExtra("_id", 0) : goToAyahId;

        // Restores the last unit, last viewed ayah id and view mode. Intent targets can still
        // override the first two in viewData.
        selectedPage = QuranFontBasePreference.getQuranAyahLastPage(mContext);
        lastViewAyah = QuranFontBasePreference.getQuranAyahLastViewed(mContext);
        viewMode = QuranFontBasePreference.getQuranAyahViewMode(mContext);
        checkViewMode(viewMode);

        invitationTilawah = getIntent().getParcelableExtra(EXTRA_INVITATION);
        isKhataman = getIntent().getBooleanExtra(EXTRA_KHATAMAN, false);

        // The screen stays on only if the user preference asks for it.
        wrapLayout.setKeepScreenOn(UserPreference.getQuranScreenOn(mContext));

        // Tints the overflow icon white; the same color filter is applied to the menu icons in
        // onCreateOptionsMenu.
        Drawable drawable = getDrawablePreLollipop(R.drawable.ic_overflow);
        drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        mToolbar.setOverflowIcon(drawable);
        // The presenter answers asynchronously through the QuranCollectorView callbacks further
        // down.
        quranPresenter = new QuranCollectorPresenter(mContext);
        quranPresenter.attachView(this);
        quranPresenter.getLogBySession(sessionId);

        downloadPresenter = new DownloadPresenter(mContext);
        downloadPresenter.attachView(this);

        mediaPlayer = new MediaPlayer();
        // A partial wake lock keeps the CPU running while audio plays with the screen off.
        mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            Timber.d("PLAYER: ready to play");
            // Preparation runs on the Player task. If playback was stopped or paused meanwhile,
            // isPlaying is false and the prepared audio is not started.
            if (isPlaying) {
                isPause = false;
                mediaPlayer.start();

                showPlayerInfo(true);
            }
        });

        // Waits delay seconds after each clip before choosing the next step. Example for surah 2
        // with repeatAyah 2: the 1:1 clip ends, ayahPlaying becomes 0, and since playCount 1 < 2
        // ayah 1 is played. It ends, playCount becomes 2 and it plays again. Then 2 < 2 fails and
        // playNextAyah moves to 2:2.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> new Handler().postDelayed(() -> {
            // The clip that just ended was the 1:1 prefix, not the ayah itself. Setting
            // ayahPlaying to 0 lets both the repeat branch and hasNextAyah land on ayah 1 next.
            if (ayahPlaying == 1 && surahPlaying != 9 && surahPlaying != 1 && !isBismillahPlayed) {
                isBismillahPlayed = true;
                ayahPlaying = 0;
            }

            // With repeatAyah 0, playCount 1 is never below it, so every ayah plays once and moves
            // on.
            if (playCount < repeatAyah) {
                if (ayahPlaying == 0) {
                    ayahPlaying = 1;
                    playAyah();
                } else {
                    playCount++;
                    playAgain();
                }
            } else {
                playNextAyah(true);
            }

        }, delay * 1000L));

        // The activity's intent extras are passed to the service as root hints.
        mMediaBrowserCompat = new MediaBrowserCompat(this, new ComponentName(this, AudioPlayerService.class), mMediaBrowserCompatConnectionCallback, getIntent().getExtras());
        mMediaBrowserCompat.connect();

        setupToolbar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // Shows the check mark next to the saved theme.
        setCheckedTheme(UserPreference.getThemeQuran(this));

        boolean checked = QuranFontBasePreference.getQuranShowTranslate(this);
        switchTransliterasi.setChecked(checked);
        // Each toggle saves its preference and posts SettingChangeEvent so the page fragments can
        // redraw.
        switchTransliterasi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            QuranFontBasePreference.setQuranShowTranslate(this, isChecked);
            notifyCurrentAdapterDataChanged();
        });

        checked = QuranFontBasePreference.getQuranShowTerjemah(this);
        switchTerjemah.setChecked(checked);
        // The translation spinner is usable only while translations are switched on.
        switchTerjemah.setOnCheckedChangeListener((buttonView, isChecked) -> {
            QuranFontBasePreference.setQuranShowTerjemah(this, isChecked);
            notifyCurrentAdapterDataChanged();
            spinnerTerjemah.setEnabled(isChecked);
        });

        populateTerjemah();

        int fontSizeArabic = QuranFontBasePreference.getQuranFontArabicSize(this);
        seekbarFontSizeArabic.setProgress(fontSizeArabic);
        seekbarFontSizeArabic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                QuranFontBasePreference.setQuranFontArabicSize(QuranFontBaseActivity.this, progress);
                notifyCurrentAdapterDataChanged();
            }
        });

        int fontSize = QuranFontBasePreference.getQuranFontSize(this);
        seekbarFontSize.setProgress(fontSize);
        seekbarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                QuranFontBasePreference.setQuranFontSize(QuranFontBaseActivity.this, progress);
                notifyCurrentAdapterDataChanged();
            }
        });

        imgPlay.setImageResource(R.drawable.ic_play);
        // -1 marks no ayah as currently playing before any playback starts.
        QuranFontBasePreference.setCurrentPlayAyahAdapterPosition(mContext, -1);

        loadDataBookmarkFolders();
        // These loads answer through onLoadQaris, onLoadBySurah and onLoadByAyah; the pager is
        // built when the ayah list arrives.
        quranPresenter.loadDataQaris();
        quranPresenter.loadDataSurahs();
        quranPresenter.loadDataAyahs();

        // Label positions map to repeat counts 0, 2, 3, 5 and 10 in spinnerRepeatListener.
        List<String> listRepeat = Arrays.asList("1x", "2x", "3x", "5x", "10x");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, listRepeat);
        dataAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        spinnerRepeat.setAdapter(dataAdapter);

        // The position chosen here is used directly as the delay in seconds.
        List<String> listDelay = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        ArrayAdapter<String> delayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, listDelay);
        delayAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        spinnerDelay.setAdapter(delayAdapter);

        // Label positions map to loop counts 0, 2, 3, 5, 10 and 11 in spinnerLoopListener.
        List<String> listLoop = Arrays.asList("Tidak", "2x", "3x", "5x", "10x", "Selamanya");
        ArrayAdapter<String> loopAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, listLoop);
        loopAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        spinnerLoop.setAdapter(loopAdapter);

        // The pager stays hidden until viewData gives it an adapter.
        mViewPager.setVisibility(View.GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions run in reverse order, so each mode's ContentUtils helper
                // converts the position back to a page, juz or surah number.
                switch (viewMode) {
                    case ContentUtils.MODE_PAGE:
                        selectedPage = ContentUtils.getActualPage(position);
                        break;
                    case ContentUtils.MODE_JUZ:
                        selectedPage = ContentUtils.getActualJuz(position);
                        break;
                    default:
                        selectedPage = ContentUtils.getActualSurah(position);
                        break;
                }
                QuranFontBasePreference.setQuranAyahLastPage(mContext, selectedPage);
                // A swipe while idle arms a fresh start at the new unit's first ayah; a swipe
                // during playback leaves playback on its own position.
                isChangePage = !isPlaying;
                // The ayahs for the new unit come back through onLoadByPage, which updates the
                // header.
                quranPresenter.loadDataAyahsByPage(viewMode, selectedPage, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        new GestureDetector(this, new SingleTapConfirm());

        // Applies the saved night or light colors to the bars and the settings panels.
        if (QuranFontBasePreference.getQuranNightMode(this)) {
            setNightMode();
        } else {
            setLightMode();
        }
    }

    /**
     * Builds spinnerTerjemah as the fixed first entry, then each downloaded translation, then one
     * more fixed entry that spinnerTerjemahSelected treats separately.
     */
    void populateTerjemah() {
        terjemahList.clear();
        ArrayList<String> arrTerjemah = new ArrayList<>();
        arrTerjemah.add(getString(R.string.terjemah_kemenag));
        String terjemah = QuranFontBasePreference.getQuranTerjemah(this);
        List<TafsirFile> terjemahs = UserPreference.getTafsirList(this);
        if (terjemahs != null && terjemahs.size() > 0) {
            // Counting starts at 1 because position 0 is the fixed first entry. If no downloaded
            // code matches the saved one, idxTerjemah keeps its previous value.
            int i = 1;
            for (TafsirFile tafsir : terjemahs) {
                if (tafsir.isDownloaded()) {
                    terjemahList.add(tafsir);
                    arrTerjemah.add(tafsir.getTitle());
                    if (tafsir.getCode().equals(terjemah)) {
                        idxTerjemah = i;
                    }
                    i++;
                }
            }
        }
        arrTerjemah.add(getString(R.string.terjemah_lainnya));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, arrTerjemah);
        dataAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        spinnerTerjemah.setAdapter(dataAdapter);
        spinnerTerjemah.setSelection(idxTerjemah);
    }

    /**
     * Records one reading entry for a page. The time since startRead, minus popup time, must reach
     * 5 seconds. The entry is appended to this session's QuranLog, or starts a new log, and the
     * result is passed to the presenter.
     */
    void createLogQuran(int page, int surah) {
        long currentTime = new Date().getTime();

        Gson gson = new Gson();
        // Example: startRead 10,000, now 40,000 and pauseReadDuration 8,000 give 22,000 ms, stored
        // as a duration of 22 seconds.
        long readDuration = (currentTime - startRead - pauseReadDuration);
        Timber.d("createLogQuran - start " + startRead + ", duration " + readDuration + ", pause " + pauseReadDuration);

        if (startRead > 0 && readDuration >= 5000) {
            LogQuranPage logPage = new LogQuranPage();
            logPage.setDuration(readDuration / 1000L);
            logPage.setPage(page);
            logPage.setPlayingMurottal(isPlaying);
            logPage.setSurah(String.valueOf(surah));
            logPage.setScreenOn(Utils.isScreenOn(mContext));

            // The second argument is true when no log exists yet for this session. Invitation and
            // khataman progress are saved only for entries that ReadingRules counts.
            if (ReadingRules.isCounted(logPage, quranLog == null)) {
                // Once saveInvitationProgress reports completion, later entries stop updating the
                // invitation.
                if (!isInvitationDone && invitationTilawah != null) {
                    isInvitationDone = ReadingRules.saveInvitationProgress(this, logPage, invitationTilawah);
                }

                if (isKhataman) {
                    ReadingRules.saveKhatamanProgress(this, page);
                }
            }

            List<LogQuranPage> pages = new ArrayList<>();
            // An existing log gets the new entry added to its JSON page list and a new end time.
            // Otherwise a log is created from the single entry and the user's saved location.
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
                // Coordinates are stored longitude first, then latitude.
                double[] location = new double[]{userLoc.getLongitude(), userLoc.getLatitude()};

                LocationLogQuran locationLogQuran = new LocationLogQuran(location, userLoc.getKabupaten());
                String idInvitation = null;
                String idReferral = null;
                if (invitationTilawah != null) {
                    idInvitation = invitationTilawah.getId();
                    idReferral = invitationTilawah.getReferral();
                }
                // Start and end times are stored as millisecond strings, and the invitation id and
                // referral are null without an invitation.
                quranLog = new QuranLog("font_ayat", gson.toJson(pages), gson.toJson(locationLogQuran), "android", 1, String.valueOf(startRead), String.valueOf(currentTime), idInvitation, idReferral, sessionId, "create");
            }

            quranPresenter.insertQuranLog(quranLog);
        }
    }

    /**
     * Resizes the footer panel on rotation: it fills the parent in portrait and is 450dp high in
     * landscape.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentFooter.setLayoutParams(params);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            contentFooter.setLayoutParams(params);
        }
    }

    /**
     * Advances ayahPlaying by one, rolling into ayah 1 of the next surah only while surahPlaying
     * is below maxSurahNo. It returns whether the new position is still inside the range. The
     * state changes even when it returns false.
     */
    private boolean hasNextAyah(int maxSurahNo, int maxAyahNo) {
        QuranSurah surah = getQuranSurahById(surahPlaying);
        ayahPlaying += 1;
        if (ayahPlaying > surah.getNumAyah() && surahPlaying < maxSurahNo) {
            ayahPlaying = 1;
            surahPlaying += 1;
            isBismillahPlayed = false;
        }

        // Example with range end 3:5: at 2's last ayah the call moves to 3:1 and returns true; at
        // 3:5 it moves to 3:6, does not roll over because 3 is the end surah, and returns false
        // since 6 > 5.
        return (surahPlaying < maxSurahNo || (surahPlaying == maxSurahNo && ayahPlaying <= maxAyahNo));
    }

    /**
     * Rewinds the playing position to the range start for the next loop pass and re-arms the 1:1
     * prefix.
     */
    private void resetNextAyah() {
        surahPlaying = surahPlayStart;
        ayahPlaying = ayahPlayStart;
        isBismillahPlayed = false;
    }

    /**
     * Mirror of hasNextAyah. It steps back one ayah, dropping to the previous surah's last ayah
     * when it reaches 0 above minSurahNo, and returns whether the position is still at or after
     * the range start.
     */
    private boolean hasPrevAyah(int minSurahNo, int minAyahNo) {
        ayahPlaying -= 1;
        if (ayahPlaying == 0 && surahPlaying > minSurahNo) {
            surahPlaying -= 1;
            QuranSurah surah = getQuranSurahById(surahPlaying);
            ayahPlaying = surah.getNumAyah();
            isBismillahPlayed = false;
        }

        return (surahPlaying > minSurahNo || (surahPlaying == minSurahNo && ayahPlaying >= minAyahNo));
    }

    /**
     * Used when stepping back past the range start with loops left, so the next pass starts from
     * the range end.
     */
    private void resetPrevAyah() {
        surahPlaying = surahPlayEnd;
        ayahPlaying = ayahPlayEnd;
        isBismillahPlayed = false;
    }

    /**
     * Replays the clip already loaded. Calling start on a player whose playback completed plays it
     * again from the beginning, so no new preparation is needed.
     */
    private void playAgain() {
        if (isPlaying) {
            QuranAyah tmp = getQuranAyahDetail(surahPlaying, ayahPlaying);
            QuranFontBasePreference.setCurrentPlayAyahAdapterPosition(mContext, tmp.getId());
            notifyCurrentAdapterDataChanged();
            scrollToAyat(pageRunning, tmp.getId());
            mediaPlayer.start();
        }
    }

    /**
     * Plays the next ayah in range. At the end of the range, another pass starts while
     * playLoopCount < loopAyah. With loopAyah 2: pass 1 ends, the counter goes 1 to 2 and play
     * restarts; pass 2 ends, 2 < 2 fails, playback stops and the counter returns to 1.
     */
    private void playNextAyah(boolean updateNotification) {
        playCount = 1;
        if (hasNextAyah(surahPlayEnd, ayahPlayEnd)) {
            playAyah();
        } else {
            if (playLoopCount < loopAyah) {
                // The cap at 10 keeps the counter below 11, so a loopAyah of 11 repeats the range
                // until stopped.
                if (playLoopCount < 10) {
                    playLoopCount++;
                }
                resetNextAyah();
                playAyah();
            } else {
                stopPlayer(updateNotification, false);
                playLoopCount = 1;
            }
        }
    }

    /**
     * Same loop rules as playNextAyah, walking backwards and restarting from the range end. It
     * never updates the session, since it is only called from the session callback.
     */
    private void playPrevAyah() {
        playCount = 1;
        if (hasPrevAyah(surahPlayStart, ayahPlayStart)) {
            playAyah();
        } else {
            if (playLoopCount < loopAyah) {
                if (playLoopCount < 10) {
                    playLoopCount++;
                }
                resetPrevAyah();
                playAyah();
            } else {
                stopPlayer(false, false);
                playLoopCount = 1;
            }
        }
    }

    /**
     * Entry point for playing the ayah at surahPlaying/ayahPlaying; the file lookup and download
     * happen in downloadThenPlay.
     */
    private void playAyah() {

        // replace the VM policy, only detecting file URI exposure
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            builder.detectFileUriExposure();
        StrictMode.setVmPolicy(builder.build());

        // Above Android 10 the file is used without asking for storage permission. On older
        // versions, write-storage access is requested first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            downloadThenPlay();
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    // The permission answer can arrive after the user stopped playback, so it is
                    // checked again before playing.
                    if (isPlaying) {
                        downloadThenPlay();
                    }
                } else {
                    showToast(getString(R.string.info_permission_storage_access_murotal));
                }
            });
        }
    }

    /**
     * Points the UI at the ayah being played, then gets its audio. When streaming is on, the URL
     * is played directly. Otherwise a stored file is played, or it is downloaded first and played
     * from onComplete.
     */
    private void downloadThenPlay() {
        showPlayerInfo(false);

        QuranAyah tmp = getQuranAyahDetail(surahPlaying, ayahPlaying);
        // pageRunning uses the same unit as the pager for the current view mode, so scrollToAyat
        // and the resume check in playPauseAyah compare like with like.
        if (viewMode == ContentUtils.MODE_SURAH) {
            pageRunning = tmp.getSurah();
        } else if (viewMode == ContentUtils.MODE_JUZ) {
            pageRunning = tmp.getJuz();
        } else {
            pageRunning = tmp.getPage();
        }
        // Stores the playing ayah's id and posts SettingChangeEvent so the page fragments can mark
        // it.
        QuranFontBasePreference.setCurrentPlayAyahAdapterPosition(mContext, tmp.getId());
        notifyCurrentAdapterDataChanged();
        scrollToAyat(pageRunning, tmp.getId());

        // Remembers the qari this clip belongs to, so a resume with a different qari selected
        // fetches new audio instead of continuing the old clip.
        qariPlaying = selectedQari;

        int surahToPlay = surahPlaying;
        int ayahToPlay = ayahPlaying;
        // Before ayah 1 of any surah except 1 and 9, the 1:1 clip plays first; the completion
        // listener then sets the flag and plays the ayah itself.
        if (ayahPlaying == 1 && surahPlaying != 9 && surahPlaying != 1 && !isBismillahPlayed) {
            surahToPlay = 1;
            ayahToPlay = 1;
        }

        String audioUrl = ContentUtils.getAudioUrl(qariPlaying.getBaseUrl(), qariPlaying.getCode(),
                surahToPlay, ayahToPlay);

        boolean isStreaming = UserPreference.getQuranStreaming(this);
        if (isStreaming) {
            new Player(false).execute(audioUrl);
        } else {
            String targetFile = ContentUtils.getAudioFileName(this, qariPlaying.getCode(), surahToPlay, ayahToPlay);
            File file = new File(targetFile);
            // The file name depends on qari code, surah and ayah, so each clip is downloaded once
            // per qari.
            if (file.exists()) {
                new Player(true).execute(targetFile);
            } else {
                // The progress bar stays visible while downloading, and playPauseAyah refuses to
                // pause until it is hidden.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                // Secured qaris need an Authorization value. If it can't be obtained, an
                // IllegalAccessException is raised and its message is shown instead of
                // downloading.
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

    /**
     * Shows the pause icon, tints it by night or light mode and writes "surah:ayah - qari" into
     * the scrolling label. With updateNotification it also pushes the title to the media session
     * and tells it to play.
     */
    private void showPlayerInfo(boolean updateNotification) {
        imgPlay.setImageResource(R.drawable.ic_pause);

        boolean nightMode = QuranFontBasePreference.getQuranNightMode(this);
        int color;
        if (!nightMode) {
            color = Color.parseColor(UserPreference.getThemeQuran(this).getMainColor());
        } else {
            color = getResources().getColor(R.color.colorBlack);
        }
        ColorFilter cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        imgPlay.setColorFilter(cf);

        QuranSurah surah = getQuranSurahById(surahPlaying);
        txtSpinner.setText(surah.getSurahName() + ":" + ayahPlaying + " - " + selectedQari.getName());
        // Selecting the text view lets a marquee label scroll when the text is too long.
        txtSpinner.setSelected(true);

        if (updateNotification) {
            Bundle mediaInfo = new Bundle();
            // Metadata goes through the custom "METADATA" action, with the surah and ayah as title
            // and the qari name as subtitle.
            mediaInfo.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, surah.getSurahName() + " : " + ayahPlaying);
            mediaInfo.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, selectedQari.getName());
            MediaControllerCompat.getMediaController(this).getTransportControls().sendCustomAction("METADATA", mediaInfo);

            // Without this flag the session's PLAYING callback would call playPauseAyah and pause
            // the audio that just started.
            ignoreStateChanged = true;
            MediaControllerCompat.getMediaController(this).getTransportControls().play();
        }
    }

    /**
     * Finds the ayah with this surah and in-surah number, or null when the list has none yet.
     */
    private QuranAyah getQuranAyahDetail(int surahNo, int ayahNo) {
        QuranAyah result = null;
        for (QuranAyah tmp : quranAyahList) {
            if (tmp.getSurah() == surahNo && tmp.getAyah() == ayahNo) {
                result = tmp;
                break;
            }
        }

        return result;
    }

    private QuranAyah getQuranAyahById(int id) {
        QuranAyah result = null;
        for (QuranAyah item : quranAyahList) {
            if (item.getId() == id) {
                result = item;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the first ayah in list order with this page number.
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
     * Tapping the footer backdrop closes whichever panel is open.
     */
    @OnClick({R.id.contentFooter})
    void contentFooterListener() {
        hideFooterSetting();
    }

    /**
     * An empty click handler makes these views clickable, so taps on them do nothing.
     */
    @OnClick({R.id.lnBarrierSetting, R.id.rlBarrierPlayer})
    void barrierListener() {
    }

    /**
     * Plays from the tapped ayah over the default full range. stopPlayer first clears any earlier
     * pause, so this is a fresh start.
     */
    @OnClick(R.id.tvPlay)
    void playMurotal(View view) {
        FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_PLAY_MUROTAL", null);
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

        hideFooterSetting();
    }

    /**
     * Posts a share request for the tapped ayah on EventBus and disables the button for 5 seconds
     * to block repeat taps.
     */
    @OnClick(R.id.tvShare)
    void shareAyah(View view) {
        FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_SHARE_FONT", null);
        selectedQuranAyah.setSurah_name(this.selectedQuranSurah.getSurahName());
        view.setEnabled(false);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on a background thread, so re-enabling goes through the UI
                // thread. The timer then cancels itself.
                runOnUiThread(() -> view.setEnabled(true));
                timer.cancel();
            }
        }, 5000);

        Timber.d("send QuranEvent.SHARE");
        QuranEvent ev = new QuranEvent(QuranEvent.Action.SHARE, selectedQuranAyah);
        EventBus.getDefault().post(ev);

        hideFooterSetting();
    }

    /**
     * Copies the tapped ayah with its surah name and confirms with a toast showing the surah
     * number, surah name and ayah.
     */
    @OnClick(R.id.tvCopy)
    void copyAyah() {
        FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_COPY_FONT", null);
        this.selectedQuranAyah.setSurah_name(this.selectedQuranSurah.getSurahName());
        Utils.copyAyat(this, selectedQuranAyah);
        showToast(getString(R.string.copy_ayat_success_message, selectedQuranAyah.getSurah(), selectedQuranAyah.getSurah_name(), selectedQuranAyah.getAyah()));

        hideFooterSetting();
    }


    /**
     * Opens the bookmark dialog for the tapped ayah id.
     */
    @OnClick(R.id.tvBmAyat)
    void addBookmark() {
        FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_BOOKMARK_FONT", null);
        DialogFragment fragment = BookmarkDialog.newInstance(selectedQuranAyah.getId(), 1);
        fragment.show(getBaseFragmentManager(), BookmarkDialog.class.getSimpleName());

        hideFooterSetting();
    }

    /**
     * Saves the tapped ayah as a reading position with an empty name and marker id 0. Success or
     * failure comes back through the Tilawahku callbacks, which close the panel.
     */
    @OnClick(R.id.tvBmLastr)
    void addLastRead() {
        FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_LASTREAD_FONT", null);

        Tilawahku data = new Tilawahku();
        data.setName("");
        data.setPembatasId(0);
        data.setPage(selectedQuranAyah.getPage());
        data.setSurah(selectedQuranAyah.getSurah());
        data.setAyah(selectedQuranAyah.getAyah());
        data.setTypeQuran(ContentUtils.getQuranTypeCode("PER AYAT"));
        data.setPostDate(System.currentTimeMillis() + "");

        quranPresenter.insertOrReplaceTilawahku(data);
        // The last-read ayah id is also stored locally, and the fragments are notified so they can
        // redraw.
        QuranFontBasePreference.setQuranAyahLastRead(mContext, selectedQuranAyah.getId());
        notifyCurrentAdapterDataChanged();
    }

    @OnClick(R.id.imgSetting)
    void openSetting() {
        showFooterSetting(FOOTER_SETTING_PLAYER);
    }

    /**
     * Cycles the repeat count 0 → 2 → 3 → 5 → 10 → 0 and keeps spinnerRepeat on the matching
     * position; the current ayah's play count starts over.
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
     * Picks the icon for a repeat count; 0, like any value other than 2, 3, 5 or 10, gets the
     * default icon.
     */
    private void updatePlayMode(int mode) {
        switch (mode) {
            case 2:
                imgPlaymode.setImageResource(R.drawable.ic_repeat_white_2);
                break;
            case 3:
                imgPlaymode.setImageResource(R.drawable.ic_repeat_white_3);
                break;
            case 5:
                imgPlaymode.setImageResource(R.drawable.ic_repeat_white_5);
                break;
            case 10:
                imgPlaymode.setImageResource(R.drawable.ic_repeat_white_10);
                break;
            default:
                imgPlaymode.setImageResource(R.drawable.ic_repeat_forever_white);
                break;
        }
    }

    /**
     * Starts playback over the range chosen in the player panel. An invalid range only shows an
     * error, but the player has already been stopped by then.
     */
    @OnClick(R.id.btnSave)
    void savePlayerListener() {
        if (quranPlayerList != null) {
            quranPlayerList.clear();
        }

        stopPlayer(false, false);

        // A same-surah range is rejected when the end ayah id is below the start id; ranges across
        // surahs need only surahFrom ≤ surahTo.
        if (surahFrom > surahTo) {
            showToast(getString(R.string.error_invalid_surah_options));
        } else if (surahFrom == surahTo) {
            if (ayahTo < ayahFrom) {
                showToast(getString(R.string.error_invalid_ayah_options));
            } else {
                isPlaying = true;
                isChangePage = false;
                isBismillahPlayed = false;
                playCount = 1;

                surahPlayStart = surahFrom;
                // The spinners hold ayah ids, so each is turned into its in-surah number for the
                // playing position.
                ayahPlayStart = getQuranAyahById(ayahFrom).getAyah();
                surahPlayEnd = surahTo;
                ayahPlayEnd = getQuranAyahById(ayahTo).getAyah();
                surahPlaying = surahPlayStart;
                ayahPlaying = ayahPlayStart;

                playAyah();

                hideFooterSetting();
            }
        } else {
            isPlaying = true;
            isChangePage = false;
            isBismillahPlayed = false;
            playCount = 1;

            surahPlayStart = surahFrom;
            ayahPlayStart = getQuranAyahById(ayahFrom).getAyah();
            surahPlayEnd = surahTo;
            ayahPlayEnd = getQuranAyahById(ayahTo).getAyah();
            surahPlaying = surahPlayStart;
            ayahPlaying = ayahPlayStart;

            playAyah();

            hideFooterSetting();
        }
    }

    @OnClick(R.id.imgPlay)
    void playPauseQari() {
        playPauseAyah(true);
    }

    /**
     * Toggles playback. A fresh start after a page change begins at that unit's first ayah; a
     * plain fresh start returns to the last range start; a resume continues the paused clip, or
     * replays the current ayah if the qari changed.
     */
    public void playPauseAyah(boolean updateNotification) {
        if (isPlaying) {
            // While the progress bar is visible a download is running and there is no prepared
            // clip to pause.
            if (progressBar.getVisibility() == View.VISIBLE) {
                showToast(getString(R.string.wait_downloading_audio));
            } else {
                pausePlayer();

                if (updateNotification) {
                    // The session is told to pause, and its echo is ignored.
                    ignoreStateChanged = true;
                    MediaControllerCompat.getMediaController(QuranFontBaseActivity.this).getTransportControls().pause();
                }
            }
        } else {
            Timber.d("PLAYER: %s", "start playing");
            isPlaying = true;
            FirebaseAnalytics.getInstance(mContext).logEvent("PLAY_MUROTAL_FONT", null);
            // The else branch is a resume: isPause is set and no page change happened since.
            if (isChangePage || !isPause) {
                if (isChangePage) {
                    isChangePage = false;
                    isBismillahPlayed = false;
                    // An empty page list leaves the old position in place and logs an error, but
                    // playback still starts over the default range.
                    if (quranAyahPage != null && !quranAyahPage.isEmpty()) {
                        QuranAyah tmp = quranAyahPage.get(0);
                        surahPlaying = tmp.getSurah();
                        ayahPlaying = tmp.getAyah();
                    } else {
                        Throwable t = new Throwable(String.format("quranAyahPage is null or empty, last played surah and ayah: %d;%d", surahPlaying, ayahPlaying));
                        Timber.e(t);
                    }
                    surahPlayStart = 1;
                    ayahPlayStart = 1;
                    surahPlayEnd = 114;
                    ayahPlayEnd = 6;
                } else {
                    // Without a page change, a stopped player starts again at the start of the
                    // last range.
                    resetNextAyah();
                }

                playAyah();
            } else {
                // The pager returns to the unit holding the paused ayah before resuming.
                if (selectedPage != pageRunning) {
                    mViewPager.setCurrentItem(ContentUtils.getActualPosition(viewMode, pageRunning));
                }
                if (qariPlaying == null || !selectedQari.getCode().equals(qariPlaying.getCode())) {
                    playAyah();
                } else {
                    mediaPlayer.start();

                    showPlayerInfo(updateNotification);
                }
            }
        }
    }

    /**
     * Choosing an end surah reloads its ayah list into the end-ayah spinner, keeping the current
     * ayahTo selected when it is in the new list and position 0 otherwise.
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

    /**
     * Ayah spinner positions index quranAyahFromList and quranAyahToList, and ayah ids are stored,
     * not in-surah numbers.
     */
    @OnItemSelected(R.id.spinnerAyahFrom)
    void spinnerAyahFromListener(Spinner spinner, int position) {
        ayahFrom = quranAyahFromList.get(position).getId();
    }

    @OnItemSelected(R.id.spinnerAyahTo)
    void spinnerAyahToListener(Spinner spinner, int position) {
        ayahTo = quranAyahToList.get(position).getId();
    }

    /**
     * Position to repeat count: 0→0, 1→2, 2→3, 3→5, 4→10. The play mode icon is updated to match.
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

    /**
     * Position to loop count: 0→0, 1→2, 2→3, 3→5, 4→10, 5→11. In playNextAyah, 11 loops without
     * end.
     */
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

    /**
     * Saves the qari choice. If audio is actually sounding, it stops and the current ayah is
     * fetched again for the new qari.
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
     * Position 0 saves an empty code, and positions 1 to N save the code of downloaded translation
     * position−1. Position N+1 only logs an analytics event and leaves the setting unchanged.
     * Example with two downloads: positions 1 and 2 pick them, position 3 only logs.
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
            QuranFontBasePreference.setQuranTerjemah(this, code);
            notifyCurrentAdapterDataChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 rebuilds the translation spinner so newly downloaded translations
        // appear.
        if (requestCode == 103) {
            populateTerjemah();
        }
    }

    private void loadDataBookmarkFolders() {
    }

    /**
     * Stores the full ayah list, applies any intent target, builds the tab list for the current
     * mode and attaches a new adapter. It then loads the selected unit's ayahs and scrolls to the
     * last viewed or target ayah.
     */
    private void viewData(List<QuranAyah> list) {
        quranAyahList.clear();
        quranAyahList.addAll(list);

        // A surah target needs both surah and ayah above 0; a page target or an ayah id target
        // needs only its own value.
        if (goToPage > 0 || (goToSurah > 0 && goToAyah > 0) || goToAyahId > 0) {
            QuranAyah tmpAyah;
            if (goToAyahId > 0) {
                tmpAyah = getQuranAyahById(goToAyahId);
            } else if (goToPage > 0) {
                tmpAyah = getQuranAyahPage(goToPage);
            } else {
                tmpAyah = getQuranAyahDetail(goToSurah, goToAyah);
            }
            // The target ayah decides both the ayah to scroll to and the unit selected in the
            // current mode.
            lastViewAyah = tmpAyah.getId();
            if (viewMode == ContentUtils.MODE_JUZ) {
                selectedPage = tmpAyah.getJuz();
            } else if (viewMode == ContentUtils.MODE_SURAH) {
                selectedPage = tmpAyah.getSurah();
            } else {
                selectedPage = tmpAyah.getPage();
            }
        }

        if (viewMode == ContentUtils.MODE_JUZ) {
            buildJuz();
        } else if (viewMode == ContentUtils.MODE_SURAH) {
            buildSurah();
        } else {
            buildPage();
        }

        if (myPages.size() > 0) {
            // After reversal in surah mode, position 0 is surah 114 and position 113 is surah 1;
            // the ContentUtils position helpers convert between the two.
            Collections.reverse(myPages);
            pageAdapter = new FontPagerAdapter(getBaseFragmentManager(), myPages);
            mViewPager.setAdapter(pageAdapter);
            mViewPager.setVisibility(View.VISIBLE);
            tabSlider.setupWithViewPager(mViewPager);

            quranPresenter.loadDataAyahsByPage(viewMode, selectedPage, false);
            QuranFontBasePreference.setQuranAyahLastPage(mContext, selectedPage);

            scrollToAyat(selectedPage, lastViewAyah);
        }
    }

    /**
     * 30 juz tabs, numbered 1 to 30.
     */
    private void buildJuz() {
        myPages.clear();
        QuranPage quranPage;
        for (int i = 1; i < 31; i++) {
            quranPage = new QuranPage(i, getString(R.string.title_juz, i), ContentUtils.MODE_JUZ);
            myPages.add(quranPage);
        }
    }

    /**
     * 604 page tabs, numbered 1 to 604.
     */
    private void buildPage() {
        myPages.clear();
        QuranPage quranPage;
        for (int i = 1; i < 605; i++) {
            quranPage = new QuranPage(i, getString(R.string.title_page, i), ContentUtils.MODE_PAGE);
            myPages.add(quranPage);
        }
    }

    /**
     * 114 surah tabs titled with number and name. This needs the surah list; without it
     * getQuranSurahById returns null and the name lookup throws.
     */
    private void buildSurah() {
        myPages.clear();
        QuranPage quranPage;

        for (int i = 1; i < 115; i++) {
            String surahName = getQuranSurahById(i).getSurahName();
            quranPage = new QuranPage(i, getString(R.string.title_surah, i, surahName), ContentUtils.MODE_SURAH);
            myPages.add(quranPage);
        }
    }

    /**
     * Inflates the menu, shows icons in the overflow list, tints every icon white and sets the
     * night mode check box from the saved preference.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quran_font_base_menu, menu);
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this menu its own drawable state, so the color filter does not
                // change other users of the same icon resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            }
        }

        MenuItem mnNightMode = menu.findItem(R.id.btnNightMode);
        mnNightMode.setChecked(QuranFontBasePreference.getQuranNightMode(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the jump dialog seeded from the header ayah, or from ayah id 1, page 1 and surah 1
        // before any header is shown.
        if (id == R.id.btnPriority) {
            int id1 = 1;
            int page = 1;
            int surah = 1;
            if (displayedAyah != null) {
                id1 = displayedAyah.getId();
                page = displayedAyah.getPage();
                surah = displayedAyah.getSurah();
            }
            FirebaseAnalytics.getInstance(mContext).logEvent("MENU_JUMPTO_FONT", null);
            DialogFragment fragment = SearchQuranAyahPageDialog.newInstance(1, surah, id1, page);
            fragment.show(getBaseFragmentManager(), SearchQuranAyahPageDialog.class.getSimpleName());
            return true;
        }

        if (id == R.id.btnTranslateSearch) {
            FirebaseAnalytics.getInstance(mContext).logEvent("MENU_SEARCH_TRANSLATE_FONT", null);
            Intent intent = new Intent(this, SearchTerjemahActivity.class);
            startActivity(intent);
            return true;
        }

        // Flips and saves night mode, restyles the screen and posts SettingChangeEvent so the
        // pages redraw too.
        if (id == R.id.btnNightMode) {
            boolean nightMode = QuranFontBasePreference.getQuranNightMode(this);
            QuranFontBasePreference.setQuranNightMode(this, !nightMode);

            item.setChecked(!nightMode);
            if (!nightMode) {
                setNightMode();
                FirebaseAnalytics.getInstance(mContext).logEvent("MENU_NIGHT_MODE_FONT", null);
            } else {
                setLightMode();
                FirebaseAnalytics.getInstance(mContext).logEvent("MENU_LIGHT_MODE_FONT", null);
            }
            notifyCurrentAdapterDataChanged();

            return true;
        }

        if (id == R.id.btnSetting) {
            showFooterSetting(FOOTER_SETTING);

            return true;
        }

        if (id == R.id.btnInfo) {
            Intent infoD = new Intent(mContext, InfoDetailQuranActivity.class);
            infoD.putExtra(InfoDetailQuranActivity.EXTRA_TYPE, "PER AYAT");
            startActivity(infoD);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Night palette: black bars and panels, white labels, and a dark gray accent on buttons,
     * switches and seek bars.
     */
    public void setNightMode() {
        rlPlay.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        tabSlider.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        txtSpinner.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        rlFooterFont.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack6));
        DrawableCompat.setTint(imgSetting.getBackground(), ContextCompat.getColor(this, R.color.colorBlack6));

        int color = ContextCompat.getColor(this, R.color.colorBlack);
        ColorFilter cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        imgPlay.setColorFilter(cf);

        topFooter.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        lnSettingPlayer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        lbAyahFrom.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        lbAyahTo.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        lbRepeat.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        lbDelay.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        lbLoop.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack6));

        lnSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
        segmentView.setTintColor(ContextCompat.getColor(this, R.color.colorBlack6));

        lbTransliterasi.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        lbTerjemah.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        lbFontSize.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        lbFontSizeArabic.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

        switchTransliterasi.getTrackDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        switchTransliterasi.getThumbDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorBlack6), PorterDuff.Mode.SRC_IN);
        switchTerjemah.getTrackDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        switchTerjemah.getThumbDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorBlack6), PorterDuff.Mode.SRC_IN);

        SeekbarUtils.setProgressColor(seekbarFontSize, ContextCompat.getColor(this, R.color.colorBlack6));
        SeekbarUtils.setProgressColor(seekbarFontSizeArabic, ContextCompat.getColor(this, R.color.colorBlack6));
    }

    /**
     * Light palette from the saved theme: the main color for bars, buttons and switch tracks, and
     * the dark color for the divider, the settings button and the footer top.
     */
    public void setLightMode() {
        Theme theme = UserPreference.getThemeQuran(this);
        // Color.parseColor throws IllegalArgumentException if the theme's color text is not a
        // valid color.
        int mainColor = Color.parseColor(theme.getMainColor());
        int darkColor = Color.parseColor(theme.getDarkColor());

        rlPlay.setBackgroundColor(mainColor);
        mToolbar.setBackgroundColor(mainColor);
        tabSlider.setBackgroundColor(mainColor);
        txtSpinner.setBackgroundColor(mainColor);
        rlFooterFont.setBackgroundColor(mainColor);
        divider.setBackgroundColor(darkColor);
        DrawableCompat.setTint(imgSetting.getBackground(), darkColor);

        ColorFilter cfMain = new PorterDuffColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
        imgPlay.setColorFilter(cfMain);

        topFooter.setBackgroundColor(darkColor);
        lnSettingPlayer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        lbAyahFrom.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
        lbAyahTo.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
        lbRepeat.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
        lbDelay.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
        lbLoop.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
        btnSave.setBackgroundColor(mainColor);

        lnSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        segmentView.setTintColor(mainColor);

        lbTransliterasi.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
        lbTerjemah.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
        lbFontSize.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));
        lbFontSizeArabic.setTextColor(ContextCompat.getColor(this, R.color.colorBlack5));

        switchTransliterasi.getTrackDrawable().setColorFilter(cfMain);
        switchTransliterasi.getThumbDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        switchTerjemah.getTrackDrawable().setColorFilter(cfMain);
        switchTerjemah.getThumbDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);

        SeekbarUtils.setProgressColor(seekbarFontSize, mainColor);
        SeekbarUtils.setProgressColor(seekbarFontSizeArabic, mainColor);
    }

    /**
     * Returns null until onLoadBySurah has filled the surah list, or for an id not in it.
     */
    private QuranSurah getQuranSurahById(int id) {
        QuranSurah result = null;
        for (QuranSurah item : quranSurahList) {
            if (item.getId() == id) {
                result = item;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the first ayah of the surah, in list order.
     */
    private QuranAyah getQuranAyahBySurahId(int id) {
        QuranAyah result = null;
        for (QuranAyah item : quranAyahList) {
            if (item.getSurah() == id) {
                result = item;
                break;
            }
        }

        return result;
    }

    /**
     * Hides all three panels first, so the chosen one is the only one shown.
     */
    private void showFooterSetting(int which) {
        hideFooterSetting();
        switch (which) {
            case FOOTER_SUBMENU:
                rlFooter.setVisibility(View.VISIBLE);
                break;
            case FOOTER_SETTING_PLAYER:
                layerPlayer.setVisibility(View.VISIBLE);
                break;
            case FOOTER_SETTING:
                rlFooterSetting.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Back first closes an open panel. On leaving, it posts invitation and khataman events as
     * sticky, so later screens still receive them, and shuts down the audio service.
     */
    @Override
    public void onBackPressed() {
        if (isFooterSettingShowing()) {
            hideFooterSetting();
        } else {
            super.onBackPressed();

            if (invitationTilawah != null) {
                InvitationTilawahProgress progress = ReadingRules.hasInvitationProgress(this, invitationTilawah.getId());
                EventBus.getDefault().postSticky(new InvitationTilawahCompleteEvent(invitationTilawah, progress));
            }

            // Without an invitation, the first reading of the day raises the first-reading flag,
            // either when nothing was read before or the last reading was not today. The reading
            // time is then recorded.
            if (invitationTilawah == null) {
                long lastRead = UserPreference.getLastTimeTilawah(this);
                if (lastRead == 0 || !Utils.isToday(lastRead)) {
                    UserPreference.setFirstTilawahToday(this, true);
                }

                UserPreference.setLastTimeTilawah(this, new Date().getTime());
            }

            // The khataman reminder is posted only when the first-reading-today flag is not set.
            if (isKhataman && !UserPreference.isFirstTilawahToday(this)) {
                EventBus.getDefault().postSticky(new KhatamanReceivedEvent(KhatamanReceivedEvent.POP_REMINDER));
            }

            stopPlayer(false, true);
            mMediaBrowserCompat.disconnect();
        }
    }

    private boolean isFooterSettingShowing() {
        return rlFooter.getVisibility() == View.VISIBLE || layerPlayer.getVisibility() == View.VISIBLE || rlFooterSetting.getVisibility() == View.VISIBLE;
    }

    private void hideFooterSetting() {
        rlFooter.setVisibility(View.GONE);
        layerPlayer.setVisibility(View.GONE);
        rlFooterSetting.setVisibility(View.GONE);
    }

    /**
     * Scrolls to the first ayah of the chosen surah, on the tab for that ayah's juz, surah or
     * page, depending on the view mode.
     */
    @Subscribe
    public void onEventSearchQuranSurah(SearchQuranSurahDialogEvent event) {
        if (event != null) {
            QuranSurah quranSurah = event.getQuranSurah();
            QuranAyah quranAyah = getQuranAyahBySurahId(quranSurah.getId());
            if (viewMode == ContentUtils.MODE_JUZ) {
                scrollToAyat(quranAyah.getJuz(), quranAyah.getId());
            } else if (viewMode == ContentUtils.MODE_SURAH) {
                scrollToAyat(quranAyah.getSurah(), quranAyah.getId());
            } else {
                scrollToAyat(quranAyah.getPage(), quranAyah.getId());
            }
        }
    }

    /**
     * Fragments redraw through this event rather than through the adapter itself.
     */
    private void notifyCurrentAdapterDataChanged() {
        EventBus.getDefault().post(new SettingChangeEvent());
    }

    /**
     * Moves the pager to the unit, then, 200 ms later, asks that tab's fragment to scroll to the
     * ayah id. The delay gives the pager time to create and register the fragment; if it is still
     * missing, nothing scrolls.
     */
    private void scrollToAyat(final int page, final int ayatId) {
        mViewPager.setCurrentItem(ContentUtils.getActualPosition(viewMode, page), true);
        new Handler().postDelayed(() -> {
            PageFragment pageFragment = (PageFragment) pageAdapter.getRegisteredFragment(mViewPager.getCurrentItem());
            if (pageFragment != null) {
                pageFragment.scrollToAyat(ayatId);
            }
        }, 200);
    }

    /**
     * Jumps to an ayah id from the dialog; when that ayah is not on the requested page, the first
     * ayah of that page is used instead.
     */
    @Subscribe
    public void onEventSearchQuranGoto(QuranGotoEvent event) {
        if (event != null) {
            QuranAyah quranAyah = getQuranAyahById(event.getAyahId());
            if (quranAyah.getPage() != event.getPage()) {
                quranAyah = getQuranAyahPage(event.getPage());
            }

            if (viewMode == ContentUtils.MODE_JUZ) {
                scrollToAyat(quranAyah.getJuz(), quranAyah.getId());
            } else if (viewMode == ContentUtils.MODE_SURAH) {
                scrollToAyat(quranAyah.getSurah(), quranAyah.getId());
            } else {
                scrollToAyat(quranAyah.getPage(), quranAyah.getId());
            }
        }
    }

    /**
     * Clears the system UI visibility flags, so the status and navigation bars can show again.
     */
    protected void showStatusBar() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    // activity ini removes the status bar
    protected void removeStatusBar() {
        // Drops the title bar and makes the window full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Stores the surah list and fills both range surah spinners with "number. name" options.
     */
    @Override
    public void onLoadBySurah(List<QuranSurah> quranSurahList) {
        this.quranSurahList.clear();
        this.quranSurahList.addAll(quranSurahList);

        quranSurahFromList = quranSurahList;
        quranSurahToList = quranSurahList;

        this.updateSpinnerSurah(spinnerSurahFrom, quranSurahFromList);
        this.updateSpinnerSurah(spinnerSurahTo, quranSurahToList);

        // The ayah list may arrive first, and then the pager could not be built without the
        // surah names: build it now.
        if (pageAdapter == null && !quranAyahList.isEmpty()) {
            onLoadByAyah(new ArrayList<>(quranAyahList));
        }
    }

    /**
     * A failure while building the pager, such as a missing surah name, is logged instead of
     * crashing; onLoadBySurah retries the build later.
     */
    @Override
    public void onLoadByAyah(List<QuranAyah> quranAyahList) {
        try {
            this.viewData(quranAyahList);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Stores the selected unit's ayahs and titles the header from the ayah at the fragment's
     * current position, or the first ayah when that position is unknown or out of range.
     */
    @Override
    public void onLoadByPage(List<QuranAyah> ayahList) {
        quranAyahPage = ayahList;
        int currentPosition = -1;
        PageFragment pageFragment = (PageFragment) pageAdapter.getRegisteredFragment(mViewPager.getCurrentItem());
        if (pageFragment != null) {
            currentPosition = pageFragment.getCurrentPosition();
        }
        if (currentPosition >= 0 && currentPosition < quranAyahPage.size()) {
            updateHeaderTitle(quranAyahPage.get(currentPosition));
        } else if (quranAyahPage.size() != 0) {
            updateHeaderTitle(quranAyahPage.get(0));
        }
    }

    @Override
    public void onLoadByAllPage(List<QuranAyah> quranAyahPage) {
    }

    @Override
    public void onLoadAyahBySurah(List<QuranAyah> quranAyahPage) {
    }

    @Override
    public void onLoadTafsirByIds(List<QuranTafsir> tafsirList) {
    }

    @Override
    public void onLoadAyahBySurahNAyah(List<QuranAyah> quranAyahPage) {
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
     * Fills the qari spinner and reselects the saved qari by code, falling back to the first entry
     * when none matches.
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

    @Override
    public void onLoadTilawahkus(List<Tilawahku> tilawakuList) {
    }

    /**
     * Keeps the session log from the presenter, so later createLogQuran calls append to it instead
     * of creating a new log.
     */
    @Override
    public void onLoadQuranLog(QuranLog quranLog) {
        Timber.d("createLogQuran - updated : " + new Gson().toJson(quranLog));
        this.quranLog = quranLog;
    }

    /**
     * Confirms the saved reading position, tells other screens through EventBus and closes the
     * submenu.
     */
    @Override
    public void onSuccessInsertOrReplaceTilawahku() {
        showToast(getString(R.string.success_add_last_read));
        EventBus.getDefault().post(new TilawahkuActionEvent("insert"));
        hideFooterSetting();
    }

    @Override
    public void onErrorInsertOrReplaceTilawahku(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onSuccessDeleteTilawahkuByPembatasId(int id) {
        EventBus.getDefault().post(new TilawahkuActionEvent("delete"));
    }

    @Override
    public void onErrorDeleteTilawahkuByPembatasId(String errorMsg) {
    }

    @Override
    public void onErrorAyahBySurah(String errorMsg) {
    }

    @Override
    public void onLoadLog(List<QuranLog> logs) {
    }

    /**
     * A tap while a panel is open only closes it. Otherwise the tapped ayah and its surah become
     * the submenu target.
     */
    @Override
    public void onItemClick(int position, final QuranAyah obj) {
        if (isFooterSettingShowing()) {
            hideFooterSetting();
        } else {
            selectedQuranAyah = obj;
            selectedQuranSurah = getQuranSurahById(selectedQuranAyah.getSurah());
            if (selectedQuranSurah != null) {
                tvFooterSurah.setText(getString(R.string.surah_ayat, selectedQuranSurah.getId(), selectedQuranSurah.getSurahName(), selectedQuranAyah.getAyah()));
            }
            showFooterSetting(FOOTER_SUBMENU);
        }
    }

    /**
     * The pager keeps neighbouring tabs alive, so their fragments also report scrolls. Only an
     * ayah from the selected unit updates the header and the saved last viewed ayah.
     */
    @Override
    public void onScrolled(int position, QuranAyah obj) {
        //True jika onScorolled di panggil saat view standby
        boolean isAyahVisible;
        if (viewMode == ContentUtils.MODE_JUZ) {
            isAyahVisible = selectedPage == obj.getJuz();
        } else if (viewMode == ContentUtils.MODE_SURAH) {
            isAyahVisible = selectedPage == obj.getSurah();
        } else {
            isAyahVisible = selectedPage == obj.getPage();
        }

        if (isAyahVisible) {
            updateHeaderTitle(obj);
            QuranFontBasePreference.setQuranAyahLastViewed(mContext, obj.getId());
        }
    }

    /**
     * Download progress goes straight to the progress bar; a failure hides it and shows a
     * no-connection message.
     */
    @Override
    public void onProgress(String filename, int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onFailure(String filename, String message) {
        showToast(getString(R.string.error_display_murotal_no_internet));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailDownload(String message, int page) {
    }

    /**
     * The finished download is played as a local file.
     */
    @Override
    public void onComplete(String filename) {
        progressBar.setVisibility(View.GONE);
        new Player(true).execute(filename);
    }

    @Override
    public void onProgressDownload(int page) {
    }

    /**
     * Pausing keeps the prepared clip, so playPauseAyah can resume with start.
     */
    private void pausePlayer() {
        mediaPlayer.pause();
        imgPlay.setImageResource(R.drawable.ic_play);
        isPlaying = false;
        isPause = true;
    }

    /**
     * Stops and resets the player, then either shuts the session service down (killService) or
     * just stops its playback (updateNotification). With neither, only local state changes.
     */
    private void stopPlayer(boolean updateNotification, boolean killService) {
        isPlaying = false;
        isChangePage = false;
        isPause = false;
        imgPlay.setImageResource(R.drawable.ic_play);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // reset returns the MediaPlayer to its idle state, so a later Player task can set a
            // new data source on it.
            mediaPlayer.reset();
        }

        try {
            if (killService) {
                MediaControllerCompat.getMediaController(this).getTransportControls().sendCustomAction("STOP", null);
            } else if (updateNotification) {
                // The session is told to stop, and its echo is ignored.
                ignoreStateChanged = true;
                MediaControllerCompat.getMediaController(QuranFontBaseActivity.this).getTransportControls().stop();
            }
        } catch (Exception e) {
            // Failures talking to the session are only logged, so local stopping still completes.
            Timber.e(e);
        }
    }

    /**
     * Collects all ayahs of a surah in list order, for the range ayah spinners.
     */
    private ArrayList<QuranAyah> getQuranAyahBySurah(int idSurah) {
        ArrayList<QuranAyah> result = new ArrayList<>();
        for (QuranAyah item : quranAyahList) {
            if (idSurah == item.getSurah()) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Returns the list index of an ayah id, or 0 when the id is absent.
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

    /**
     * No selection is passed, so the spinner keeps its default first position.
     */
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
        // the "to" spinner keeps the end ayah selected, the others the start ayah
        int selectedAyahId = spinner == spinnerAyahTo ? ayahTo : ayahFrom;
        updateSpinner(spinner, options, getPositionAyah(ayahs, selectedAyahId));
    }

    /**
     * A negative index leaves the selection alone.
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
     * Writes the header title, stores the header ayah, preloads the player range while idle and
     * closes out the reading log when the page changes.
     */
    private void updateHeaderTitle(QuranAyah quranAyah) {
        displayedAyah = quranAyah;
        QuranSurah quranSurah = getQuranSurahById(quranAyah.getSurah());
        String title;
        // Surah mode shows juz and page; juz mode shows surah and page on two lines; page mode
        // shows surah and juz, with the juz line added inside the surah name argument.
        if (viewMode == ContentUtils.MODE_SURAH) {
            title = getString(R.string.title_juz, quranAyah.getJuz()) + " | "
                    + getString(R.string.title_page, quranAyah.getPage());
        } else if (viewMode == ContentUtils.MODE_JUZ) {
            title = getString(R.string.title_surah, quranAyah.getSurah(), quranSurah.getSurahName()) + "\n"
                    + getString(R.string.title_page, quranAyah.getPage());
        } else {
            title = getString(R.string.title_surah, quranAyah.getSurah(), quranSurah.getSurahName() + "\n" + getString(R.string.title_juz, quranAyah.getJuz()));
        }
        tvSurah.setText(title);

        // While idle, the range spinners follow the unit on screen.
        if (!isPlaying) {
            // preload
            loadDefaultPlayerSurahAyah();
        }

        // On the first call pageToLog is 0, so createLogQuran(0, 0) runs; like any other call, it
        // records nothing unless 5 seconds have passed.
        if (pageToLog != quranAyah.getPage()) {
            createLogQuran(pageToLog, surahToLog);
            pageToLog = quranAyah.getPage();
            surahToLog = quranAyah.getSurah();
            startRead = new Date().getTime();
            startPauseRead = 0;
            pauseReadDuration = 0;
        }
    }

    /**
     * Sets the default player range from the first to the last ayah of the current unit, selects
     * both surah spinners and rebuilds both ayah spinners on those ayah ids.
     */
    private void loadDefaultPlayerSurahAyah() {
        if (quranAyahPage.size() > 0) {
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

    /**
     * Only records an analytics event.
     */
    @OnClick(R.id.themePicker)
    void themePicker() {
        String logTitle = String.format("CHANGE_%s", "PICKER");
        FirebaseAnalytics.getInstance(this).logEvent(logTitle, null);
    }

    /**
     * Maps the five theme buttons to the first five entries of Theme.getThemes; theme1 and any
     * other view fall back to the first entry.
     */
    @OnClick({R.id.theme1, R.id.theme2, R.id.theme3, R.id.theme4, R.id.theme5})
    void themeListener(View v) {
        Theme theme = Theme.getThemes(this).get(0);
        switch (v.getId()) {
            case R.id.theme2:
                theme = Theme.getThemes(this).get(1);
                break;
            case R.id.theme3:
                theme = Theme.getThemes(this).get(2);
                break;
            case R.id.theme4:
                theme = Theme.getThemes(this).get(3);
                break;
            case R.id.theme5:
                theme = Theme.getThemes(this).get(4);
                break;
        }

        updateTheme(theme);

        // The event name is built from the theme title and passed through Utils.sanitizeLogTitle
        // first.
        String logTitle = Utils.sanitizeLogTitle(String.format("CHANGE_%s", theme.getTitle()));
        FirebaseAnalytics.getInstance(this).logEvent(logTitle, null);
    }

    /**
     * Switches between page, juz and surah tabs and rebuilds the pager around the ayah now on
     * screen.
     */
    @OnClick({R.id.rbPage, R.id.rbJuz, R.id.rbSurah})
    void selectViewMode(RadioButton rb) {
        hideFooterSetting();
        showToastLong(getString(R.string.change_view_processing));
        switch (rb.getId()) {
            case R.id.rbPage:
                viewMode = ContentUtils.MODE_PAGE;
                break;
            case R.id.rbSurah:
                viewMode = ContentUtils.MODE_SURAH;
                break;
            case R.id.rbJuz:
                viewMode = ContentUtils.MODE_JUZ;
                break;
        }

        reloadView();
    }

    /**
     * Saves the mode, takes the ayah at the current fragment position (or the unit's first ayah
     * when that position is past the list), and rebuilds the tabs in reverse order. The existing
     * adapter is notified and the pager scrolls to that ayah in the new mode.
     */
    void reloadView() {
        QuranFontBasePreference.setQuranAyahViewMode(mContext, viewMode);
        PageFragment pageFragment = (PageFragment) pageAdapter.getRegisteredFragment(mViewPager.getCurrentItem());
        int currentPosition = pageFragment.getCurrentPosition();

        QuranAyah quranAyah = quranAyahPage.get(0);
        if (currentPosition < quranAyahPage.size()) {
            quranAyah = quranAyahPage.get(currentPosition);
        }

        if (viewMode == ContentUtils.MODE_JUZ) {
            selectedPage = quranAyah.getJuz();
            buildJuz();
        } else if (viewMode == ContentUtils.MODE_SURAH) {
            selectedPage = quranAyah.getSurah();
            buildSurah();
        } else {
            selectedPage = quranAyah.getPage();
            buildPage();
        }

        if (myPages.size() > 0) {
            Collections.reverse(myPages);
            pageAdapter.notifyDataSetChanged();
            // As with a swipe, a mode change while idle makes the next play start at the new unit.
            isChangePage = !isPlaying;
            QuranFontBasePreference.setQuranAyahLastPage(mContext, selectedPage);
            scrollToAyat(selectedPage, quranAyah.getId());
        }
    }

    /**
     * Checks the radio button that matches the mode; any mode other than juz or surah checks the
     * page button.
     */
    private void checkViewMode(int viewMode) {
        if (viewMode == ContentUtils.MODE_JUZ) {
            segmentView.check(R.id.rbJuz);
        } else if (viewMode == ContentUtils.MODE_SURAH) {
            segmentView.check(R.id.rbSurah);
        } else {
            segmentView.check(R.id.rbPage);
        }
    }

    /**
     * Hides the old theme's check mark, saves and marks the new theme, and restyles only in light
     * mode, since night mode ignores theme colors.
     */
    private void updateTheme(Theme theme) {
        Theme oldTheme = UserPreference.getThemeQuran(this);
        switch (oldTheme.getId()) {
            case 1:
                checkTheme1.setVisibility(View.GONE);
                break;
            case 2:
                checkTheme2.setVisibility(View.GONE);
                break;
            case 3:
                checkTheme3.setVisibility(View.GONE);
                break;
            case 4:
                checkTheme4.setVisibility(View.GONE);
                break;
            case 5:
                checkTheme5.setVisibility(View.GONE);
                break;
        }

        UserPreference.setThemeQuran(this, theme);
        setCheckedTheme(theme);

        if (!QuranFontBasePreference.getQuranNightMode(this)) {
            setLightMode();
            notifyCurrentAdapterDataChanged();
        }
    }

    private void setCheckedTheme(Theme theme) {
        switch (theme.getId()) {
            case 1:
                checkTheme1.setVisibility(View.VISIBLE);
                break;
            case 2:
                checkTheme2.setVisibility(View.VISIBLE);
                break;
            case 3:
                checkTheme3.setVisibility(View.VISIBLE);
                break;
            case 4:
                checkTheme4.setVisibility(View.VISIBLE);
                break;
            case 5:
                checkTheme5.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Adds the time a popup stays open to pauseReadDuration. Example: shown at 100,000 ms and
     * hidden at 130,000 ms adds 30,000 ms, which the next log entry subtracts.
     */
    @Subscribe
    public void onPopup(PopupEvent event) {
        if (event != null) {
            if (event.isShow()) {
                startPauseRead = new Date().getTime();
            } else if (startPauseRead > 0) {
                long now = new Date().getTime();
                pauseReadDuration += (now - startPauseRead);

                startPauseRead = 0;
            }
        }
        if (event != null) {
            Timber.d("createLogQuran - Popup " + event.isShow() + ", startPause " + startPauseRead + ", pauseDuration " + pauseReadDuration);
        }
    }

    /**
     * Gesture listener that accepts every single tap.
     */
    private static class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    /**
     * Prepares the shared MediaPlayer off the main thread with a URL or file path. The prepared
     * listener set in onCreate then starts playback; onPostExecute resets the play state if
     * preparation failed.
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
            // Streaming needs a network connection; local files skip the check.
            if (!playOffline) {
                boolean isNetworkConnectionAvailable = Utils.isNetworkAvailable(mContext);
                if (!isNetworkConnectionAvailable) {
                    return false;
                }
            }

            boolean prepared = false;

            try {
                // Reset first, because setDataSource is only allowed on an idle player.
                mediaPlayer.reset();
                // A secured qari's stream gets an Authorization header; local files and open
                // streams use the plain path.
                if (!playOffline && qariPlaying.isSecured()) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", ContentUtils.getAuthorization(QuranFontBaseActivity.this));
                    mediaPlayer.setDataSource(QuranFontBaseActivity.this, Uri.parse(strings[0]), headers);
                } else {
                    mediaPlayer.setDataSource(strings[0]);
                }
                // prepare blocks until the source is ready, which is why it runs here and not on
                // the main thread.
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
            // On failure the player is marked stopped, the play icon returns and a no-connection
            // message is shown.
            if (!aBoolean) {
                isPlaying = false;
                isPause = false;
                imgPlay.setImageResource(R.drawable.ic_play);
                showToast(getString(R.string.error_display_murotal_no_internet));
            }
        }
    }

}
