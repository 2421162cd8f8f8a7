/*
 * Shows a dialog where the user picks a Quran location, either by surah and ayah or by page, and
 * posts a QuranGotoEvent on the EventBus. The surah list loads first. The initial surah, or each
 * one picked later, triggers a load of that surah's ayahs, which sets ayah, ayahId and page. The
 * page spinner writes page directly. These fields are shared state: the listeners write them and
 * okListener reads them. A PopupEvent(true) is posted when the view is built, and
 * PopupEvent(false) is posted once on close, either by okListener or by onDestroyView, chosen
 * through isNotifyDismiss.
 */
package com.briritor.qbquran.views.dialogs;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;
import com.briritor.qbquran.data.Theme;
import com.briritor.qbquran.data.bus.PopupEvent;
import com.briritor.qbquran.data.bus.QuranGotoEvent;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.preference.QuranFontBasePreference;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.views.adapters.AutoCompleteAdapterAyah;
import com.briritor.qbquran.views.adapters.AutoCompleteAdapterSurah;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SearchQuranAyahPageDialog extends BaseDialogFragment {

    private static final String QURAN_TYPE = "QURAN_TYPE";
    /**
     * Surahs shown in the surah drop-down, refilled on each emission of the surah query.
     */
    private final List<QuranSurah> quranSurahList = new ArrayList<>();
    /**
     * Copy of the current surah's ayahs, searched by ayah number in getAyah.
     */
    private final List<QuranAyah> quranAyahList = new ArrayList<>();
    /**
     * One entry per page, in spinner order, so a spinner position indexes this list directly.
     */
    private final List<QuranAyah> quranAyahPageList = new ArrayList<>();
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtAyat)
    TextView txtAyat;
    @BindView(R.id.txtHal)
    TextView txtHal;
    @BindView(R.id.autoTxtSurah)
    AutoCompleteTextView autoTxtSurah;
    @BindView(R.id.autoTxtAyah)
    AutoCompleteTextView autoTxtAyah;
    @BindView(R.id.mSpinnerPage)
    Spinner mSpinnerPage;
    @BindView(R.id.viewAnim)
    ViewAnimator viewAnimator;
    @BindView(R.id.lnTab)
    LinearLayout tab;
    @BindView(R.id.btnOk)
    Button btnOk;
    /**
     * Id of the chosen surah; 0 means none is chosen, which okListener rejects on the ayah tab.
     */
    private int surah;
    private int ayah;
    /**
     * Page sent with the goto event; the spinner sets it on the page tab and the chosen ayah sets
     * it on the ayah tab.
     */
    private int page = 1;
    private int ayahId;
    private static final String TAG = SearchQuranAyahPageDialog.class.getCanonicalName();
    private static final String SURAH_FROM = "SURAH_FROM";
    private static final String AYAH_FROM = "AYAH_FROM";
    private static final String PAGE_FROM = "PAGE_FROM";
    private int surahFrom = 1;
    /**
     * Compared with QuranAyah.getId(), the ayah's row id, not its number within the surah.
     */
    private int ayahFrom = 1;
    /**
     * 3 hides the tab row, 1 takes the colour from font-based preferences, and any other value
     * takes it from the image filter preference.
     */
    private int quranType = 1;
    private int mainColor;
    /**
     * Set by okListener after it posts PopupEvent(false), so onDestroyView does not post it a
     * second time.
     */
    private boolean isNotifyDismiss = false;
    /**
     * Last surah taken from the list; it is restored into the field when focus leaves without a
     * new pick.
     */
    private QuranSurah selectedSurah = null;
    /**
     * Ayah number the field shows or the user typed; okListener compares it with ayah to see
     * whether a lookup is needed.
     */
    private int displayedAyah;
    /**
     * Ayah source currently observed, passed back into observeReplacing on the next surah change.
     */
    private LiveData<List<QuranAyah>> ayahsBySurahData;

    public static SearchQuranAyahPageDialog newInstance(int quranType) {
        SearchQuranAyahPageDialog fragment = new SearchQuranAyahPageDialog();
        Bundle args = new Bundle();
        args.putInt(QURAN_TYPE, quranType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page argument preselects the page spinner, and surahFrom and ayahFrom preselect the
     * surah and ayah fields.
     */
    public static SearchQuranAyahPageDialog newInstance(int quranType, int surahFrom, int ayahFrom, int page) {
        SearchQuranAyahPageDialog fragment = new SearchQuranAyahPageDialog();
        Bundle args = new Bundle();
        args.putInt(QURAN_TYPE, quranType);
        args.putInt(SURAH_FROM, surahFrom);
        args.putInt(AYAH_FROM, ayahFrom);
        args.putInt(PAGE_FROM, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys absent from the bundle, such as those of the one-argument newInstance, fall back to
        // 1.
        if (getArguments() != null) {
            surahFrom = getArguments().getInt(SURAH_FROM, 1);
            ayahFrom = getArguments().getInt(AYAH_FROM, 1);
            page = getArguments().getInt(PAGE_FROM, 1);
            quranType = getArguments().getInt(QURAN_TYPE, 1);
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_search_quran_dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Matched by PopupEvent(false) in okListener or onDestroyView.
        EventBus.getDefault().post(new PopupEvent(true));
        // Both loaders register observers with this fragment as owner, so their views are filled
        // when the data arrives, not here.
        loadDataSurahs();
        loadDataAyahsByPage();
        // Default colour, kept for type 3 and for image mode when the filter is not night mode.
        mainColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
        // With the tab row hidden, only the ayah tab (child 0, set below) can be used.
        if (quranType == 3) {
            tab.setVisibility(View.GONE);
            txtTitle.setText(getString(R.string.menu_add_ayat));
        } else {
            if (quranType == 1) {
                if (QuranFontBasePreference.getQuranNightMode(mContext)) {
                    mainColor = ContextCompat.getColor(mContext, R.color.colorBlack);
                } else {
                    Theme theme = UserPreference.getThemeQuran(mContext);
                    mainColor = Color.parseColor(theme.getMainColor());
                }
            } else {
                if (QuranImagePreference.getFilterImage(mContext).equals("Night Mode")) {
                    mainColor = ContextCompat.getColor(mContext, R.color.colorBlack);
                }
            }
            txtTitle.setBackgroundColor(mainColor);
            txtAyat.setBackgroundColor(mainColor);
            btnOk.setBackgroundColor(mainColor);
        }
        autoTxtSurah.setThreshold(0);
        // Ayah suggestions appear only after two characters are typed.
        autoTxtAyah.setThreshold(2);
        viewAnimator.setDisplayedChild(0);
        /* Start set action listener */
        autoTxtAyah.setOnEditorActionListener((textView, actionId, event) -> {
            // The keyboard's Go action submits just as the OK button does.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                okListener();
                return true;
            }
            return false;
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        // Skipped when okListener has already posted the close event.
        if (!isNotifyDismiss) {
            EventBus.getDefault().post(new PopupEvent(false));
        }
        super.onDestroyView();
    }

    @OnClick(R.id.txtAyat)
    void ayatListener() {
        txtAyat.setTextAppearance(getContext(), R.style.TextWhiteOpenSansRegular14);
        txtAyat.getBackground().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
        txtHal.setTextAppearance(getContext(), R.style.TextBrownGrey3OpenSansRegular14);
        txtHal.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.colorSecondaryButton), PorterDuff.Mode.SRC_IN);
        viewAnimator.setDisplayedChild(0);
    }

    @OnClick(R.id.txtHal)
    void halListener() {
        txtAyat.setTextAppearance(getContext(), R.style.TextBrownGrey3OpenSansRegular14);
        txtAyat.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.colorSecondaryButton), PorterDuff.Mode.SRC_IN);
        txtHal.setTextAppearance(getContext(), R.style.TextWhiteOpenSansRegular14);
        txtHal.getBackground().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
        viewAnimator.setDisplayedChild(1);
    }

    @OnClick(R.id.btnOk)
    void okListener() {
        String strSurah = autoTxtSurah.getText().toString();
        String strAyah = autoTxtAyah.getText().toString();
        // The page tab needs no text. The ayah tab needs both fields filled and a surah picked from
        // the list.
        if (viewAnimator.getDisplayedChild() != 1 && (strSurah.isEmpty() || strAyah.isEmpty() || surah == 0)) {
            showToastLong(getString(R.string.error_invalid_ayah));
        } else {
            // Only the ayah tab resolves a typed number; the page tab sends the spinner's page
            // with the current surah, ayah and ayahId. Example: typing 7 while ayah is 5 looks up
            // ayah 7 in quranAyahList and takes its page, number and id; if it is absent, a toast
            // shows and the dialog stays open.
            if (viewAnimator.getDisplayedChild() == 0) {
                displayedAyah = Integer.parseInt(strAyah);
                // An equal number means a list pick or the initial load already set page, ayah and
                // ayahId.
                if (ayah != displayedAyah) {
                    Timber.d("searchNew");
                    QuranAyah selectedAyah = getAyah(displayedAyah);
                    if (selectedAyah == null) {
                        showToastLong(getString(R.string.error_invalid_ayah));
                        return;
                    }
                    page = selectedAyah.getPage();
                    ayah = selectedAyah.getAyah();
                    ayahId = selectedAyah.getId();
                }
            }
            // The flag must be set before dismiss(), because dismiss leads to onDestroyView, which
            // would post the close event again.
            EventBus.getDefault().post(new PopupEvent(false));
            isNotifyDismiss = true;
            EventBus.getDefault().post(new QuranGotoEvent(page, surah, ayah, ayahId));
            dismiss();
        }
    }

    @OnClick(R.id.btnCancel)
    void cancelListener() {
        dismiss();
    }

    @OnItemSelected(R.id.mSpinnerPage)
    void spinnerPageListener(Spinner spinner, int position) {
        // Valid because the spinner adapter was built from quranAyahPageList in the same order.
        page = quranAyahPageList.get(position).getPage();
    }

    private void loadDataSurahs() {
        try {
            // Each emission rebuilds the adapter and listeners and selects the surahFrom surah
            // again.
            getQuranSurahRepository().getAllQuranSurahs().observe(this, quranSurahs -> {
                quranSurahList.clear();
                quranSurahList.addAll(quranSurahs);
                AutoCompleteAdapterSurah userAdapter = new AutoCompleteAdapterSurah(requireContext(), R.layout.item_spinner, quranSurahList);
                userAdapter.setDropDownViewResource(R.layout.item_spinner);
                autoTxtSurah.setAdapter(userAdapter);
                // Gaining focus clears the text and sets surah to 0 so the full list can be
                // filtered. Losing focus with no pick restores selectedSurah's "id. name" text and
                // id.
                autoTxtSurah.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        ((AutoCompleteTextView) v).setText("");
                        surah = 0;
                    } else {
                        if (surah == 0) {
                            ((AutoCompleteTextView) v).setText(String.format(Locale.getDefault(), "%d. %s", selectedSurah.getId(), selectedSurah.getSurahName()));
                            surah = selectedSurah.getId();
                        }
                    }
                });
                // A pick sets surah to a nonzero id, so the focus-loss branch leaves it as chosen,
                // and the pick reloads that surah's ayahs.
                autoTxtSurah.setOnItemClickListener((parent, view, position, id) -> {
                    selectedSurah = (QuranSurah) parent.getItemAtPosition(position);
                    autoTxtSurah.setText(String.format(Locale.getDefault(), "%d. %s", selectedSurah.getId(), selectedSurah.getSurahName()));
                    surah = selectedSurah.getId();
                    loadDataAyahsBySurah(surah);
                });
                // The first surah is used when none has id surahFrom; for example, surahFrom 2
                // selects the entry with id 2 and shows "2. " followed by its name.
                selectedSurah = quranSurahList.get(0);
                for (int i = 0; i < quranSurahList.size(); i++) {
                    if (quranSurahList.get(i).getId() == surahFrom) {
                        selectedSurah = quranSurahList.get(i);
                        break;
                    }
                }
                autoTxtSurah.setText(String.format(Locale.getDefault(), "%d. %s", selectedSurah.getId(), selectedSurah.getSurahName()));
                surah = selectedSurah.getId();
                loadDataAyahsBySurah(surah);
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void loadDataAyahsBySurah(int surah) {
        try {
            // observeReplacing receives the previous source, the new query and the callback; its
            // result is kept for the next surah change.
            ayahsBySurahData = observeReplacing(ayahsBySurahData, getQuranAyahRepository().getQuranAyahBySurah(surah), quranAyahs -> {
                quranAyahList.clear();
                quranAyahList.addAll(quranAyahs);
                AutoCompleteAdapterAyah userAdapter = new AutoCompleteAdapterAyah(requireContext(), R.layout.item_spinner, quranAyahs);
                userAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
                autoTxtAyah.setAdapter(userAdapter);
                // Gaining focus clears the field. Losing it with empty text restores
                // displayedAyah; otherwise the typed number goes into displayedAyah only, leaving
                // ayah and page for okListener to resolve.
                autoTxtAyah.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        ((AutoCompleteTextView) v).setText("");
                    } else {
                        String tmp = ((AutoCompleteTextView) v).getText().toString();
                        if (tmp.isEmpty()) {
                            ((AutoCompleteTextView) v).setText(String.valueOf(displayedAyah));
                        } else {
                            displayedAyah = Integer.parseInt(tmp);
                        }
                    }
                });
                // Sets all four fields together, so okListener finds ayah equal to displayedAyah
                // and skips the lookup.
                autoTxtAyah.setOnItemClickListener((parent, view, position, id) -> {
                    QuranAyah item = (QuranAyah) parent.getItemAtPosition(position);
                    autoTxtAyah.setText(String.valueOf(item.getAyah()));
                    ayahId = item.getId();
                    ayah = item.getAyah();
                    page = item.getPage();
                    displayedAyah = ayah;
                });
                // Preselects the ayah whose row id equals ayahFrom, else the surah's first ayah.
                QuranAyah selected = quranAyahList.get(0);
                for (int i = 0; i < quranAyahList.size(); i++) {
                    if (quranAyahList.get(i).getId() == ayahFrom) {
                        selected = quranAyahList.get(i);
                        break;
                    }
                }
                autoTxtAyah.setText(String.valueOf(selected.getAyah()));
                ayahId = selected.getId();
                ayah = selected.getAyah();
                // Overwrites page, which the page loader also reads when it preselects the
                // spinner.
                page = selected.getPage();
                displayedAyah = ayah;
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void loadDataAyahsByPage() {
        try {
            // Each element stands for one page; only its page number is used as the spinner label.
            getQuranAyahRepository().getQuranAyahByPageDistinct().observe(this, quranAyahs -> {
                quranAyahPageList.clear();
                quranAyahPageList.addAll(quranAyahs);
                List<String> objects = new ArrayList<>();
                for (QuranAyah ayah : quranAyahPageList) {
                    objects.add(ayah.getPage() + "");
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner, objects);
                dataAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
                // attaching data adapter to spinner
                mSpinnerPage.setAdapter(dataAdapter);
                // Selects the spinner entry equal to the current page; if no entry matches, no
                // selection is made here.
                for (int i = 0; i < quranAyahPageList.size(); i++) {
                    if (quranAyahPageList.get(i).getPage() == page) {
                        mSpinnerPage.setSelection(i);
                        break;
                    }
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Returns the first ayah in the current surah with this number, or null when there is none or
     * the list has not loaded yet.
     */
    private QuranAyah getAyah(int ayahNo) {
        QuranAyah result = null;
        for (QuranAyah tmp : this.quranAyahList) {
            if (tmp.getAyah() == ayahNo) {
                result = tmp;
                break;
            }
        }
        return result;
    }
}
