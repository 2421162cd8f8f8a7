/*
 * A bound service downloads one qari's murotal audio, one ayah file at a time, over an inclusive
 * ayah range of a surah. Clients bind to get the instance and call downloadContent. That method
 * either skips a file already on disk and recurses to the next ayah, or hands the URL to
 * DownloadPresenter. The presenter's onComplete or onProgressDownload callback then advances
 * selectedAyah and calls downloadContent again, until endAyah is reached and MurotalDownloadDone
 * is posted on EventBus. The isStop flag, toggled by cancelDownload and enableDownload, keeps new
 * network requests from starting.
 */
package com.briritor.qbquran.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.QariDownload;
import com.briritor.qbquran.data.QariDownloadState;
import com.briritor.qbquran.data.bus.MurotalDownloadDone;
import com.briritor.qbquran.data.bus.MurotalDownloadProgressEvent;
import com.briritor.qbquran.data.bus.QuranDownloadProgressEvent;
import com.briritor.qbquran.data.preference.QariDownloadPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.presenters.DownloadPresenter;
import com.briritor.qbquran.views.DownloaderView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DownloadMurotalService extends Service implements DownloaderView {

    private static final String TAG = "MUROTAL_SERVICE";
    public static final String EXTRA_BASE_URL = "EXTRA_BASE_URL";
    public static final String EXTRA_CODE = "EXTRA_CODE";
    public static final String EXTRA_SECURED = "EXTRA_SECURED";

    /**
     * Returns this same service instance, so bound clients call downloadContent, cancelDownload
     * and enableDownload on it directly.
     */
    private final IBinder binder = new DownloadMurotalBinder();
    private String baseUrl;
    private int selectedSurah;
    private int selectedAyah;
    private int endAyah;
    private String code;
    private boolean secured;
    /**
     * Set by cancelDownload and cleared by enableDownload. It gates only the network branch of
     * downloadContent and the continuation in onComplete; skipping files already on disk still
     * proceeds.
     */
    private boolean isStop = false;

    private DownloadPresenter presenter;

    public class DownloadMurotalBinder extends Binder {
        public DownloadMurotalService getService() {
            return DownloadMurotalService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The service is the presenter's view, so every download result comes back through the
        // DownloaderView callbacks below. Attaching here ensures this happens before any client
        // can bind and call downloadContent.
        presenter = new DownloadPresenter(this.getApplicationContext());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.cancelDownload();
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Work arrives only through the binder, so a start request does nothing and the system is
        // not asked to recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The extras are read only here. Because onUnbind returns true, later binds go to
        // onRebind, which is not overridden, so these fields keep their first values.
        baseUrl = intent.getStringExtra(EXTRA_BASE_URL);
        code = intent.getStringExtra(EXTRA_CODE);
        secured = intent.getBooleanExtra(EXTRA_SECURED, false);

        // Restore the last saved ayah for this qari and the selected surah
        List<QariDownload> listQariState = QariDownloadPreference.getQariDownload(this);
        if (listQariState != null){
            for (QariDownload qariDownload :listQariState){
                if (qariDownload.getCode().equalsIgnoreCase(code)) {
                    List<QariDownloadState> qariDownloadStates = qariDownload.getQariDownloadState();
                    if (qariDownloadStates != null) {
                        for (QariDownloadState qariDownloadState : qariDownloadStates) {
                            // At bind time selectedSurah is whatever the last downloadContent set,
                            // or 0 on a fresh instance. Only the first state saved for that surah
                            // under the first qari whose code matches, ignoring case, is used.
                            if (selectedSurah == qariDownloadState.getSurah()) {
                                selectedAyah = qariDownloadState.getAyahId();
                                break;
                            }
                        }
                    }
                    break;
                }

            }
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops any transfer in progress once clients unbind. Returning true makes the system call
        // onRebind for the next client.
        presenter.cancelDownload();

        return true;
    }

    /**
     * The range is inclusive. For example, with ayah 3 to 5 where 3 and 4 are already on disk,
     * progress is posted for 4 and 5 with no network use, then 5 is downloaded. When the last ayah
     * already exists, the chain ends here and posts a MurotalDownloadDone.
     */
    public void downloadContent(int surah, int ayah, int endAya) {
        Log.i(TAG, "downloadContent: downlaod now");
        Log.i(TAG, "downloadContent: selected ayah : " + selectedAyah);
        Log.i(TAG, "downloadContent: ayah : " + ayah);
        Log.i(TAG, "downloadContent: surah : " +surah);
        Log.i(TAG, "downloadContent: selected surah : " +selectedSurah);
        Log.i(TAG, "downloadContent: end ayah : " +endAya);
        if (selectedSurah != surah) {
            selectedSurah = surah;
        }
        selectedAyah = ayah;
        endAyah = endAya;

        // The URL is built outside the try block, so an exception from getAudioUrl reaches the
        // caller instead of being logged.
        String url = ContentUtils.getAudioUrl(baseUrl, code, surah, ayah);

        try {
            String targetFile = ContentUtils.getAudioFileName(this, code, surah, ayah);
            File sourceFile = new File(targetFile);

            // Each ayah already on disk adds one stack frame, because the method calls itself
            // instead of looping.
            if (sourceFile.exists()){
                Log.i(TAG, "downloadContent: file exist");
                if (selectedAyah < endAyah) {
                    if (selectedAyah != endAyah) {
                        selectedAyah += 1;
                    }
                    EventBus.getDefault().post(new MurotalDownloadProgressEvent(code, selectedAyah, "progress", surah));
                    downloadContent(surah, selectedAyah, endAyah);
                } else {
                    EventBus.getDefault().post(new MurotalDownloadDone());
                }
            } else {
                Log.i(TAG, "downloadContent: file not exist");
                if (!isStop) {
                    Log.i(TAG, "downloadContent: isstop");
                    // Secured sources get the authorization value from ContentUtils passed along
                    // with the request.
                    if (secured) {

                        presenter.downloadFileByUrl(ContentUtils.getAuthorization(this), url, targetFile, "audio/*");
                    } else {

                        presenter.downloadFileByUrl(url, targetFile, "audio/*");
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged. No event is posted, so listeners see neither progress nor
            // failure for this ayah.
            Timber.e("Failed to get mapping from server");
            Timber.e(e, "downloadContent: error ");
        }
    }

    @Override
    public void onProgress(String filename, int progress) {
    }

    @Override
    public void onFailure(String filename, String errorMessage) {
        // Only a "no internet" message, compared ignoring case, is acted on: it shows a toast,
        // posts a fail event with 0 as the page, and stops the service. Any other message or a
        // null message is ignored.
        String message = "" ;
        if (errorMessage != null){
            if (errorMessage.equalsIgnoreCase("no internet")){
                message = getString(R.string.error_display_content_no_internet);
                showToast(message);
                EventBus.getDefault().post(new QuranDownloadProgressEvent("fail", message, 0));
                stopSelf();
            }
        }

    }

    @Override
    public void onFailDownload(String errorMessage, int page) {
        // The number the presenter passes is posted as the failed ayah, together with the current
        // surah.
        EventBus.getDefault().post( new MurotalDownloadProgressEvent(code, page, "fail", selectedSurah));
    }

    @Override
    public void onComplete(String sourceFile) {
        Log.i(TAG, "onComplete: masuk complete service");
        if (!isStop){
            // downloadContent set selectedAyah to the ayah just requested, so this reports the
            // finished file. Example: for range 3 to 5, finishing 5 matches endAyah and posts
            // done; finishing 3 advances to 4 and continues.
            EventBus.getDefault().post(new MurotalDownloadProgressEvent(code, selectedAyah, "progress", selectedSurah));
            if (selectedAyah == endAyah) {
                Log.i(TAG, "onComplete: masuk 1 #");
                EventBus.getDefault().post(new MurotalDownloadDone());
            } else {

                Log.i(TAG, "onComplete: masuk 2 #");
                if (selectedAyah != endAyah){
                    selectedAyah += 1;
                }
                downloadContent(selectedSurah, selectedAyah, endAyah);
            }
        }
    }

    @Override
    public void onProgressDownload(int page) {
        Log.i(TAG, "onProgressdwonload: masuk onProgressdwonload service");

        // Unlike onComplete, this reports the number given by the presenter and does not check
        // isStop here. downloadContent still checks isStop before making a network request.
        EventBus.getDefault().post(new MurotalDownloadProgressEvent(code, page, "progress", selectedSurah));
        if (selectedAyah == endAyah) {
            Log.i(TAG, "onComplete: masuk 1 #");
            EventBus.getDefault().post(new MurotalDownloadDone());
        } else {

            Log.i(TAG, "onComplete: masuk 2 #");
            if (selectedAyah != endAyah){
                selectedAyah += 1;
            }
            downloadContent(selectedSurah, selectedAyah, endAyah);
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void cancelDownload(){
        presenter.cancelDownload();
        // The presenter is cancelled before the flag is set, so a callback arriving in between can
        // still see isStop as false.
        isStop = true;
    }

    public void enableDownload(){
        isStop = false;
        // Clears the flag and re-enables the presenter, but does not resume. The caller must call
        // downloadContent again.
        presenter.enableDownload();
    }
}
