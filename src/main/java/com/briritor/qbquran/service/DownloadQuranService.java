/*
 * A bound service downloads Quran page images and their mapping files page by page, and records
 * progress per Quran type and dark mode in QuranImagePreference. downloadContent stores the
 * request in fields. For pages whose image is already on disk it posts progress and recurses to
 * the next page; otherwise it asks DownloadPresenter.getMapping to fetch the files. The presenter
 * reports back through onProgressDownload, which continues the chain with the page it is given, or
 * through onFailDownload, which saves and posts failure. Page 605 acts as the end of the chain:
 * reaching it saves the record and posts UpdateMenuEvent.
 */
package com.briritor.qbquran.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.data.bus.QuranDownloadDone;
import com.briritor.qbquran.data.bus.QuranDownloadProgressEvent;
import com.briritor.qbquran.data.bus.UpdateMenuEvent;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.presenters.DownloadPresenter;
import com.briritor.qbquran.views.DownloaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DownloadQuranService extends Service implements DownloaderView {

    private static final String TAG = "QURAN_SERVICE";
    public static final String CHANNEL_ID = "QuranServiceChannel";

    private final IBinder binder = new DownloadQuranBinder();

    private DownloadPresenter presenter;
    private String baseUrl;
    private String quranType;
    private int page;
    private int totalPage;
    private boolean isStop = false;
    /**
     * True while a download chain is active. It is cleared at page 605, on failure and on cancel,
     * and read by clients through isRunning().
     */
    private boolean isRunning = false;
    private boolean useDark;

    public class DownloadQuranBinder extends Binder {
        public DownloadQuranService getService() {
            return DownloadQuranService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        presenter = new DownloadPresenter(this.getApplicationContext());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Saves the page last stored in this.page before cancelling. savePref does nothing if
        // downloadContent never set quranType.
        savePref(this.page);
        presenter.cancelDownload();
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        presenter.cancelDownload();

        return true;
    }

    /**
     * Every argument is kept in a field so the presenter callbacks can continue the chain with the
     * same base URL, type, dark flag and total.
     */
    public void downloadContent(String baseUrl, int page, String quranType, boolean useDark, int totalPage) {
        this.baseUrl = baseUrl;
        this.quranType = quranType;
        this.useDark = useDark;
        this.page = page;
        this.totalPage = totalPage;
        // The image path depends on type, dark flag and page. The mapping file depends only on
        // type and page.
        String targetFile = ContentUtils.getContentFileName(getApplicationContext(), quranType,useDark, page);
        String url = ContentUtils.getQuranImageUrl(baseUrl, quranType,useDark, page);

        String targetMappingFile = ContentUtils.getMappingFileName(this, quranType, page);
        String strMappingUrl = ContentUtils.getQuranMappingUrl(baseUrl, quranType,page);
        try {
            File sourceFile = new File(targetFile);
            if (sourceFile.exists()) {
                Log.i(TAG, "downloadContent: file exist > page " + page );
                isRunning = true;
                EventBus.getDefault().post(new QuranDownloadProgressEvent("progress", "", page, totalPage));
                // An existing image counts as done. Progress is posted and the method recurses
                // with page and totalPage each raised by one, so page 10 with total 3 becomes page
                // 11 with total 4. At page 605 the chain stops and the record is saved.
                if (page==605){
                    isRunning = false;
                    savePref( page);
                } else {
                    downloadContent(baseUrl, page +=1, quranType, useDark, totalPage +=1);
                }
            } else {
                if (!isStop) {
                    // The result returns asynchronously through onProgressDownload or
                    // onFailDownload, not through this call.
                    presenter.getMapping(ContentUtils.getAuthorization(this), page, url, targetFile, strMappingUrl, targetMappingFile);
                }
            }
        } catch (Exception e) {
            Timber.e("Failed to get mapping from server");
            Timber.e(e, "downloadContent: error ");
        }
        // These logs run after either branch, including after a recursive call returns.
        Log.i(TAG, "downloadContent: " + url);
        Log.i(TAG, "downloadContent filename: " + targetFile);
    }

    private void savePref(int page) {
        QuranDownload quranDownload = new QuranDownload();
        quranDownload.setPage(page);
        // The record key is the type, with " DARK" added when useDark is set. Matching below
        // ignores case.
        quranDownload.setStatus(quranType + (useDark ? " DARK" : ""));

        boolean isExist = false;
        List<QuranDownload> quranDownloads = QuranImagePreference.getQuranDownload(this);
        List<QuranDownload> updatedDownloads = new ArrayList<>();

        // quranType is null only before the first downloadContent, and then nothing is saved.
        if(quranType != null){
            for (int i = 0 ; i<quranDownloads.size(); i++) {
                if (quranDownloads.get(i).getStatus().equalsIgnoreCase(quranDownload.getStatus())) {
                    isExist = true;
                    if (page <= 605){
                        // A matching record's stored total grows by one for pages up to 605. If
                        // that would make 605, it is held at 604 and the page is saved as 604.
                        int newTotal = quranDownloads.get(i).getTotalPage() + 1;
                        if (newTotal == 605) {
                            newTotal = 604;
                            quranDownload.setPage(604);
                        }
                        quranDownload.setTotalPage(newTotal);
                    }
                    quranDownloads.set(i, quranDownload);
                    updatedDownloads.addAll(quranDownloads);
                    break;
                }
            }
            // When no record matched, updatedDownloads is still empty at this point. The save
            // inside the next block then writes the loaded list plus the new record, which starts
            // with a total of 1.
            QuranImagePreference.saveQuranDownload(this, updatedDownloads);
            if (!isExist){
                quranDownload.setBaseUrl("https://source.example");
                quranDownload.setDownloadBypage(false);
                quranDownload.setTotalPage(1);
                quranDownloads.add(quranDownload);
                QuranImagePreference.saveQuranDownload(this, quranDownloads);
            }
            if (page == 605){
                EventBus.getDefault().post(new UpdateMenuEvent(quranType));
            }
        }
    }

    @Override
    public void onProgress(String filename, int progress) {
    }

    @Override
    public void onFailure(String filename, String errorMessage) {
        String message = "" ;
        Log.i(TAG, "onFailDownload: masuk onfailure");
        if (errorMessage != null){
            if (errorMessage.equalsIgnoreCase("no internet")){
                // As in the murotal service, only "no internet" is handled: it shows a toast,
                // posts a fail event with the current page and total, and stops the service.
                message = getString(R.string.error_display_content_no_internet);
                showToast(message);
                EventBus.getDefault().post(new QuranDownloadProgressEvent("fail", message, page,totalPage));
                stopSelf();
            }
        }
    }

    @Override
    public void onFailDownload(String errorMessage, int page) {
        Log.i(TAG, "onFailDownload: masuk onfail > " + page);
        Log.i(TAG, "onFailDownload: masuk onfail > " + this.page);
        isRunning = false;
        // Saves the page the presenter reports as failed before telling listeners, so the stored
        // total is updated first.
        savePref(page);
        EventBus.getDefault().post(new QuranDownloadProgressEvent("fail", errorMessage, page,totalPage));

    }

    @Override
    public void onComplete(String sourceFile) {

    }

    @Override
    public void onProgressDownload(int page) {
        if (!isStop){
            isRunning = true;
            this.page = page;
            EventBus.getDefault().post(new QuranDownloadProgressEvent("progress", "", this.page, totalPage));
            // At 605 the final page is saved as 604 and the menu is told to refresh. Otherwise the
            // given page is passed to downloadContent, raising totalPage by one.
            if (page == 605){
                page = 604;
                isRunning = false;
                savePref( page);
                EventBus.getDefault().post(new UpdateMenuEvent(quranType));
            } else {
                if (page <= 605){
                    if (!isStop) {
                        downloadContent(baseUrl, page, quranType, useDark, totalPage += 1);
                    }
                }
            }
            // Posted after either branch on every callback while not stopped, and only after any
            // recursive downloadContent call returns.
            EventBus.getDefault().post(new QuranDownloadDone());
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void cancelDownload(){
        presenter.cancelDownload();
        isStop = true;
        isRunning = false;
    }

    /**
     * Resets the flag and the current page but starts nothing. The caller must call
     * downloadContent to resume.
     */
    public void enableDownload(int page){
        isStop = false;
        this.page = page;
        presenter.enableDownload();
    }

    public boolean isRunning(){
        return isRunning;
    }
}
