/*
 * Shows one qari's surahs with how many ayah audio files of each are stored, and lets the user
 * start, stop or delete those downloads. Surahs arrive from the presenter in onLoadSurah, which
 * merges the qari's saved per-surah progress into qariStateList, the list the adapter shows. A tap
 * passes the storage permission check and reaches proceedDownload, which either drives the bound
 * DownloadMurotalService or asks to delete a complete surah. Progress events come back over
 * EventBus to onEventDownload, which updates the row and the saved progress in
 * QariDownloadPreference; a confirmed delete runs DeleteTask, which removes the files and saves
 * the new state.
 */
package com.briritor.qbquran.views.setting;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.QariDownload;
import com.briritor.qbquran.data.QariDownloadState;
import com.briritor.qbquran.data.QariSurahState;
import com.briritor.qbquran.data.bus.FeedbackOnYesEvent;
import com.briritor.qbquran.data.bus.MurotalDownloadProgressEvent;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.preference.QariDownloadPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.presenters.DownloadSettingMurotalPresenter;
import com.briritor.qbquran.service.DownloadMurotalService;
import com.briritor.qbquran.views.adapters.SettingDownloadMurotralSurahAdapter;
import com.briritor.qbquran.views.dialogs.LoadingDeleteDialog;
import com.briritor.qbquran.views.dialogs.YesNoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class SettingDownloadMurotalDetailActivity extends
        BaseActivity implements DownloadSettingMurotalView,
        SettingDownloadMurotralSurahAdapter.ItemClickListener {

    private static final String TAG = "Mrrotal Detail";
    /**
     * Intent extra key under which the caller passes the QariDownload parcelable that onCreate
     * reads.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * Surahs from the presenter, kept only to build qariStateList.
     */
    private final List<QuranSurah> quranSurahList = new ArrayList<>();
    private SettingDownloadMurotralSurahAdapter adapter;

    /**
     * Set as soon as onStart asks to bind, so onDestroy knows to unbind.
     */
    private boolean bound = false;
    /**
     * True while a surah download started by proceedDownload is running; proceedDownload cancels
     * the service's current download before acting, and any event that is not progress clears it.
     */
    private boolean isDownloading = false;
    private DownloadMurotalService mService;
    private QariDownload qariDownload;
    private DownloadSettingMurotalPresenter presenter;
    /**
     * One row state per surah in presenter order, so a list index is also an adapter position;
     * shared by the adapter, onEventDownload and DeleteTask.
     */
    private final List<QariSurahState> qariStateList = new ArrayList<>();
    /**
     * Delete confirmation shown by proceedDownload and dismissed in onFeedbackOnYesEvent.
     */
    private DialogFragment dialogDelete;
    /**
     * Surah id of the active download, or 0 after the user stops it; a tap on the row with this id
     * stops the download instead of starting one.
     */
    private int downloadingSurahId;
    /**
     * Next ayah number to fetch; starts at the resume point and then follows each progress event.
     */
    private int selectedAyah;
    /**
     * Row index whose state onEventDownload updates.
     */
    private int posSelected;

    /**
     * Remembers a granted storage permission so later taps skip the request.
     */
    private boolean granted;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @BindView(R.id.mToolbar)
    Toolbar mtoolbar;

    /**
     * Sets mService once the service binder arrives. Until then, mService stays null.
     */
    private final ServiceConnection sConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            DownloadMurotalService.DownloadMurotalBinder binder =
                    (DownloadMurotalService.DownloadMurotalBinder) service;
            mService = binder.getService();
        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers before any download can start, so the @Subscribe methods below receive
        // download progress and dialog answers; onDestroy unregisters.
        EventBus.getDefault().register(this);

        presenter = new DownloadSettingMurotalPresenter(this);
        presenter.attachView(this);
        // The surah list comes back through onLoadSurah, or through onLoadFailed, which does
        // nothing.
        presenter.getSurah();

        setupToolbar(mtoolbar);
        mtoolbar.setNavigationOnClickListener(view -> finish());

        initRecyclerViewList(mRecycler);

        // EXTRA_DATA holds the qari whose code, base URL and saved progress every later step uses.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qariDownload = bundle.getParcelable(EXTRA_DATA);
            mToolbar.setTitle(qariDownload.getName());
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unbinds whenever onStart requested a binding, whether or not the service connected or
        // later disconnected.
        if (bound) {
            unbindService(sConn);
            bound = false;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extras tell the service which qari to fetch: its base URL, its code and whether it
        // is secured.
        Intent intent = new Intent(this, DownloadMurotalService.class);
        intent.putExtra("EXTRA_BASE_URL", qariDownload.getBaseUrl());
        intent.putExtra("EXTRA_CODE", qariDownload.getCode());
        intent.putExtra("EXTRA_SECURED", qariDownload.isSecured());

        bindService(intent, sConn, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * Marks only the row at position as downloading and clears the flag on all the others; for
     * example, position 2 in a list of 114 sets row 2 true and the other 113 false.
     */
    private void changeDownloadProgress(int position) {
        for (int i = 0; i < qariStateList.size(); i++) {
            qariStateList.get(i).setDownloading(i == position);
        }
    }

    @Override
    public void onLoadFailed(String message) {

    }

    @Override
    public void onLoadSurah(List<QuranSurah> surahs) {
        quranSurahList.clear();
        quranSurahList.addAll(surahs);

        // Builds one row per surah and copies in the saved progress (next ayah and count
        // downloaded) whose surah number matches the surah id; if several saved entries match, the
        // last one wins, and a surah with none keeps the defaults.
        for (int i = 0; i < quranSurahList.size(); i++) {
            QuranSurah data = quranSurahList.get(i);
            QariSurahState state = new QariSurahState(data.getId(), data.getSurahName(),
                    data.getArabic(),
                    data.getTranslate(),
                    data.getLocation(),
                    data.getNumAyah(),
                    qariDownload.getCode());
            List<QariDownloadState> qariStateArray
                    = qariDownload.getQariDownloadState();

            if (qariStateArray != null) {
                for (int k = 0; k < qariStateArray.size(); k++) {
                    if (data.getId() == qariStateArray.get(k).getSurah()) {
                        state.setStateAyah(qariStateArray.get(k).getAyahId());
                        state.setTotalDownloaded(qariStateArray.get(k).getTotal());
                    }
                }
            }
            qariStateList.add(state);
        }

        // A new adapter over the shared list is made on each load, and this activity handles its
        // clicks.
        adapter = new SettingDownloadMurotralSurahAdapter(qariStateList);
        mRecycler.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void onLoadAyah(List<QuranAyah> ayahs) {

    }

    @Override
    public void onItemClick(View view, int position) {
        Timber.d("downloading: click " + position);
        // Storage permission is requested only on Android 10 (Q) and below; on newer versions the
        // download goes ahead directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            proceedDownload(position);
        } else {
            if (granted) {
                proceedDownload(position);
            } else {
                RxPermissions rxPermissions = new RxPermissions(this);
                // The permission result arrives asynchronously; a refusal only shows a toast, so
                // the next tap asks again.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(given -> {
                            if (given) {
                                granted = given;
                                proceedDownload(position);
                            } else {
                                showToast(getString(R.string.info_permission_storage_access_murotal));
                            }
                        });
            }
        }
    }

    /**
     * A surah with fewer downloaded ayahs than it has is started or stopped here; a complete one
     * leads to the delete prompt.
     */
    private void proceedDownload(int position) {
        QariSurahState selectedSurah = qariStateList.get(position);
        if (selectedSurah.getTotalDownloaded() < selectedSurah.getNumAyah()) {
            // Cancels whatever the service is fetching, whether this tap stops this surah or
            // starts another.
            if (isDownloading) mService.cancelDownload();

            // Resumes at the saved next ayah, where 0 means nothing was saved; for example, saved
            // state 5 gives ayahFile 5 and saved 0 gives 1.
            int ayahFile = selectedSurah.getStateAyah() == 0 ? 1 : selectedSurah.getStateAyah();

            // Tapping the surah already downloading stops it, and clearing downloadingSurahId to 0
            // lets the next tap start it again.
            if ((selectedSurah.getSurahId() == downloadingSurahId)) {
                downloadingSurahId = 0;
                isDownloading = false;
                qariStateList.get(position).setDownloading(false);
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // Asks the media scanner to scan the starting ayah's file path on Android 10
                    // and below.
                    sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                                    new File(ContentUtils.getAudioFileName(mContext,
                                            qariDownload.getCode(),
                                            selectedSurah.getSurahId(), ayahFile)))));
                }

                // Without a network the state is left unchanged and only a toast shows.
                if (Utils.isNetworkAvailable(mContext)) {
                    // The event name joins the qari code and the surah id; for example, code abc
                    // and surah 2 give DOWNLOAD_MUROTTAL_abc_2.
                    String logTitle = String.format("DOWNLOAD_MUROTTAL_%s_%s",
                            qariDownload.getCode(), selectedSurah.getSurahId() + "");
                    FirebaseAnalytics.getInstance(this).logEvent(logTitle, null);

                    // These fields must be set before downloadContent, because onEventDownload
                    // reads posSelected, downloadingSurahId and selectedAyah when progress
                    // arrives.
                    posSelected = position;
                    downloadingSurahId = selectedSurah.getSurahId();
                    selectedAyah = ayahFile;
                    isDownloading = true;
                    changeDownloadProgress(position);
                    mService.enableDownload();
                    // Asks the service for this surah from the start ayah up to its last ayah,
                    // numAyah.
                    mService.downloadContent(downloadingSurahId, selectedAyah, selectedSurah.getNumAyah());
                } else {
                    showToastLong(getString(R.string.error_download_murotal_no_internet));
                }
            }
            // Redraws every row after either a start or a stop.
            adapter.notifyDataSetChanged();
        } else {
            // The row position travels as the dialog's feedback id string and HAPUS_DATA as its
            // key, and onFeedbackOnYesEvent reads both back.
            dialogDelete = YesNoDialog.newInstance(SettingDownloadQuranActivity.HAPUS_DATA, position + "",
                    getString(R.string.confirm_delete_murotal, selectedSurah.getSurahName())
            );
            dialogDelete.show(getBaseFragmentManager(), YesNoDialog.class.getSimpleName());
        }
    }

    /**
     * Handles each event from the service against the row at posSelected; only the type progress
     * (any letter case) advances state, and any other type ends the download in the UI.
     */
    @Subscribe
    public void onEventDownload(MurotalDownloadProgressEvent event) {
        Timber.d("downloading: " + event.getType());
        QariSurahState dataUpdate = qariStateList.get(posSelected);
        // On progress, records the next ayah and counts one more file until the count reaches
        // numAyah, after which a further progress event marks the row as no longer downloading;
        // for example, numAyah 7 with 6 counted rises to 7, and the next event stops the row.
        if (event.getType().equalsIgnoreCase("progress")) {
            selectedAyah = event.getNextAyah();
            dataUpdate.setStateAyah(selectedAyah);
            if (dataUpdate.getTotalDownloaded() < dataUpdate.getNumAyah()) {
                dataUpdate.setTotalDownloaded(dataUpdate.getTotalDownloaded() + 1);
            } else {
                isDownloading = false;
                dataUpdate.setDownloading(false);
            }

            // Reloads the saved qari list and updates only the entry with the same code (case
            // ignored), so progress survives restarts; the loop stops after that entry.
            List<QariDownload> qariDownloadList = QariDownloadPreference.getQariDownload(mContext);
            for (int i = 0; i < qariDownloadList.size(); i++) {
                QariDownload downloadTmp = qariDownloadList.get(i);
                if (downloadTmp.getCode().equalsIgnoreCase(qariDownload.getCode())) {
                    List<QariDownloadState> qariDownloadStateList = downloadTmp.getQariDownloadState();
                    if (qariDownloadStateList != null) {
                        boolean isDataExist = false;
                        int tempIndex = 0;
                        for (int j = 0; j < qariDownloadStateList.size(); j++) {
                            // Finds the saved progress entry for the surah being downloaded, using
                            // the first match.
                            if (qariDownloadStateList.get(j).getSurah() == downloadingSurahId) {
                                isDataExist = true;
                                tempIndex = j;
                                break;
                            }
                        }
                        if (isDataExist) {
                            QariDownloadState qariDownloadState = qariDownloadStateList.get(tempIndex);
                            // Saved progress moves only while nextAyah is within the surah; for
                            // example, numAyah 7 and nextAyah 8 leave the entry unchanged.
                            if (event.getNextAyah() <= dataUpdate.getNumAyah()) {
                                qariDownloadState.setAyahId(event.getNextAyah());
                                qariDownloadState.setTotal(qariDownloadState.getTotal() + 1);
                                qariDownloadStateList.set(tempIndex, qariDownloadState);
                            }
                        } else {
                            // The first progress for this surah adds an entry with total 1; if
                            // nextAyah is already past the surah's ayah count, the entry is added
                            // with no fields set.
                            QariDownloadState addData = new QariDownloadState();
                            if (event.getNextAyah() <= dataUpdate.getNumAyah()) {
                                addData.setAyahId(event.getNextAyah());
                                addData.setSurah(dataUpdate.getSurahId());
                                addData.setTotal(1);
                            }
                            qariDownloadStateList.add(addData);
                        }
                        // Asks the media scanner to scan the file path for nextAyah.
                        sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                                        new File(ContentUtils.getAudioFileName(mContext,
                                                downloadTmp.getCode(),
                                                downloadingSurahId, event.getNextAyah())))));
                    } else {
                        // A qari with no saved list yet gets a new list with one entry for this
                        // surah, using selectedAyah, which was just set to nextAyah.
                        qariDownloadStateList = new ArrayList<>();
                        QariDownloadState states = new QariDownloadState();
                        if (selectedAyah <= dataUpdate.getNumAyah()) {
                            states.setAyahId(selectedAyah);
                            states.setSurah(dataUpdate.getSurahId());
                            states.setTotal(1);
                        }
                        qariDownloadStateList.add(states);
                        sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                                        new File(ContentUtils.getAudioFileName(mContext,
                                                downloadTmp.getCode(),
                                                downloadingSurahId, selectedAyah)))));
                    }
                    downloadTmp.setQariDownloadState(qariDownloadStateList);
                    qariDownloadList.set(i, downloadTmp);
                    break;
                }
            }

            // Keeps downloadingSurahId on the surah being downloaded, so tapping that row again
            // stops it.
            downloadingSurahId = dataUpdate.getSurahId();
            // Saves the whole qari list back after every progress event.
            QariDownloadPreference.saveQariDownload(this, qariDownloadList);
        } else {
            isDownloading = false;
            dataUpdate.setDownloading(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onFeedbackOnYesEvent(FeedbackOnYesEvent event) {
        dialogDelete.dismiss();

        if (event.getKey() == SettingDownloadQuranActivity.HAPUS_DATA) {
            String logTitle = String.format("REMOVE_MUROTTAL_%s_%s",
                    qariDownload.getCode(),
                    qariStateList.get(Integer.parseInt(event.getFeedbackId())).getSurahId() + "");
            FirebaseAnalytics.getInstance(SettingDownloadMurotalDetailActivity.this)
                    .logEvent(logTitle, null);

            // Deletion runs off the main thread in DeleteTask, which receives the position string.
            new DeleteTask().execute(event.getFeedbackId());
        }
    }

    /**
     * Deletes every ayah file of one surah on a background thread, then writes the result into the
     * row and the saved progress, with a loading dialog shown in between.
     */
    private class DeleteTask extends AsyncTask<String, Void, QariSurahState> {
        private LoadingDeleteDialog loadingDeleteDialog;
        /**
         * Lowest ayah number whose file existed and was deleted, or 0 if none was found;
         * onPostExecute saves it as the surah's next ayah.
         */
        private int currentAyah;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            currentAyah = 0;
            loadingDeleteDialog = new LoadingDeleteDialog(SettingDownloadMurotalDetailActivity.this,
                    getString(R.string.loading_delete));
            loadingDeleteDialog.showDialog();
        }

        @Override
        protected QariSurahState doInBackground(String... strings) {
            int position = Integer.parseInt(strings[0]);
            QariSurahState dataUpdate = qariStateList.get(position);

            // Walks from the last ayah down to 1, so after the loop the row's state ayah and
            // currentAyah hold the lowest deleted ayah; for example, numAyah 7 with files 1 to 3
            // present gives three deletions, totalDownloaded drops by 3 and currentAyah ends at 1.
            for (int i = dataUpdate.getNumAyah(); i > 0; i--) {
                File file = new File(
                        ContentUtils.getAudioFileName(mContext,
                                qariDownload.getCode(),
                                dataUpdate.getSurahId(), i)
                );
                if (file.exists()) {
                    file.delete();
                    dataUpdate.setStateAyah(i);
                    dataUpdate.setTotalDownloaded(
                            dataUpdate.getTotalDownloaded() - 1
                    );
                    currentAyah = i;
                }
                // Every ayah path goes to the media scanner, whether a file was there or not.
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                                new File(ContentUtils.getAudioFileName(mContext,
                                        qariDownload.getCode(),
                                        dataUpdate.getSurahId(), i)))));
            }
            qariStateList.set(position, dataUpdate);

            return dataUpdate;
        }

        @Override
        protected void onPostExecute(QariSurahState dataUpdate) {
            super.onPostExecute(dataUpdate);
            // Back on the main thread, the stored entry for this surah, found by qari code and
            // surah id as in onEventDownload, gets currentAyah as its next ayah.
            loadingDeleteDialog.hideDialog();
            int surahId = dataUpdate.getSurahId();
            List<QariDownload> qariDownloadList = QariDownloadPreference.getQariDownload(mContext);
            for (int i = 0; i < qariDownloadList.size(); i++) {
                QariDownload downloadTmp = qariDownloadList.get(i);
                if (downloadTmp.getCode().equalsIgnoreCase(qariDownload.getCode())) {
                    List<QariDownloadState> qariDownloadStateList = downloadTmp.getQariDownloadState();
                    if (qariDownloadStateList != null) {
                        boolean isDataExist = false;
                        int tempIndex = 0;
                        for (int j = 0; j < qariDownloadStateList.size(); j++) {
                            if (qariDownloadStateList.get(j).getSurah() == surahId) {
                                isDataExist = true;
                                tempIndex = j;
                                break;
                            }
                        }
                        if (isDataExist) {
                            QariDownloadState qariDownloadState = qariDownloadStateList.get(tempIndex);
                            if (currentAyah <= dataUpdate.getNumAyah()) {
                                qariDownloadState.setAyahId(currentAyah);
                                qariDownloadStateList.set(tempIndex, qariDownloadState);
                            }
                        } else {
                            QariDownloadState addData = new QariDownloadState();
                            if (currentAyah <= dataUpdate.getNumAyah()) {
                                addData.setAyahId(currentAyah);
                                addData.setSurah(dataUpdate.getSurahId());
                            }
                            qariDownloadStateList.add(addData);
                        }
                    } else {
                        // A qari with no saved list gets one entry for this surah holding
                        // currentAyah.
                        qariDownloadStateList = new ArrayList<>();
                        QariDownloadState states = new QariDownloadState();
                        states.setAyahId(currentAyah);
                        states.setSurah(dataUpdate.getSurahId());
                        qariDownloadStateList.add(states);
                    }
                    downloadTmp.setQariDownloadState(qariDownloadStateList);
                    qariDownloadList.set(i, downloadTmp);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            QariDownloadPreference.saveQariDownload(mContext, qariDownloadList);
        }
    }
}
