/*
 * Shows one TajwidLaw passed in as a parcelable extra, with an example image chosen by Quran type
 * and night mode, and plays an audio sample for it. Taps on the audio card or play button run
 * playTajwid, whose isPlaying, isPaused and isDownloading flags decide between pausing, resuming
 * and a fresh load. A fresh load either reuses a cached file or downloads it through
 * DownloadPresenter, whose onComplete or onFailure callbacks continue the flow. The Player task
 * then prepares the MediaPlayer off the main thread. The share menu item builds a text with a
 * short link and logs the share when the chooser returns RESULT_OK.
 */
package com.briritor.qbquran.views.infotajwid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.LocationPoint;
import com.briritor.qbquran.data.LocationUser;
import com.briritor.qbquran.data.ShareBody;
import com.briritor.qbquran.data.TajwidLaw;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.presenters.DownloadPresenter;
import com.briritor.qbquran.presenters.SharePresenter;
import com.briritor.qbquran.views.DownloaderView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class TajwidDetailActivity extends BaseActivity implements DownloaderView {

    /**
     * Intent key under which callers such as InfoTajwidActivity put the TajwidLaw parcelable.
     */
    public static final String EXTRA_DATA = "extra_data";

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.mToolbar)
    Toolbar toolbar;

    @BindView(R.id.mScroll)
    NestedScrollView mScroll;
    @BindView(R.id.lnTitle)
    LinearLayout lnTitle;
    @BindView(R.id.lnMain)
    LinearLayout lnMain;
    @BindView(R.id.rlCardAudio)
    CardView rlCardAudio;


    @BindView(R.id.txtArabic)
    TextView txtArabic;
    @BindView(R.id.txtLawName)
    TextView txtLawName;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.txtTitleSubDesc)
    TextView txtTitleSubDesc;
    @BindView(R.id.txtSubDesc)
    TextView txtSubDesc;
    @BindView(R.id.txtTitleExample)
    TextView txtTitleExample;
    @BindView(R.id.txtAudio)
    TextView txtAudio;
    @BindView(R.id.imgExample)
    ImageView imgExample;
    @BindView(R.id.icPlay)
    ImageButton imgPlay;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private DownloadPresenter presenter;
    private MediaPlayer mediaPlayer;

    /**
     * True from the moment playback is requested, including while permission, download or
     * preparation is still pending; onPrepared starts the player only while it is true.
     */
    private boolean isPlaying = false;
    /**
     * True after a pause, so the next play request calls start() to resume instead of loading the
     * file again.
     */
    private boolean isPaused = false;
    /**
     * Set while DownloadPresenter fetches the audio; during that time play and pause requests only
     * show a wait message.
     */
    private boolean isDownloading = false;
    private String audiourl;
    private TajwidLaw data;
    /**
     * Text last sent through the share chooser, kept so logShare can report it once the chooser
     * returns.
     */
    private String sharedContent;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_tajwid_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle("");
        setupToolbar(toolbar, v -> onBackPressed());
        Objects.requireNonNull(getSupportActionBar()).setTitle(null);

        // The presenter reports download results back through the DownloaderView callbacks below,
        // and it is detached in onDestroy.
        presenter = new DownloadPresenter(mContext);
        presenter.attachView(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = bundle.getParcelable(EXTRA_DATA);
            // The audio file is named after the law id, and downloadThenPlay derives the local
            // file name from this URL, so each law maps to one cached file.
            audiourl = "https://source.tajwid-audio.example/audio/tajwid/" + data.getId() + ".mp3";

            txtArabic.setText(data.getArabic());
            txtLawName.setText(data.getLawName());
            txtDesc.setText(data.getLawInfo());

            txtSubDesc.setText(Utils.displayHTML(data.getLawDesc()));
            // A null or empty section title hides its TextView instead of leaving an empty line.
            if (data.getTitleLawDesc() == null || data.getTitleLawDesc().isEmpty()) {
                txtTitleSubDesc.setVisibility(View.GONE);
            } else {
                txtTitleSubDesc.setText(data.getTitleLawDesc());
                txtTitleSubDesc.setVisibility(View.VISIBLE);
            }

            String titleExample = String.format("Contoh bacaan %s", data.getLawName());
            txtTitleExample.setText(titleExample);
            // The Indonesia image is the default. "MADINAH" and "MADINAH TAJWID", in any case,
            // switch to the Madinah image. Each of the two has its own night image, used when the
            // filter is "Night Mode".
            String quranType = QuranImagePreference.getLastPosition(mContext).toLowerCase();
            int imageExample = data.getImageIndonesia();
            if (quranType.equalsIgnoreCase("MADINAH") || quranType.equalsIgnoreCase("MADINAH TAJWID")) {
                imageExample = data.getImageMadinah();
                if(QuranImagePreference.getFilterImage(this).equals("Night Mode")){
                    imageExample = data.getImageMadinahNight();
                }
            } else {
                if(QuranImagePreference.getFilterImage(this).equals("Night Mode")){
                    imageExample = data.getImageIndonesiaNight();
                }
            }
            imgExample.setImageResource(imageExample);

            // Color.parseColor throws IllegalArgumentException if the law's color string cannot be
            // parsed.
            lnTitle.setBackgroundColor(Color.parseColor(data.getColor()));
            mToolbar.setBackgroundColor(Color.parseColor(data.getColor()));
        }
        // Runs whether or not extras were present, so the night colors also apply to a screen with
        // no law shown.
        if(QuranImagePreference.getFilterImage(this).equals("Night Mode")){
            mScroll.setBackgroundColor(ContextCompat.getColor(this,R.color.colorDarkBlue4));
            lnMain.setBackgroundColor(ContextCompat.getColor(this,R.color.colorDarkBlue4));
            rlCardAudio.setCardBackgroundColor(ContextCompat.getColor(this,R.color.colorBlack9));
            txtAudio.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            txtTitleSubDesc.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            txtTitleExample.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
            txtSubDesc.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
        }

        // The player and its listeners must exist before the first tap, because playTajwid and
        // Player use mediaPlayer directly.
        bindMediaPlayer();

    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 300 is the request code that share passes to startActivityForResult; results for it
        // never reach super, and only RESULT_OK is logged.
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                logShare();
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.rlCardAudio, R.id.icPlay})
    void audioListener() {
        // The icon is chosen after playTajwid has changed the flags: it shows pause while playback
        // is requested or pending, and play after a pause.
        playTajwid(audiourl);
        imgPlay.setImageResource(
            isPlaying ? R.drawable.ic_pause : R.drawable.ic_play
        );
    }

    /**
     * Cases: playing and downloading shows a wait message; playing and not downloading pauses; not
     * playing and paused resumes; not playing, not paused and downloading shows the wait message
     * with isPlaying left true; otherwise a fresh load starts.
     */
    private void playTajwid(String audiourl) {
        if (isPlaying) {
            if (isDownloading)
                showToast(getString(R.string.wait_downloading_audio));
            else
                pausePlayer();
        } else {
            keepScreenOn(true);
            isPlaying = true;
            if (isPaused)
                mediaPlayer.start();
            else {
                if (isDownloading)
                    showToast(getString(R.string.wait_downloading_audio));
                else
                    playAudio(audiourl);
            }
        }
    }

    private void keepScreenOn(boolean keepOn) {
        mScroll.setKeepScreenOn(keepOn);
    }

    private void playAudio(String audiourl) {
        /*Check download*/

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // On API 18 and up the new VM policy detects file URIs exposed to other apps; setVmPolicy
        // replaces the process-wide policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        StrictMode.setVmPolicy(builder.build());

        // Above Android 10 (API 29) the download goes ahead with no permission request. On API 29
        // and below, WRITE_EXTERNAL_STORAGE is requested first, and a refusal resets isPlaying and
        // shows a message.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            downloadThenPlay(audiourl);
        } else {


            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted)
                        downloadThenPlay(audiourl);
                    else {
                        isPlaying = false;
                        showToast(getString(R.string.info_permission_storage_access_azan));
                    }
                });
        }
    }

    private void downloadThenPlay(String audiourl) {
        // For a URL ending in "12.mp3" the cache file is built from "12.mp3", so playing the same
        // law again finds the file and skips the download.
        String name = URLUtil.guessFileName(audiourl, null, null);
        String targetFile = ContentUtils.getZikirFileName(mContext, name);
        File file = new File(targetFile);

        // A cached file goes straight to Player; otherwise the progress bar stays visible until
        // onComplete or onFailure.
        if (file.exists())
            new Player().execute(targetFile);
        else {
            isDownloading = true;
            progressBar.setVisibility(View.VISIBLE);
            try {
                presenter.downloadFileByUrl(ContentUtils
                    .getAuthorization(this), audiourl, targetFile, "audio/*");
            } catch (IllegalAccessException e) {
                isDownloading = false;
                isPlaying = false;
                progressBar.setVisibility(View.GONE);
                showToast(e.getMessage());
            }
        }
    }

    private void bindMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Fires once prepare() in Player succeeds. Because it starts only while isPlaying is true,
        // a pause that arrives during preparation keeps the player silent.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (isPlaying) {
                    isPaused = false;
                    mp.start();
                }
            }
        });
        // At the end of the clip the flags return to idle and the icon to play, so the next tap
        // finds the cached file and reloads it through Player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPaused = false;
                isPlaying = false;
                imgPlay.setImageResource(R.drawable.ic_play);
            }
        });
    }

    /**
     * The flags are cleared first so that a pending onPrepared will not start playback. The lock
     * is shared with Player's background prepare, and pause() is called only when the player is
     * actually running.
     */
    private void pausePlayer() {
        isPaused = true;
        isPlaying = false;
        synchronized (mediaPlayer) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
        }
    }

    /**
     * Stops, resets and releases the player, which cannot be used afterwards. Only onDestroy calls
     * it.
     */
    private void stopPlayer() {
        isPaused = false;
        isPlaying = false;
        if (mediaPlayer != null) {
            synchronized (mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        }
    }

    @Override
    public void onProgress(String url, int progress) {

    }

    @Override
    public void onProgressDownload(int page) {

    }

    @Override
    public void onFailure(String url, String err) {
        // Resets the state so the next tap starts a fresh download attempt.
        isDownloading = false;
        isPlaying = false;
        progressBar.setVisibility(View.GONE);
        showToast(getString(R.string.error_download_content));
    }

    @Override
    public void onFailDownload(String url, int page) {

    }

    @Override
    public void onComplete(String targetPath) {
        isDownloading = false;
        progressBar.setVisibility(View.GONE);
        // The file plays only if playback is still requested; otherwise it stays cached for the
        // next tap.
        if (isPlaying)
            new Player().execute(targetPath);
    }

    /**
     * Prepares the audio file on a background thread under the mediaPlayer lock; reset() first
     * lets the same player take a new source after completion or an earlier load. Starting is left
     * to the prepared listener.
     */
    class Player extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean prepared = false;

            try {
                synchronized (mediaPlayer) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(strings[0]);
                    mediaPlayer.prepare();
                }
                prepared = true;

            } catch (Exception e) {
                Timber.e(e);
            }
            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // On failure the flags and icon return to idle and the download error message is
            // shown.
            if (!aBoolean) {
                isPlaying = false;
                isPaused = false;
                imgPlay.setImageResource(R.drawable.ic_play);
                showToast(getString(R.string.error_download_content));
            }

        }
    }

    private void logShare() {
        LocationUser userLoc = UserPreference.getUserLocation(mContext);
        // The coordinates go in longitude, latitude order.
        double[] location = new double[]{
            userLoc.getLongitude(),
            userLoc.getLatitude()
        };
        new SharePresenter(mContext).share(
            new ShareBody(ShareBody.TAJWID, "sosmed", sharedContent, new LocationPoint(location), userLoc.getKabupaten()));
    }

    private void share(final TajwidLaw tajwid) {
        final String userId = UserPreference.getUserId(mContext);
        // The text is built inside the success callback because it needs the short link; the 300
        // request code ties the chooser result back to onActivityResult.
        Utils.shareInvitation("tajwid", tajwid.getId(), userId, new OnSuccessListener<ShortDynamicLink>() {
            @Override
            public void onSuccess(ShortDynamicLink shortDynamicLink) {
                String shortLink = shortDynamicLink.getShortLink().toString();
                // Six parts separated by blank lines: name, Arabic text, info, section title
                // (empty if null), description with its HTML rendered, and a footer with the link.
                sharedContent = String.format("%s\n\n%s\n\n%s\n\n%s\n\n%s\n\n%s",
                    tajwid.getLawName(),
                    tajwid.getArabic(),
                    tajwid.getLawInfo(),
                    tajwid.getTitleLawDesc() == null ? "" : tajwid.getTitleLawDesc(),
                    Utils.displayHTML(tajwid.getLawDesc()),
                    mContext.getString(R.string.share_footer, shortLink));
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharedContent);
                sendIntent.setType("text/plain");
                startActivityForResult(Intent.createChooser(sendIntent, mContext.getString(R.string.share_tajwid_title_chooser, tajwid.getLawName())), 300);
            }
        }, "share tajwid");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.donasi_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.shareDonasi:
                // Disables the share item for 2000 ms to block repeated taps. The Timer runs on
                // its own thread, so re-enabling goes through runOnUiThread, and cancel ends that
                // thread.
                item.setEnabled(false);
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> item.setEnabled(true));
                        timer.cancel();
                    }
                }, 2000);

                // data is set only when the activity was started with extras.
                share(data);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
