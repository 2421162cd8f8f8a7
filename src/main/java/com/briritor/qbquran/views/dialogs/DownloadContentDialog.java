/*
 * Shows a prompt offering to download the Quran page images for one type, with its size in MB and
 * an optional partner banner. onCreate reads the type and dark flag from the arguments and picks a
 * size. onCreateView fills in the title, size and banner and posts PopupEvent(true). The download
 * button either logs an analytics event and opens QuranDownloadProgressDialog, or calls the
 * LoginListener for anonymous users. The checkbox writes the by-page choice into the stored
 * QuranDownload list, and isNotifyDismiss keeps PopupEvent(false) from being posted twice after a
 * download.
 */
package com.briritor.qbquran.views.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;
import com.briritor.qbquran.data.Partner;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.data.bus.PopupEvent;
import com.briritor.qbquran.data.network.PartnerBanner;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.Partnership;
import com.briritor.qbquran.helper.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DownloadContentDialog extends BaseDialogFragment {

    /**
     * Argument keys; QuranDownloadProgressDialog uses the same strings for its own bundle.
     */
    private static final String QURAN_TYPE = "QURAN_TYPE";
    private static final String QURAN_DARK = "QURAN_DARK";

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtSize)
    TextView txtSize;

    @BindView(R.id.imgBanner)
    ImageView imgBanner;

    private boolean useDark = false;
    private String quranType, title, desc;

    /**
     * Set once the download button has posted PopupEvent(false), so onDestroyView does not post it
     * a second time.
     */
    private boolean isNotifyDismiss = false;
    /**
     * Called instead of starting a download when the user is anonymous, so it must be set through
     * setListener before the button can be pressed.
     */
    private LoginListener listener;

    /**
     * The values go into the arguments Bundle so they survive re-creation of the fragment;
     * onCreate reads them back.
     */
    public static DownloadContentDialog newInstance(String quranType, boolean useDark) {
        Bundle args = new Bundle();
        args.putString(QURAN_TYPE, quranType);
        args.putBoolean(QURAN_DARK, useDark);
        DownloadContentDialog fragment = new DownloadContentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quranType = getArguments().getString(QURAN_TYPE);
            useDark = getArguments().getBoolean(QURAN_DARK);
            int size = 0;
            // Picks the size in MB shown to the user, and dark variants of the tajwid types have
            // their own sizes. For example, "MADINAH TAJWID" gives 104 with useDark true and 110
            // with it false, and any type not listed gets 117. quranType must be non-null here,
            // because a switch on a null String throws NullPointerException.
            switch (quranType) {
                case "INDONESIA":
                    size = 108;
                    break;
                case "INDONESIA TAJWID":
                    if (useDark)
                        size = 101;
                    else
                        size = 110;
                    break;
                case "PER KATA":
                    size = 98;
                    break;
                case "PER KATA TAJWID":
                    if (useDark)
                        size = 98;
                    else
                        size = 99;
                    break;
                case "MADINAH":
                    size = 108;
                    break;
                case "MADINAH TAJWID":
                    if (useDark)
                        size = 104;
                    else
                        size = 110;
                    break;
                default:
                    size = 117;
                    break;
            }
            // For example, size 98 gives the formatted file_size text for "98" followed by " MB".
            desc = getString(R.string.file_size, String.valueOf(size)) + " MB";
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_download_content_dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tells subscribers a popup is showing; it is paired with PopupEvent(false) from
        // downloadListener or onDestroyView.
        EventBus.getDefault().post(new PopupEvent(true));
        // When the dark flag is set, " DARK" is appended to the type shown, the same suffix
        // checkListener uses as the status key.
        title = getString(R.string.title_dialog_download_content_dialog, quranType + (useDark ? " DARK" : ""));

        Timber.d("string html: " + title);
        // The title is parsed as HTML so any markup in the string resource is rendered.
        txtTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        txtSize.setText(desc);

        Partner partner = Partnership.getInstance(getContext()).getPartner();
        // The banner is shown only for a partner that exists and is not expired and that has a
        // non-empty "download" image; in every other case it is hidden.
        if (partner != null && !partner.isExpired()) {
            PartnerBanner banner = partner.getBanner("download");
            if (banner != null && !banner.getImg().isEmpty()) {
                Glide.with(this)
                        .load(banner.getImg())
                        .into(imgBanner);

                imgBanner.setVisibility(View.VISIBLE);

                // Without a non-empty action the banner is still shown but does nothing on tap.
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
        super.onDestroyView();
        // Skipped after a download click, which has already posted the closing event.
        if (!isNotifyDismiss)
            EventBus.getDefault().post(new PopupEvent(false));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("devlog", "onCreateView: " + title);
    }

    @OnClick(R.id.btnLater)
    void laterListener() {
        getDialog().dismiss();
    }

    @OnClick(R.id.btnDownload)
    void downloadListener() {
        // Set before posting so that the onDestroyView triggered by the dismiss below does not
        // post a second closing event.
        isNotifyDismiss = true;
        EventBus.getDefault().post(new PopupEvent(false));

        if (!UserPreference.isAnonym(mContext)) {
            // For example, type "MADINAH" gives "DOWNLOAD_QURAN_MADINAH_FROM_POPUP" before
            // sanitizing; the dark flag is not part of the name.
            String logName = String.format("DOWNLOAD_QURAN_%s_FROM_POPUP", quranType);
            String sanitizedLogName = Utils.sanitizeLogTitle(logName);
            FirebaseAnalytics.getInstance(getActivity()).logEvent(sanitizedLogName, null);

            // Opens the progress dialog with the same type and dark flag; that dialog binds the
            // download service in its onStart.
            DialogFragment downloadFragment = QuranDownloadProgressDialog.newInstance(quranType, useDark);
            downloadFragment.show(getFragmentManager(), QuranDownloadProgressDialog.class.getSimpleName());
        } else {
            listener.doLogin();
        }

        // Runs on both branches, so the prompt closes whether a download or a login follows.
        getDialog().dismiss();
    }

    @OnCheckedChanged(R.id.mCheck)
    void checkListener(CompoundButton compoundButton, boolean selected) {
        // Only checking the box logs the analytics event; unchecking it just updates the stored
        // flag.
        String logTitle = "";
        if (selected) {
            logTitle = "BLOCK_POPUP_DOWNLOAD_QURAN";

            FirebaseAnalytics.getInstance(mContext).logEvent(logTitle, null);
        }

        // Builds a replacement entry keyed by the type plus the " DARK" suffix, and copies the
        // page from the stored entry so the download position is kept.
        QuranDownload quranDownload = new QuranDownload();
        quranDownload.setStatus(quranType + (useDark ? " DARK" : ""));
        quranDownload.setDownloadBypage(selected);

        List<QuranDownload> dataDownload = QuranImagePreference.getQuranDownload(mContext);

        // Replaces the first stored entry whose status matches, ignoring case; if none matches,
        // the list is saved unchanged and the choice is not recorded.
        for (int i = 0; i < dataDownload.size(); i++) {
            if (dataDownload.get(i).getStatus().equalsIgnoreCase(quranDownload.getStatus())) {
                quranDownload.setPage(dataDownload.get(i).getPage());
                dataDownload.set(i, quranDownload);
                break;
            }
        }

        QuranImagePreference.saveQuranDownload(mContext, dataDownload);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host so it can start a login when an anonymous user asks to download.
     */
    public interface LoginListener {
        void doLogin();
    }
}
