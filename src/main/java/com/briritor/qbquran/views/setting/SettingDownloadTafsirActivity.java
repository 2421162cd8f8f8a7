/*
 * Shows the list of tafsir files and lets the user download one and import it into the local
 * database, or delete one that is already imported. The list starts from the copy saved in
 * UserPreference, is merged with what DownloadTafsirPresenter delivers to onGetTafsir, and is
 * saved again after each change. A tap either opens a delete confirmation or starts a
 * DownloadPresenter download. The download callbacks find their row through the loader map, and a
 * finished file goes to TafsirParserTask for parsing and insertion. Anonymous users are sent to
 * sign in through a sticky EventBus event, and a QuranResponseEvent then resumes the stored tap.
 */
package com.briritor.qbquran.views.setting;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.Profile;
import com.briritor.qbquran.data.TafsirFile;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.bus.QuranResponseEvent;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.presenters.DownloadPresenter;
import com.briritor.qbquran.presenters.DownloadTafsirPresenter;
import com.briritor.qbquran.views.DownloaderView;
import com.briritor.qbquran.views.adapters.SettingDownloadTafsirAdapter;
import com.briritor.qbquran.views.dialogs.ConfirmationDialog;
import com.briritor.qbquran.views.dialogs.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SettingDownloadTafsirActivity extends BaseActivity
        implements DownloadTafsirView, SettingDownloadTafsirAdapter.ItemClickListener,
        ConfirmationDialog.OnConfirmationListener {

    /**
     * The ViewBinding class assigns this field and toolbar directly, so neither may be private.
     */
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mToolbar)
    Toolbar toolbar;

    private DownloadTafsirPresenter presenter;
    private DownloadPresenter downloadPresenter;
    private SettingDownloadTafsirAdapter adapter;
    /**
     * Positions from the adapter, loader and the parser task are indexes into this list; this code
     * only appends rows, so a stored index keeps pointing at the same row.
     */
    private final ArrayList<TafsirFile> listTafsir = new ArrayList<>();
    /**
     * Maps a download's destination path to its row; the download callbacks only receive the file
     * name, so the entry is put before the download starts.
     */
    private final Map<String, Integer> loader = new HashMap<>();
    /**
     * Row waiting on the delete confirmation; set in proceedItemClick and read in onConfirm.
     */
    private int posSelected = -1;
    /**
     * Remembered click so loadLoginData can resume it; -1 until a row is tapped.
     */
    private int selectedPosition = -1;

    /**
     * Replays the tap kept in selectedPosition; the Profile argument is not read, and
     * onQuranResponse passes null.
     */
    private void loadLoginData(Profile data) {
        proceedItemClick(selectedPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(mToolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.setTitle(R.string.download_tafsir);
        initRecyclerViewList(mRecycler);

        // A cached list is shown at once; only with no cache is the loading dialog created, which
        // is why onFailed and onGetTafsir null-check it.
        List<TafsirFile> saved = UserPreference.getTafsirList(this);
        if (saved != null && saved.size() > 0) {
            listTafsir.addAll(saved);
        } else {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading));
            loadingDialog.showDialog();
        }

        adapter = new SettingDownloadTafsirAdapter(listTafsir);
        adapter.setListener(this);
        mRecycler.setAdapter(adapter);

        presenter = new DownloadTafsirPresenter(this);
        presenter.attachView(this);
        presenter.getTafsir();

        downloadPresenter = new DownloadPresenter(this);
        // Download progress goes to the downloaderView field rather than to the activity itself.
        downloadPresenter.attachView(downloaderView);
        // The subscriber is sticky, so a QuranResponseEvent posted earlier is delivered as soon as
        // this registration runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        downloadPresenter.detachView();
        presenter.detachView();
        presenter = null;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void onItemClick(int position) {
        // Anonymous users get the position stored and are asked to sign in; loadLoginData resumes
        // the tap.
        selectedPosition = position;
        if (!UserPreference.isAnonym(this)) {
            proceedItemClick(selectedPosition);
        } else {
            // Posted sticky so a subscriber that registers later still receives the login request.
            EventBus.getDefault().postSticky(new QuranEvent(QuranEvent.Action.SHOW_LOGIN));
        }
    }

    /** The host's answer to a signed-out tap: once signed in, the stored tap goes on. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onQuranResponse(QuranResponseEvent ev) {
        // The selectedPosition check ignores a sticky response delivered on registration before
        // any row was tapped.
        if (isSignedInBy(ev) && selectedPosition >= 0) {
            loadLoginData(null);
        }
    }

    /**
     * A downloaded row opens a confirmation with key 1, handled in onConfirm; any other row is
     * marked downloading and is either fetched or, if its file already exists, parsed directly.
     */
    private void proceedItemClick(int position) {
        TafsirFile item = listTafsir.get(position);
        if (item.isDownloaded()) {
            posSelected = position;
            String title = getString(R.string.confirm_delete_tafsir, item.getTitle());
            ConfirmationDialog
                    .newInstance(1, title, getString(R.string.hapus))
                    .show(getBaseFragmentManager(), "");
        } else {
            // Ignores repeat taps while a download or parse is running for the row.
            if (item.isDownloading()) return;

            listTafsir.get(position).setDownloading(true);
            adapter.notifyItemChanged(position);

            try {
                String file = ContentUtils.getDownloadFileName(this, "/.tafsir", item.getUrl());
                File exist = new File(file);
                if (!exist.exists()) {
                    // Registered before the request so the earliest progress callback can find the
                    // row.
                    loader.put(file, position);
                    if (item.isSecured()) {
                        downloadPresenter.downloadFileByUrl(
                                ContentUtils.getAuthorization(this),
                                item.getUrl(), file, "text/plain");
                    } else {
                        downloadPresenter.downloadFileByUrl(item.getUrl(), file, "text/plain");
                    }
                } else {
                    // Proses parsing data.
                    new TafsirParserTask(position).execute(file);
                }
            } catch (Exception e) {
                // Any failure while starting clears the downloading flag; an
                // IllegalAccessException message is shown to the user and other exceptions are
                // only logged.
                listTafsir.get(position).setDownloading(false);
                adapter.notifyItemChanged(position);
                if (e instanceof IllegalAccessException) {
                    showToast(e.getMessage());
                } else {
                    Timber.e(e);
                }
            }

            // Logged for every tap that passes the downloading guard, even one whose start failed;
            // code "abc" gives "DOWNLOAD_TERJEMAH_abc" before sanitizing.
            String logTitle = String.format("DOWNLOAD_TERJEMAH_%s", item.getCode());
            logTitle = Utils.sanitizeLogTitle(logTitle);
            FirebaseAnalytics.getInstance(this).logEvent(logTitle, null);
        }
    }

    private final DownloaderView downloaderView = new DownloaderView() {
        @Override
        public void onProgressDownload(int page) {
        }

        @Override
        public void onProgress(String filename, int progress) {
            try {
                // An unknown file makes loader.get return null, and unboxing it throws; the catch
                // turns that into a no-op.
                int pos = loader.get(filename);
                listTafsir.get(pos).setProgress(progress);
                adapter.notifyItemChanged(pos);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onFailDownload(String message, int page) {
        }

        @Override
        public void onFailure(String file, String message) {
            // The toast is shown even when the row cannot be found.
            showToastLong(getString(R.string.error_connection));
            try {
                int pos = loader.get(file);
                listTafsir.get(pos).setDownloading(false);
                adapter.notifyItemChanged(pos);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onComplete(String filename) {
            // The row stays marked as downloading until the parser task finishes.
            int pos = loader.get(filename);
            new TafsirParserTask(pos).execute(filename);
        }
    };

    /**
     * Parses and inserts on a background thread and returns "success" or null; onPreExecute and
     * onPostExecute run on the main thread and update the row.
     */
    private class TafsirParserTask extends AsyncTask<String, Void, String> {

        private final int position;
        /**
         * Set in doInBackground and read in onPostExecute to delete the file.
         */
        private String filename;

        public TafsirParserTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            adapter.notifyItemChanged(position);
        }

        @Override
        protected String doInBackground(String... strings) {
            filename = strings[0];

            try {
                List<String> lines = Utils.getLinesFile(filename);
                // An empty file returns null, which shows the error toast.
                if (lines.size() <= 0) return null;

                TafsirFile item = listTafsir.get(position);
                List<QuranTafsir> insertList = new ArrayList<>();
                // Numbers only the accepted lines, starting at 1 for each file.
                int id = 1;
                for (String line : lines) {
                    // A line such as "2|255|text" becomes QuranTafsir(0, code, 1, 2, 255, "text").
                    // A line with "|" in its text, or with an empty last field ("2|255|" splits
                    // into 2 parts), is skipped.
                    String[] parts = line.split("\\|");
                    if (parts.length == 3) {
                        QuranTafsir quranTafsir = new QuranTafsir(0, item.getCode(), id++,
                                Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]), parts[2]);
                        insertList.add(quranTafsir);
                    }
                }

                if (!presenter.insertTafsir(insertList)) return null;
                return "success";

            } catch (Exception e) {
                // One unparsable number throws out of the loop, so the whole file fails and
                // nothing is inserted.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The downloaded flag is saved and the file deleted only on success; after a failure
            // the file stays on disk.
            if (s != null && s.equals("success")) {
                // Update status menjadi sudah di download.
                listTafsir.get(position).setDownloaded(true);
                UserPreference.setTafsirList(SettingDownloadTafsirActivity.this, listTafsir);

                // Hapus file hasil download.
                File file = new File(filename);
                file.delete();
            } else {
                showToastLong(getString(R.string.error_download_content));
            }

            // Runs on both paths, so the row always leaves the downloading state.
            listTafsir.get(position).setDownloading(false);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFailed() {
        if (loadingDialog != null) loadingDialog.hideDialog();

        showToastLong(getString(R.string.error_connection));
    }

    @Override
    public void onGetTafsir(List<TafsirFile> response) {
        if (loadingDialog != null) loadingDialog.hideDialog();

        // Merges by code. Rows already present keep their saved flags, new codes are appended with
        // both flags cleared, and rows absent from the response stay. For example, saved [A] with
        // response [A, B] gives [A, B].
        if (response != null && response.size() > 0) {
            for (TafsirFile tmp : response) {
                TafsirFile exist = getTafsirByCode(listTafsir, tmp.getCode());
                if (exist == null) {
                    tmp.setDownloading(false);
                    tmp.setDownloaded(false);
                    listTafsir.add(tmp);
                }
            }

            UserPreference.setTafsirList(this, listTafsir);
            adapter.notifyDataSetChanged();
        } else {
            showToastLong(getString(R.string.error_download_content));
        }
    }

    /**
     * Linear scan returning the first row with an equal code, or null.
     */
    private TafsirFile getTafsirByCode(List<TafsirFile> list, String code) {
        TafsirFile result = null;
        for (TafsirFile tmp : list) {
            if (tmp.getCode().equals(code)) {
                result = tmp;
                break;
            }
        }
        return result;
    }

    @Override
    public void onConfirm(int key) {
        // Key 1 is the delete dialog opened in proceedItemClick.
        if (key == 1) {
            TafsirFile item = listTafsir.get(posSelected);
            item.setDownloading(true);
            adapter.notifyItemChanged(posSelected);

            presenter.deleteTafsir(item.getCode());
            // The flags are reset right after the delete call and the list is saved, so the row
            // shows as not downloaded.
            listTafsir.get(posSelected).setDownloaded(false);
            listTafsir.get(posSelected).setDownloading(false);
            adapter.notifyItemChanged(posSelected);

            UserPreference.setTafsirList(this, listTafsir);
        }
    }

    @Override
    public void onCancel(int key) {
    }
}
