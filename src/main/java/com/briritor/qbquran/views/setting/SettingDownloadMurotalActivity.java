/*
 * Lists the murottal qaris with how much of each one's audio is on the device, and opens a qari's
 * download screen on tap. Storage access is settled first by initData, which grants it outright
 * above API 29 and otherwise asks for it at runtime. onResume fills the list only once hasAccess
 * is true. populateData reads the qaris from the repository, scans each one's local audio files,
 * and rebuilds the shared qariList that the adapter displays. A tap by an anonymous user stores
 * the qari and posts a sticky login request, and a later sticky QuranResponseEvent resumes that
 * stored tap.
 */
package com.briritor.qbquran.views.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.Profile;
import com.briritor.qbquran.data.QariDownload;
import com.briritor.qbquran.data.QariDownloadState;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.bus.QuranResponseEvent;
import com.briritor.qbquran.data.preference.QariDownloadPreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.views.adapters.SettingDownloadMurotalAdapter;
import com.briritor.qbquran.views.dialogs.ConfirmationDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingDownloadMurotalActivity extends BaseActivity implements ConfirmationDialog.OnConfirmationListener, SettingDownloadMurotalAdapter.ItemClickListener {
    private static final String TAG = "Mrrotal Setting";

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;


    @BindView(R.id.mToolbar)
    Toolbar toolbar;

    /**
     * Set by initData; it gates onResume so the list is built only once storage access is known to
     * be granted.
     */
    private boolean hasAccess = false;

    private SettingDownloadMurotalAdapter adapter;
    /**
     * The same list instance is handed to the adapter and is cleared and refilled in place by
     * populateData.
     */
    private final List<QariDownload> qariList = new ArrayList<>();

    /**
     * The last tapped qari, kept so the download screen can open after sign-in; it stays null
     * until the first tap.
     */
    private QariDownload selectedQari = null;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(mToolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        toolbar.setTitle(R.string.download_murottal);

        initRecyclerViewList(mRecycler);
        adapter = new SettingDownloadMurotalAdapter(qariList);
        adapter.setListener(this);
        mRecycler.setAdapter(adapter);

        // Runs before onResume, so on API above 29 hasAccess is already true when the first
        // onResume builds the list.
        initData();
        // Because the subscriber is sticky, registering delivers any QuranResponseEvent already
        // posted.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Paired with the register in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (hasAccess) {
            populateData();
        }
    }

    /**
     * The profile argument is not read; the stored selectedQari is what gets opened.
     */
    private void loadLoginData(Profile userProfile) {
        showDownloadQari(selectedQari);
    }

    @Override
    public void onConfirm(int key) {
        // Key 1 is the storage-permission dialog shown by initData, so confirming asks for
        // permission again.
        if (key == 1) {
            initData();
        }
    }

    @Override
    public void onCancel(int key) {
    }

    @Override
    public void onItemClick(final int position) {
        selectedQari = qariList.get(position);

        // Anonymous users are taken to the download screen only after sign-in.
        if (!UserPreference.isAnonym(this)) {
            showDownloadQari(selectedQari);
        } else {
            // Sticky so a subscriber registered later still gets the login request; the tap itself
            // waits in selectedQari.
            EventBus.getDefault().postSticky(new QuranEvent(QuranEvent.Action.SHOW_LOGIN));
        }
    }

    /** The host's answer to a signed-out tap: once signed in, the stored tap goes on. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onQuranResponse(QuranResponseEvent ev) {
        // The null check skips responses that arrive with no prior tap, such as a sticky event
        // replayed on register.
        if (isSignedInBy(ev) && selectedQari != null) {
            loadLoginData(null);
        }
    }

    private void initData() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // detectFileUriExposure exists only from API 18, so older devices get an empty policy.
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
        // setVmPolicy replaces the process-wide VM policy.
        StrictMode.setVmPolicy(builder.build());

        // Above API 29 no WRITE_EXTERNAL_STORAGE request is made and access is assumed.
        if (Build.VERSION.SDK_INT > 29) {
            hasAccess = true;
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                // A grant here does not fill the list by itself; that happens on the next
                // onResume.
                hasAccess = aBoolean;
                if (!aBoolean) {
                    ConfirmationDialog.newInstance(1,
                            getString(R.string.info_permission_storage_access_murotal), null)
                            .show(getBaseFragmentManager(), "dialog");
                }
            });
        }
    }

    private void populateData() {
        try {
            // Observed with this activity as lifecycle owner, so updates stop after it is
            // destroyed; a null emission leaves the list untouched.
            getQariRepository().getAllQaris("murotal").observe(this, qaris -> {
                if (qaris != null) {
                    qariList.clear();
                    for (int i = 0; i < qaris.size(); i++) {
                        QariDownload qarii = new QariDownload(qaris.get(i).getName(), qaris.get(i).getCode(),
                                qaris.get(i).getBaseUrl(), qaris.get(i).isSecured(), null);
                        // The total is the raw count of audio files found for this qari code.
                        List<File> files = ContentUtils.getFilesAudio(mContext, qaris.get(i).getCode());

                        qarii.setTotalAudio(files.size());

                        qarii.setQariDownloadState(getDownloadState(files));

                        qariList.add(qarii);
                    }

                    // The rebuilt list is persisted before the adapter is refreshed.
                    QariDownloadPreference.saveQariDownload(this, qariList);
                    adapter.refreshItem(qariList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups audio files by surah and returns null for a null or empty list or for any parse
     * failure.
     */
    private List<QariDownloadState> getDownloadState(List<File> files) {
        try {
            if (files != null && files.size() > 0) {
                List<QariDownloadState> result = new ArrayList<>();
                for (File file : files) {
                    // The part after the last '_' holds a 3-digit surah number followed by the ayah number
                    String name = file.getName();
                    // Example: 'x_001002.mp3' gives code '001002', surah 1, ayah 2; the first '.'
                    // in the name ends the code.
                    String code = name.substring(name.lastIndexOf("_") + 1, name.indexOf("."));
                    int surahId = Integer.parseInt(code.substring(0, 3));
                    int ayahId = Integer.parseInt(code.substring(3));

                    // Ayah 0 files are skipped and count toward no surah.
                    if (ayahId != 0) {
                        QariDownloadState qq = null;
                        int i;
                        for (i = 0; i < result.size(); i++) {
                            if (result.get(i).getSurah() == surahId) {
                                qq = result.get(i);
                                break;
                            }
                        }
                        if (qq == null) {
                            qq = new QariDownloadState();
                            qq.setSurah(surahId);
                            // A surah's first file starts the run at ayah 1 and total 1, whatever
                            // its own ayah number.
                            qq.setAyahId(1);
                            qq.setTotal(1);
                            result.add(qq);
                        } else {
                            // ayahId advances only on the next consecutive ayah, so files 001001,
                            // 001002, 001004 in that order end at ayah 2 with total 3.
                            if (ayahId == qq.getAyahId() + 1) {
                                qq.setAyahId(ayahId);
                            }
                            qq.setTotal(qq.getTotal() + 1);
                            result.set(i, qq);
                        }
                    }

                }
                return result;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private void showDownloadQari(QariDownload qari) {
        // Example: code 'abc' logs the event DOWNLOAD_MUROTTAL_abc.
        String logTitle = String.format("DOWNLOAD_MUROTTAL_%s", qari.getCode());

        FirebaseAnalytics.getInstance(this).logEvent(logTitle, null);

        Intent intent = new Intent(this, SettingDownloadMurotalDetailActivity.class);
        // The chosen qari travels to the detail screen as its EXTRA_DATA extra.
        intent.putExtra(SettingDownloadMurotalDetailActivity.EXTRA_DATA, qari);
        startActivity(intent);
    }
}
