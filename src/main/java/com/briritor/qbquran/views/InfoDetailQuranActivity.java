/*
 * Shows an info screen for one Quran reading type: its icon, title, description, the app version
 * and a list of waqaf entries. onCreate takes the type from the intent extra, or the stored last
 * position lowercased, and picks a display mode. It then passes both to loadData, which fills the
 * content, and to validateDarkMode, which recolors the screen. Every type check ignores case, so a
 * lowercased type still matches the uppercase labels. The tahsih link reads the type the same way
 * and opens ImageViewerActivity for three of the types.
 */
package com.briritor.qbquran.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.WaqafLaw;
import com.briritor.qbquran.data.bus.PopupEvent;
import com.briritor.qbquran.data.preference.QuranFontBasePreference;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.Dummy;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.views.adapters.WaqafAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class InfoDetailQuranActivity extends BaseActivity {

    /**
     * Intent extra key for the Quran type label; both onCreate and tahsihListener read it.
     */
    public static final String EXTRA_TYPE = "quran_type";

    /**
     * These fields are set by InfoDetailQuranActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.imgBg)
    ImageView imgBg;
    @BindView(R.id.imgQuran)
    ImageView imgQuran;
    @BindView(R.id.imgTitleInfoWaqaf)
    ImageView imgTitleInfoWaqaf;
    @BindView(R.id.txtTypeQuran)
    TextView txtQuran;
    @BindView(R.id.txtQuranDesc)
    TextView txtQuranDesc;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.txtTahsih)
    TextView txtTahsih;
    @BindView(R.id.txtTitleWaqaf)
    TextView txtTitleWaqaf;
    @BindView(R.id.txtTitleTipsWaqaf)
    TextView txtTitleTipsWaqaf;
    @BindView(R.id.txtTipsWaqaf)
    TextView txtTipsWaqaf;
    @BindView(R.id.viewGradient)
    View viewGradient;

    @BindView(R.id.lnMain)
    View lnMain;
    @BindView(R.id.lnWaqafTips)
    View lnWaqafTips;

    @BindView(R.id.mScroll)
    NestedScrollView mScroll;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_info_detail_quran;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An extra that is present wins; otherwise the stored last position is used, lowercased.
        String quranType = null;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            quranType = bundle.getString(EXTRA_TYPE);
        }

        if (quranType == null) quranType = QuranImagePreference.getLastPosition(mContext).toLowerCase();

        // The mode defaults to the image filter preference. For PER AYAT it comes from the font
        // night-mode flag instead, giving "Night Mode" or "Light Mode".
        String modeQuran = QuranImagePreference.getFilterImage(InfoDetailQuranActivity.this);
        if (quranType.equalsIgnoreCase("PER AYAT"))
            modeQuran = QuranFontBasePreference.getQuranNightMode(InfoDetailQuranActivity.this) ? "Night Mode" : "Light Mode";

        Glide.with(InfoDetailQuranActivity.this)
                .load(R.drawable.ic_bg_quran_tajwid)
                .into(imgBg);

        // Content is filled first, then recolored; validateDarkMode changes only colors and
        // backgrounds.
        loadData(quranType, modeQuran);
        validateDarkMode(modeQuran);
    }

    private void loadData(String quranType, String quranMode) {
        final ArrayList<WaqafLaw> mList = Dummy.waqafList(InfoDetailQuranActivity.this);
        String infoWaqaf = getString(R.string.panduan_waqaf_indonesia);
        // Capitalises the first character only, e.g. "madinah tajwid" becomes "Madinah tajwid";
        // the type must be non-empty for substring(0, 1).
        String title = quranType.substring(0, 1).toUpperCase() + quranType.substring(1);

        // A type matching none of these labels keeps the layout's default image.
        if (quranType.equalsIgnoreCase("INDONESIA"))
            imgQuran.setImageResource(R.drawable.ic_quran_indonesia_flat);
        else if (quranType.equalsIgnoreCase("INDONESIA TAJWID"))
            imgQuran.setImageResource(R.drawable.ic_quran_indo_tajwid_flat);
        else if (quranType.equalsIgnoreCase("PER AYAT"))
            imgQuran.setImageResource(R.drawable.ic_quran_ayat_flat);
        else if (quranType.equalsIgnoreCase("MADINAH"))
            imgQuran.setImageResource(R.drawable.ic_quran_madinah_flat);
        else if (quranType.equalsIgnoreCase("MADINAH TAJWID"))
            imgQuran.setImageResource(R.drawable.ic_quran_madinah_tajwid_flat);
        else if (quranType.equalsIgnoreCase("PER KATA"))
            imgQuran.setImageResource(R.drawable.ic_quran_kata_flat);
        else if (quranType.equalsIgnoreCase("PER KATA TAJWID"))
            imgQuran.setImageResource(R.drawable.ic_quran_kata_tajwid_flat);

        String infoQuran = "";
        // Hidden by default and shown only for the three types that tahsihListener acts on, so the
        // link appears only where a tap opens the viewer.
        txtTahsih.setVisibility(View.GONE);

        if (quranType.equalsIgnoreCase("INDONESIA")) {
            infoQuran = getString(R.string.info_quran_indonesia);
            txtTahsih.setVisibility(View.VISIBLE);
        } else if (quranType.equalsIgnoreCase("INDONESIA TAJWID")) {
            infoQuran = getString(R.string.info_quran_indonesia_tajwid);
            txtTahsih.setVisibility(View.VISIBLE);
        } else if (quranType.equalsIgnoreCase("PER AYAT")) {
            infoQuran = getString(R.string.info_quran_per_ayat);
            txtTahsih.setVisibility(View.VISIBLE);
        } else if (quranType.equalsIgnoreCase("MADINAH")) {
            infoQuran = getString(R.string.info_quran_madinah);
        } else if (quranType.equalsIgnoreCase("MADINAH TAJWID")) {
            infoQuran = getString(R.string.info_quran_madinah_tajwid);
        } else if (quranType.equalsIgnoreCase("PER KATA")) {
            infoQuran = getString(R.string.info_quran_per_kata);
        } else if (quranType.equalsIgnoreCase("PER KATA TAJWID")) {
            infoQuran = getString(R.string.info_quran_per_kata_tajwid);
        }

        // Madinah types use their own waqaf guide and drop the entry at index 4 of the list;
        // ArrayList.remove(int) removes by position, so the list needs at least five entries.
        if (quranType.equalsIgnoreCase("MADINAH TAJWID") || quranType.equalsIgnoreCase("MADINAH")) {
            infoWaqaf = getString(R.string.panduan_waqaf_madinah);
            mList.remove(4);
        }

        txtVersion.setText("Versi " + Utils.getVersionName(mContext));
        txtTipsWaqaf.setText(infoWaqaf);
        // Gives a title such as "Al-Quran Madinah tajwid".
        txtQuran.setText(String.format("Al-Quran %s", title));
        txtQuranDesc.setText(Utils.displayHTML(infoQuran));

        initRecyclerViewList(mRecycler);
        // The adapter also gets the mode so its rows can follow the same night or light choice.
        WaqafAdapter lsWaqafAdapter = new WaqafAdapter(mList, quranMode);
        // The list is made non-focusable and the scroll view then requests focus, so focus stays
        // with the scroll view rather than the list.
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(lsWaqafAdapter);

        mScroll.requestFocus();
    }

    /**
     * Only the exact, case-sensitive "Night Mode" recolors anything; any other mode value keeps
     * the layout's own colors.
     */
    private void validateDarkMode(String quranMode) {
        if (quranMode.equals("Night Mode")) {
            int colorDarkMode = ContextCompat.getColor(mContext, R.color.colorDarkMode);
            int colorGreyWhite = ContextCompat.getColor(mContext, R.color.colorGreyWhite);
            int colorDarkBlue7 = ContextCompat.getColor(mContext, R.color.colorDarkBlue7);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_rounded_dark_theme);
            txtTitleWaqaf.setBackgroundColor(colorDarkMode);
            txtTitleWaqaf.setTextColor(colorGreyWhite);
            txtTipsWaqaf.setTextColor(colorGreyWhite);
            txtTitleTipsWaqaf.setTextColor(colorGreyWhite);
            txtVersion.setTextColor(colorGreyWhite);

            lnMain.setBackgroundColor(colorDarkBlue7);

            lnWaqafTips.setBackground(drawable);

            mScroll.setBackgroundColor(colorDarkBlue7);
        }
    }

    @OnClick(R.id.txtTahsih)
    void tahsihListener() {
        // The type comes from the intent extra, falling back to the stored last position, so it
        // matches the type shown here. Only the three tahsih types open the viewer.
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        if (type == null) type = QuranImagePreference.getLastPosition(mContext);
        // The lowercased value is what goes into the "click" extra, e.g. "per ayat", whatever case
        // the extra or preference had.
        type = type.toLowerCase();

        if (type.equalsIgnoreCase("INDONESIA") || type.equalsIgnoreCase("INDONESIA TAJWID") || type.equalsIgnoreCase("PER AYAT"))
        {
            // Posts PopupEvent(false) to EventBus subscribers before the viewer starts.
            EventBus.getDefault().post(new PopupEvent(false));

            Intent intent = new Intent(mContext, ImageViewerActivity.class);
            intent.putExtra("click", type);
            startActivity(intent);
        }
    }

}
