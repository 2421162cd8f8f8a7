/*
 * Shows the stored Quran download entries and drives a bound DownloadQuranService from taps on
 * them: start, pause, resume, cancel, or confirm deletion of a finished entry. On create, each
 * entry's total is recounted from ContentUtils and the presenter is asked for content mappings,
 * whose base URLs onGetContents writes into the entries and saves. Progress comes back over
 * EventBus and is applied to the entry at posSelected, which together with typeSelected marks the
 * entry the last start or delete acts on. A tap made before the service connects, or while signed
 * out, is stored in selectedQuran and replayed later through loadLoginData.
 */
package com.briritor.qbquran.views.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.Profile;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.data.bus.FeedbackOnYesEvent;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.bus.QuranDownloadProgressEvent;
import com.briritor.qbquran.data.bus.QuranResponseEvent;
import com.briritor.qbquran.data.bus.UpdateMenuEvent;
import com.briritor.qbquran.data.network.UpdateMapping;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.presenters.UpdateMappingPresenter;
import com.briritor.qbquran.service.DownloadQuranService;
import com.briritor.qbquran.views.adapters.SettingDownloadQuranAdapter;
import com.briritor.qbquran.views.dialogs.LoadingDeleteDialog;
import com.briritor.qbquran.views.dialogs.YesNoDialog;
import com.briritor.qbquran.views.quran_image.UpdateMappingView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SettingDownloadQuranActivity extends BaseActivity implements SettingDownloadQuranAdapter.ItemClickListener, UpdateMappingView {

    private static final String TAG = "QuranDownload";

    /**
     * Key given to YesNoDialog; onFeedbackOnYesEvent compares the answer's key with it to tell a
     * delete confirmation from any other yes answer.
     */
    public static int HAPUS_DATA = 62;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mToolbar)
    Toolbar toolbar;
    @BindView(R.id.lnContent)
    RelativeLayout lnContent;

    private UpdateMappingPresenter presenter;

    private SettingDownloadQuranAdapter adapter;
    /**
     * Last page reported by a "progress" event; DeleteTask reads it as a start value.
     */
    private int page;
    /**
     * Set in onStart and cleared in onDestroy, so unbindService is only called after a
     * bindService.
     */
    private boolean bound = false;
    /**
     * True when a tap arrived before mService was set; onServiceConnected then replays the stored
     * tap.
     */
    private boolean tapPending = false;
    /**
     * Set when a tap picks a type other than typeSelected; while true, "progress" events update
     * the entry but do not redraw it.
     */
    private boolean isBind = false;
    /**
     * Whether the last tap on the current type paused it, so the next tap on that type resumes
     * instead.
     */
    private boolean isPause = false;
    /**
     * True while DeleteTask runs; onItemClick ignores taps in that time.
     */
    private boolean isdelete = false;
    private DownloadQuranService mService;

    private final ServiceConnection sConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            DownloadQuranService.DownloadQuranBinder binder = (DownloadQuranService.DownloadQuranBinder) service;
            mService = binder.getService();
            // Replays the tap that proceedDownload deferred because the service was not yet
            // connected.
            if (tapPending) loadLoginData(null);
        }

        public void onServiceDisconnected(ComponentName arg0) {
            // mService keeps its last value.
        }
    };
    /**
     * Last tapped entry and its position, kept so a deferred or signed-out tap can be replayed
     * unchanged.
     */
    private QuranDownload selectedQuran = null;
    private int selectedPosition;
    /**
     * Status and position of the entry a download or delete was last started for; progress events
     * and DeleteTask both act on posSelected.
     */
    private String typeSelected;
    private int posSelected;
    private int totalPage;
    /**
     * The list handed to the adapter in onCreate; onGetContents and the progress handler change
     * its entries in place.
     */
    private List<QuranDownload> list;
    private DialogFragment dialogDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first means a sticky QuranResponseEvent can arrive right away;
        // onQuranResponse does nothing then because selectedQuran is still null.
        EventBus.getDefault().register(this);
        setupToolbar(toolbar, v1 -> finish());
        toolbar.setTitle(R.string.download_quran);
        initRecyclerViewList(mRecycler);

        presenter = new UpdateMappingPresenter(this);
        presenter.attachView(this);
        // Asks for the content mappings; onGetContents copies their base URLs into list.
        presenter.getContentUrl();

        list = QuranImagePreference.getQuranDownload(this);
        for (int i = 0; i < list.size(); i++) {
            QuranDownload data = list.get(i);

            // The stored total is replaced by the count ContentUtils gives for the entry's status,
            // and the same object is put back.
            int total = ContentUtils.getTotalFileContent(SettingDownloadQuranActivity.this, data.getStatus());
            data.setTotalPage(total);
            list.set(i, data);
        }
        Log.i(TAG, "onEventDownload: create item list " + new Gson().toJson(list));

        adapter = new SettingDownloadQuranAdapter(list);
        mRecycler.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        // bindService runs on every onStart, and the connection is released only here, whether or
        // not the service connected.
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
        // Bind to the download service
        Intent intent = new Intent(this, DownloadQuranService.class);
        bindService(intent, sConn, BIND_AUTO_CREATE);
        bound = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownload(QuranDownloadProgressEvent event) {
        // The event carries no type, so it is always applied to the entry at posSelected, which is
        // 0 before any download starts.
        QuranDownload dataUpdate = list.get(posSelected);
        if (event.getType().equalsIgnoreCase("progress")) {
            page = event.getPage();
            totalPage = event.getTotalPage();

            dataUpdate.setPage(page);
            dataUpdate.setTotalPage(totalPage);
            dataUpdate.setStatus(typeSelected);
            boolean onDownload = true;
            // When the reported page equals 605, UpdateMenuEvent is posted for typeSelected and
            // the entry is drawn as no longer downloading.
            if (page == 605) {
                EventBus.getDefault().post(new UpdateMenuEvent(typeSelected));
                onDownload = false;
            }
            Log.i(TAG, "onEventDownload: before refresh item " + new Gson().toJson(dataUpdate));
            if (!isBind) {
                adapter.refreshItem(posSelected, dataUpdate, onDownload);
                adapter.notifyDataSetChanged();
            }
        } else {
            Log.i(TAG, "onEventDownload: else eve progress");
            dataUpdate.setPage(event.getPage());
            dataUpdate.setStatus(typeSelected);
            dataUpdate.setTotalPage(event.getTotalPage());
            Log.i(TAG, "onEventDownload: before refresh item " + new Gson().toJson(dataUpdate));
            adapter.refreshItem(posSelected, dataUpdate, false);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        selectedQuran = adapter.getItem(position);
        Timber.d("selectedQuran: " + new Gson().toJson(selectedQuran));
        selectedPosition = position;
        // Taps made while a deletion runs are ignored; an anonymous user's tap waits for sign-in.
        if (!UserPreference.isAnonym(this)) {
            if (isdelete) {
                return;
            }
            proceedDownload(selectedQuran, position);
        } else {
            // Posted sticky, so a subscriber that registers later still receives the login
            // request.
            EventBus.getDefault().postSticky(new QuranEvent(QuranEvent.Action.SHOW_LOGIN));
        }
    }

    /** The host's answer to a signed-out tap: once signed in, the stored tap goes on. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onQuranResponse(QuranResponseEvent ev) {
        if (isSignedInBy(ev) && selectedQuran != null) {
            loadLoginData(null);
        }
    }

    /**
     * Drops the last space-separated word from a status ending in "DARK", e.g. "ABC DARK" gives
     * "ABC"; other statuses are returned as they are.
     */
    private String getQuranType(String quranType) {
        if (quranType.endsWith("DARK")) {
            return quranType.substring(0, quranType.lastIndexOf(" "));
        }
        return quranType;
    }

    /**
     * A tap made before the connection from onStart is reported waits for it. If the service is
     * running, a tap cancels it. Otherwise, tapping the last selected type alternates
     * between pausing and resuming, and tapping a different type starts that one.
     */
    private void proceedDownload(QuranDownload data, int position) {
        // Each tap resets the flag, so it stays true only while mService is still null.
        tapPending = mService == null;
        if (tapPending)
            return;
        if (Utils.isNetworkAvailable(mContext)) {
            // While the service runs, any tap, on any entry, cancels the download.
            if (!mService.isRunning()) {
                // Example: after "ABC" started, a tap on "ABC" pauses it (isPause becomes true);
                // the next tap on "ABC" calls stopDownload(true) and falls through to restart it.
                if (typeSelected != null && typeSelected.equalsIgnoreCase(data.getStatus())) {
                    isBind = false;
                    if (!isPause) {
                        isPause = true;
                        mService.cancelDownload();
                        adapter.stopDownload(false);
                        return;
                    } else {
                        adapter.stopDownload(true);
                    }
                } else {
                    // A different type is started on this thread after isBind is cleared, in the
                    // else branch below.
                    isBind = true;
                }

                totalPage = data.getTotalPage();
                // An entry at page 604 or beyond is offered for deletion instead of being
                // downloaded; the answer comes back as a FeedbackOnYesEvent.
                if (data.getPage() >= 604) {
                    dialogDelete = YesNoDialog.newInstance(HAPUS_DATA, "0", getString(R.string.confirm_delete_quran, data.getStatus()));
                    dialogDelete.show(getBaseFragmentManager(), YesNoDialog.class.getSimpleName());
                } else {
                    String logTitle = Utils.sanitizeLogTitle(String.format("DOWNLOAD_QURAN_%s", data.getStatus()));
                    FirebaseAnalytics.getInstance(this).logEvent(logTitle, null);
                    isPause = false;
                    int page = data.getPage();
                    // An entry never started has page 0, so downloading begins at page 1.
                    if (page == 0) {
                        page = 1;
                    }
                    // The service gets the status split into the base type and a dark flag, e.g.
                    // "ABC DARK" becomes "ABC" with useDark true.
                    boolean useDark = data.getStatus().endsWith("DARK");
                    String quranStatus = getQuranType(data.getStatus());

                    Timber.d("BASE_URL: %s", data.getBaseUrl());

                    // A resumed type is downloaded on a new thread; a newly chosen type is
                    // downloaded on the calling thread.
                    if (!isBind) {
                        int finalPage = page;
                        new Thread(() -> {
                            isBind = false;
                            mService.enableDownload(finalPage);
                            mService.downloadContent(data.getBaseUrl(), finalPage, quranStatus, useDark, data.getTotalPage());
                        }).start();
                    } else {
                        isBind = false;
                        mService.enableDownload(page);
                        mService.downloadContent(data.getBaseUrl(), page, quranStatus, useDark, data.getTotalPage());
                    }
                }
                // Recorded after both the start and the delete-dialog paths, so later progress
                // events and DeleteTask act on this entry; a pause returns earlier and keeps the
                // old values.
                typeSelected = data.getStatus();
                posSelected = position;
            } else {
                mService.cancelDownload();
                adapter.stopDownload(false);
            }
        } else {
            showToast(getString(R.string.error_display_content_no_internet));
        }
    }

    @Subscribe
    public void onFeedbackOnYesEvent(FeedbackOnYesEvent event) {
        dialogDelete.dismiss();
        // Only the delete key starts DeleteTask; isdelete blocks taps until its onPostExecute
        // clears it.
        if (event.getKey() == HAPUS_DATA) {
            Log.i(TAG, "onFeedbackOnYesEvent: masuk feedback 2");
            String logTitle = Utils.sanitizeLogTitle(String.format("REMOVE_QURAN_%s", typeSelected));
            FirebaseAnalytics.getInstance(this).logEvent(logTitle, null);
            isdelete = true;
            new DeleteTask().execute();
        } else {
            Log.i(TAG, "onFeedbackOnYesEvent: masuk feedback 1");
            // Any other key just redraws the current entry as not downloading.
            adapter.refreshItem(posSelected, adapter.getItem(posSelected), false);
            adapter.notifyDataSetChanged();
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

    /**
     * The profile argument is ignored; this only replays the stored tap through proceedDownload.
     */
    private void loadLoginData(Profile profile) {
        proceedDownload(selectedQuran, selectedPosition);
    }

    @Override
    public void onGetContents(List<UpdateMapping> contents) {
        // An empty answer changes nothing and saves nothing.
        if (contents.size() > 0) {

            // For each mapping, the inner loop stops at the first entry in list order whose type
            // code matches, comparing with any trailing " DARK" word removed.
            for (UpdateMapping item : contents) {
                for (int i = 0; i < list.size(); i++) {
                    QuranDownload tmp = list.get(i);
                    String tmpStatus = tmp.getStatus();
                    if (tmpStatus.endsWith("DARK")) {
                        tmpStatus = tmpStatus.substring(0, tmpStatus.lastIndexOf(" "));
                    }
                    String type = ContentUtils.getQuranTypeCode(tmpStatus);
                    if (type.equalsIgnoreCase(item.getQuranType())) {
                        list.get(i).setBaseUrl(item.getBaseUrl());
                        break;
                    }
                }
            }
            Timber.d("onGetContents: update URL %s", new Gson().toJson(list));
            // Saving the whole list keeps the new base URLs for the next time the activity is
            // created.
            QuranImagePreference.saveQuranDownload(this, list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String message) {
        showToastLong(getString(R.string.error_connection));
    }

    @Override
    public void onUpdateContentSuccess(UpdateMapping message) {

    }

    @Override
    public void onUpdateMappingSuccess(UpdateMapping message) {

    }

    @Override
    public void onUpdateFailed(String message) {

    }

    /**
     * Replaces the stored entry for typeSelected with the given page and a total of 0. With no
     * match, the stored list is saved unchanged.
     */
    private void savePref(int page) {
        // Without a started type there is no entry to match, so nothing is read or written.
        if (typeSelected == null)
            return;

        QuranDownload quranDownload = new QuranDownload();
        quranDownload.setPage(page);
        quranDownload.setTotalPage(0);
        quranDownload.setStatus(typeSelected);

        // Reads a fresh copy from storage; this local list hides the field, so the adapter's list
        // is not touched here.
        List<QuranDownload> list = QuranImagePreference.getQuranDownload(this);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus().equalsIgnoreCase(typeSelected)) {
                Log.i(TAG, "savePref: SAVE PAGE " + quranDownload.getPage());
                list.set(i, quranDownload);
                break;
            }
        }
        QuranImagePreference.saveQuranDownload(this, list);
    }


    /**
     * Deletes the selected type's files off the main thread while a loading dialog is shown, then
     * resets that entry on screen and in storage.
     */
    private class DeleteTask extends AsyncTask<Void, Void, Integer> {

        private LoadingDeleteDialog loadingDeleteDialog;

        private boolean useDark;
        private String quranType;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDeleteDialog = new LoadingDeleteDialog(SettingDownloadQuranActivity.this,
                    getString(R.string.loading_delete));
            loadingDeleteDialog.showDialog();

            // Derived on the main thread before the background work, from the typeSelected set
            // when the download or dialog was started.
            useDark = typeSelected.endsWith("DARK");
            quranType = getQuranType(typeSelected);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            int pageSelected = page;
            // Walks every page from 604 down to 1 and deletes its image and mapping file; a file
            // that is missing is skipped without error, so pageSelected always ends at 1.
            for (int i = 604; i >= 1; i--) {
                File fileImage = new File(ContentUtils.getContentFileName(mContext, quranType, useDark, i));
                File fileJson = new File(ContentUtils.getMappingFileName(mContext, quranType, i));
                fileImage.delete();
                fileJson.delete();
                pageSelected = i;
            }
            // Tells the media scanner about the two page-1 paths, which by now point to deleted
            // files.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(ContentUtils.getContentFileName(mContext, quranType, useDark, pageSelected)))));
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(ContentUtils.getMappingFileName(mContext, quranType, pageSelected)))));
            return pageSelected;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            loadingDeleteDialog.hideDialog();
            isdelete = false;
            QuranDownload dataUpdate = new QuranDownload();
            dataUpdate.setPage(integer);
            dataUpdate.setTotalPage(0);
            dataUpdate.setStatus(typeSelected);
            // The entry is reset to the returned page with a total of 0, matching what savePref
            // stores.
            adapter.deleteItem(posSelected, dataUpdate, false);
            adapter.notifyDataSetChanged();
            // The returned page is always 1 here, so the stored entry is always rewritten.
            if (integer <= 604) {
                savePref(integer);
            }
            // Posted so menus that depend on downloaded types can refresh after the deletion.
            EventBus.getDefault().post(new UpdateMenuEvent(typeSelected));
        }
    }
}
