/*
 * Shows the ayahs of one Quran page, juz or surah in a vertical list and reports taps and
 * scrolling to the hosting activity. The QuranPage argument picks which repository query loads the
 * ayahs. Each loaded ayah is flagged where a new mushaf page starts, and its original translation
 * is copied aside. The translation or tafsir chosen in preferences is then applied, and again on
 * every SettingChangeEvent. A scroll request that arrives before the list has loaded is held in
 * ayatId and carried out once the ayahs are shown.
 */
package com.briritor.qbquran.views.quran_fontbase;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseFragment;
import com.briritor.qbquran.data.QuranPage;
import com.briritor.qbquran.data.bus.SettingChangeEvent;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.preference.QuranFontBasePreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.views.adapters.QuranAyahRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * The hosting activity must implement OnFragmentInteractionListener, or attaching throws.
 */
public class PageFragment extends BaseFragment {

    public interface OnFragmentInteractionListener {
        void onItemClick(int position,QuranAyah ayah);
        void onScrolled(int position, QuranAyah ayah);
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;

    QuranAyahRecyclerViewAdapter adapter;
    /**
     * Original translations kept index-aligned with ayahList, so they can be restored when the
     * tafsir preference is cleared.
     */
    List<String> defaultList = new ArrayList<>();
    List<QuranAyah> ayahList = new ArrayList<>();
    private static final String ARG_PAGE = "page";

    QuranPage page;

    private OnFragmentInteractionListener mListener;
    /**
     * Ayah id waiting to be scrolled to once the list is loaded; 0 means no scroll is pending.
     */
    private int ayatId = 0;
    /**
     * Tafsir code last applied to the list; it starts empty, matching the untranslated default.
     */
    private String currentCode = "";

    public PageFragment() {
        // Required empty public constructor
    }


    public static PageFragment newInstance(QuranPage item) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAGE, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page = getArguments().getParcelable(ARG_PAGE);
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadAyah runs, because the load callbacks call
        // notifyDataSetChanged on it.
        initRecyclerViewList(recycler);
        setupView();
        loadAyah();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so setting events arrive only while the
        // fragment is attached.
        EventBus.getDefault().register(this);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mListener = null;
    }

    private void loadAyah() {

        try {
            // The mode decides how page.getPage() is read: as a page number, a juz number, or, for
            // any other mode, a surah number.
            switch (page.getMode()){
                case ContentUtils.MODE_PAGE:
                    getQuranAyahRepository().getQuranAyahByPage(page.getPage()).observe(getViewLifecycleOwner(), this::displayAyah);
                    break;
                case ContentUtils.MODE_JUZ:
                    getQuranAyahRepository().getQuranAyahByJuz(page.getPage()).observe(getViewLifecycleOwner(), this::displayAyah);
                    break;
                default:
                    getQuranAyahRepository().getQuranAyahBySurah(page.getPage()).observe(getViewLifecycleOwner(), this::displayAyah);
                    break;
            }


        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void displayAyah(final List<QuranAyah> list) {

        QuranAyah tmp = list.get(0);
        // When the first ayah is not ayah 1, the previous ayah's page is fetched and used as the
        // starting page. For example, if ayah 10 is on page 2 and ayah 9 is on page 1, ayah 10 is
        // flagged as starting a new page. If both are on page 2, it is not flagged.
        if(tmp.getId()  > 1){
            try {
                getQuranAyahRepository().getQuranAyahById(tmp.getId()  - 1).observe(getViewLifecycleOwner(),ayah -> {
                    ayahList.addAll(assignNewPage(list,ayah.getPage()));

                    for(QuranAyah obj: ayahList){
                        defaultList.add(obj.getTranslate());
                    }
                    adapter.notifyDataSetChanged();
                    // Runs any scroll requested through scrollToAyat before the data had arrived.
                    if(ayatId > 0){
                        scrollToAyat(ayatId);
                    }
                    loadTafsir();
                });
            } catch (Exception e) {
                Timber.e(e);
            }
        } else {
            // When the list starts at ayah 1, page 1 is the baseline, so an ayah is flagged only
            // once a later page begins.
            ayahList.addAll(assignNewPage(list,1));
            for(QuranAyah obj: ayahList){
                defaultList.add(obj.getTranslate());
            }
            adapter.notifyDataSetChanged();
            if(ayatId > 0){
                scrollToAyat(ayatId);
            }
            loadTafsir();
        }


    }

    private void setupView() {

        adapter = new QuranAyahRecyclerViewAdapter(ayahList);
        recycler.setAdapter(adapter);

        adapter.setClickListener((view,position) -> {
            if (mListener != null) {
                QuranAyah item = ayahList.get(position);
                mListener.onItemClick(position,item);
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mListener != null) {
                    int position = ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
                    QuranAyah item = ayahList.get(position);
                    mListener.onScrolled(position,item);
                }

            }
        });

    }
    private void loadTafsir(){
        String code = QuranFontBasePreference.getQuranTerjemah(mContext);
        // Nothing is reloaded while the stored code equals the one already applied; currentCode is
        // updated on every call either way.
        if(!code.equals(currentCode)){
            if(code.equals("")){
                for (int i = 0; i < ayahList.size(); i++) {
                    ayahList.get(i).setTranslate(defaultList.get(i));
                }
                adapter.notifyDataSetChanged();
            } else {
                List<String> ids = new ArrayList<>();
                for(QuranAyah ayah: ayahList) ids.add(ayah.getId() + "");
                try {
                    getQuranTafsirRepository().getAllTafsirByIds(code,ids).observe(getViewLifecycleOwner(), list -> {
                        // Tafsir entries are written back by index, so this relies on the results
                        // coming in the same order as ids.
                        for(int i = 0; i < list.size(); i++){
                            ayahList.get(i).setTranslate(list.get(i).getContent());
                        }
                        adapter.notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
        currentCode = code;
    }

    /**
     * Sets the new-page flag on each ayah whose page is higher than the page before it. For
     * example, with pageBefore 3 and pages 3, 3, 4, 4, 5, the ayahs at index 2 and 4 are flagged.
     * The list is changed in place and then returned.
     */
    private List<QuranAyah> assignNewPage(List<QuranAyah> ayahs, int pageBefore){
        //cek new page
        for (int i = 0; i < ayahs.size(); i++) {
            if (ayahs.get(i).getPage() > pageBefore) {
                ayahs.get(i).setNewPage(true);
                pageBefore = ayahs.get(i).getPage();
            }
        }

        return ayahs;
    }

    /**
     * Returns the list index of the given ayah id, or 0 if no ayah matches.
     */
    private int getPositionAyah(int ayatId){
        int position = 0;
        for (int i = 0; i < ayahList.size(); i++) {
            if(ayatId == ayahList.get(i).getId()){
                position = i;
                break;
            }
        }
        return position;
    }
    public void scrollToAyat(int ayatId){
        if(ayahList.size() > 0){
            // Offset 2 lines the ayah up just below the top edge of the list.
            scrollToPositionWithOffset(getPositionAyah(ayatId),2);
            this.ayatId = 0;
        } else {
            // The list is still empty, so the id is kept until displayAyah can scroll to it.
            this.ayatId = ayatId;
        }
    }

    public void scrollToPositionWithOffset(int scrollTo,int offset) {

        try {
            ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(scrollTo,offset);
        } catch (Exception e) {
            Timber.e(e);
            // If the first scroll throws, it is tried once more after 1000 ms, but only if the
            // recycler and its layout manager still exist.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if(recycler != null && recycler.getLayoutManager() != null)
                ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(scrollTo,offset);
            },1000);
        }


    }

    public int getCurrentPosition() {
        return ((LinearLayoutManager)recycler.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Subscribe
    public void onSettingChange(SettingChangeEvent event){
        // Redraws rows so they pick up display settings, then applies the tafsir again if its code
        // has changed.
        adapter.notifyDataSetChanged();
        loadTafsir();
    }
}
