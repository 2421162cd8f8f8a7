/*
 * Shows download progress for one Quran type while DownloadQuranService fetches the page images.
 * onStart registers on the EventBus, reads the type, dark flag and base URL, and restores the
 * saved page and total page count for that type. It then binds to the service, and once connected
 * the service is asked to download from that page. QuranDownloadProgressEvent updates the bar and
 * text; onStop unregisters and unbinds, and the pause button unbinds and closes the dialog.
 */
package com.briritor.qbquran.views.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;
import com.briritor.qbquran.data.Partner;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.data.bus.PopupEvent;
import com.briritor.qbquran.data.bus.QuranDownloadProgressEvent;
import com.briritor.qbquran.data.bus.UpdateMenuEvent;
import com.briritor.qbquran.data.network.PartnerBanner;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.Partnership;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.service.DownloadQuranService;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuranDownloadProgressDialog extends BaseDialogFragment {

    private static final String QURAN_TYPE = "QURAN_TYPE";
    private static final String QURAN_DARK = "QURAN_DARK";
    private static final String TAG = "QURAN_DOWNLOAD";

    @BindView(R.id.progressDownload)
    ProgressBar mProgress;

    @BindView(R.id.txtProgress)
    TextView txtProgress;

    @BindView(R.id.imgBanner)
    ImageView imgBanner;

    /**
     * The start page and page total sent to the service; both stay at 1 when no saved entry
     * matches.
     */
    private int page = 1, totalPage = 1;

    boolean updateMenuHome = false;
    private String quranType;
    private boolean useDark;

    public static QuranDownloadProgressDialog newInstance(String quranType, boolean useDark) {
        Bundle args = new Bundle();
        args.putString(QURAN_TYPE, quranType);
        args.putBoolean(QURAN_DARK, useDark);
        QuranDownloadProgressDialog fragment = new QuranDownloadProgressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        // Unregistered on stop so progress events no longer reach a stopped dialog.
        EventBus.getDefault().unregister(this);
        super.onStop();

        // The bound flag keeps the dialog from unbinding a second time after pauseListener has
        // already unbound.
        if (!bound) return;
        // Unbind from the service
        requireActivity().unbindService(sConn);
        bound = false;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_quran_download_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            quranType = getArguments().getString(QURAN_TYPE);
            useDark = getArguments().getBoolean(QURAN_DARK);
            // The URL is looked up by type only; the dark flag is passed to the service
            // separately.
            baseUrl = QuranImagePreference.getQuranDownloadUrl(getContext(), quranType);
        }

        List<QuranDownload> dataDownload = QuranImagePreference.getQuranDownload(getActivity());
        // Uses the same key format as DownloadContentDialog's status, and the comparison ignores
        // case, so "INDONESIA TAJWID" with dark set matches "indonesia tajwid dark".
        String quranTypeTmp = quranType + (useDark ? " DARK" : "");
        for (QuranDownload data : dataDownload) {
            if (data.getStatus().equalsIgnoreCase(quranTypeTmp)) {
                page = data.getPage();
                totalPage = data.getTotalPage();
                Log.i(TAG, "onStart: page loop " + data.getPage());
                break;
            }
        }

        Intent intent = new Intent(getActivity(), DownloadQuranService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the download itself starts in
        // onServiceConnected, not here.
        getActivity().bindService(intent, sConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().post(new PopupEvent(true));
        // Taps outside the dialog are ignored so the progress view stays up.
        getDialog().setCanceledOnTouchOutside(false);

        mProgress.setProgress(page);

        Partner partner = Partnership.getInstance(getContext()).getPartner();
        if (partner != null && !partner.isExpired()) {
            PartnerBanner banner = partner.getBanner("download");
            if (banner != null && !banner.getImg().isEmpty()) {
                Glide.with(this)
                        .load(banner.getImg())
                        .into(imgBanner);

                imgBanner.setVisibility(View.VISIBLE);

                if (banner.getAction() != null && !banner.getAction().isEmpty()) {
                    imgBanner.setOnClickListener(v -> Utils.goLink(getContext(), banner.getAction()));
                }
            } else {
                imgBanner.setVisibility(View.GONE);
            }
        } else {
            imgBanner.setVisibility(View.GONE);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Posted on every teardown, unlike DownloadContentDialog, which skips it after a download.
        EventBus.getDefault().post(new PopupEvent(false));
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btnDownload)
    void pauseListener() {
        // Does nothing until the service has connected, so the dialog stays open in that case.
        if (!bound) return;

        // Unbind from the service
        Objects.requireNonNull(getActivity()).unbindService(sConn);
        bound = false;
        getDialog().dismiss();
    }

    DownloadQuranService mService;
    /**
     * True only between onServiceConnected and an unbind or onServiceDisconnected.
     */
    boolean bound = false;
    private String baseUrl;
    private final ServiceConnection sConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            DownloadQuranService.DownloadQuranBinder binder = (DownloadQuranService.DownloadQuranBinder) service;
            mService = binder.getService();
            bound = true;
            // Each new connection calls downloadContent again, starting from the page restored in
            // onStart.
            mService.downloadContent(baseUrl, page, quranType, useDark, totalPage);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only resets the flag; mService keeps its last value.
            bound = false;
        }
    };

    /**
     * No threadMode is given, so EventBus delivers this on the poster's thread; because it updates
     * views, events must be posted from the main thread.
     */
    @Subscribe
    public void onEventDownload(QuranDownloadProgressEvent event) {
        // Any type other than "progress", compared ignoring case, closes the dialog.
        if (event.getType().equalsIgnoreCase("progress")) {
            page = event.getPage();
            // Page 605 is treated as finished: subscribers are told to refresh the menu for this
            // type and the dialog closes. Pages below 604 update the bar and text, for example
            // page 300 sets both to 300. Page 604 only updates the field.
            if (page == 605) {
                EventBus.getDefault().post(new UpdateMenuEvent(quranType));
                getDialog().dismiss();
            } else if (page < 604) {
                mProgress.setProgress(page);
                txtProgress.setText(String.format("Sudah ter-download %s dari 604 Halaman", page));
            }
        } else {
            getDialog().dismiss();
        }
    }
}
