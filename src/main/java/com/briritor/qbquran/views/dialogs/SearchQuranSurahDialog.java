/*
 * Shows a dialog for picking a surah, either from a flat list filtered by the search box or from
 * rows grouped by juz, then posts the choice on the EventBus and dismisses itself. Loading runs as
 * a chain: onCreateView starts the distinct surah/juz ayah query, and each of its results starts
 * the full surah query and the full ayah query. The surah result fills the lists, builds both
 * pager pages and wires the tab strip. Typing refilters quranSurahSearchList from quranSurahList
 * and rebuilds both pages. Both selection paths post PopupEvent(false), then a type-0 and a type-1
 * SearchQuranSurahDialogEvent, and set isNotifyDismiss so onDestroyView does not post
 * PopupEvent(false) again.
 */
package com.briritor.qbquran.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.tabs.TabLayout;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;
import com.briritor.qbquran.data.QuranSurahPage;
import com.briritor.qbquran.data.bus.PopupEvent;
import com.briritor.qbquran.data.bus.SearchQuranSurahDialogEvent;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.helper.WordUtils;
import com.briritor.qbquran.views.adapters.QuranSurahRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SearchQuranSurahDialog extends BaseDialogFragment {
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.editSearch) EditText editSearch;

    /**
     * quranSurahList holds every surah from the last emission; quranSurahSearchList is the
     * filtered subset the first page's adapter shows.
     */
    private final List<QuranSurah> quranSurahList = new ArrayList<>();
    private final List<QuranAyah> quranAyahList = new ArrayList<>();
    /**
     * One row per surah/juz pair from the distinct query; initiateExpander groups these rows into
     * the juz page, so they must be loaded before setupViewPager runs.
     */
    private final List<QuranAyah> quranAyahSurahJuzList = new ArrayList<>();
    private final List<QuranSurah> quranSurahSearchList = new ArrayList<>();
    private final boolean isNotChange = false;
    /**
     * Replaced with new lists by initiateExpander on every setupViewPager call, so an adapter
     * keeps whichever lists were current when it was built.
     */
    ArrayList<String> parentList = new ArrayList<>();
    List<List<QuranSurahPage>> childListHolder = new ArrayList<>();

    /**
     * Set once a selection has already posted PopupEvent(false), so onDestroyView skips its own
     * post.
     */
    private boolean isNotifyDismiss = false;
    /**
     * Each handle is passed back to observeReplacing on the next load of the same query.
     */
    private LiveData<?> juzsData;
    private LiveData<?> surahsData;
    private LiveData<?> ayahData;

    public static SearchQuranSurahDialog newInstance() {
        Bundle args = new Bundle();
        SearchQuranSurahDialog fragment = new SearchQuranSurahDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with clearing the dismiss message in onDestroyView, this keeps the same dialog
        // instance across a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_search_quran_surah_dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        float screenHeightPx = displayMetrics.heightPixels;
        float screenWidthPx = displayMetrics.widthPixels;

        int width = requireActivity().getResources()
                .getDimensionPixelSize(R.dimen.dimen40);

        int height = requireActivity().getResources()
                .getDimensionPixelSize(R.dimen.dimen100);

        // The window is the screen size minus the dimen40 margin in width and the dimen100 margin
        // in height; for example, a 1080 px wide screen with dimen40 at 120 px gives a 960 px wide
        // window.
        dialog.getWindow().setLayout((int) screenWidthPx - width, (int) screenHeightPx - height);

        return dialog;
    }

    @Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Signals that a popup is open; the matching PopupEvent(false) comes either from a
        // selection or from onDestroyView.
        EventBus.getDefault().post(new PopupEvent(true));

        // Starts the load chain before the view is inflated; the pages are built later, when the
        // surah data arrives.
        loadDataJuzs();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onDestroyView() {
        // Posts the close signal only when no selection has already posted it.
        if(!isNotifyDismiss){
            EventBus.getDefault().post(new PopupEvent(false));
        }

        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @OnTextChanged(R.id.editSearch)
    protected void searchOnChangeListener(CharSequence text){
        // Each text change refilters the list and rebuilds both pages.
        searchDataSurahs(editSearch.getText().toString());
    }

    @OnClick( R.id.ivClose)
    public void clearListener(View view){
        dismiss();
    }

    /**
     * Builds both pages from scratch on each call: page 0 is a flat list bound to
     * quranSurahSearchList, and page 1 is the juz list built by initiateExpander. A new
     * CustomPagerAdapter replaces the old one.
     */
    private void setupViewPager(ViewPager viewPager){
        Vector<View> pages = new Vector<>();
        RecyclerView mRecyclerView;

        // page 1
        mRecyclerView = new RecyclerView(mContext);
        initRecyclerViewList(mRecyclerView);
        pages.add(mRecyclerView);
        final QuranSurahRecyclerViewAdapter adapter = new QuranSurahRecyclerViewAdapter(quranSurahSearchList);
        adapter.setClickListener((view, position) -> {

            // The close signal and flag come first, then the two selection events, then dismiss.
            EventBus.getDefault().post(new PopupEvent(false));
            isNotifyDismiss = true;

            QuranSurah quranSurah = adapter.getItem(position);
            EventBus.getDefault().post(new SearchQuranSurahDialogEvent(0, quranSurah));
            // Finds the surah's starting page from its first ayah in quranAyahList; if the ayah
            // query has not delivered yet or has no ayah for this surah, the page is sent as -1.
            QuranAyah quranAyahpage = getQuranAyahBySurahId(quranSurah.getId());
            if (quranAyahpage != null) {
                EventBus.getDefault().post(new SearchQuranSurahDialogEvent(1, quranAyahpage.getPage(), quranSurah));
            } else {
                EventBus.getDefault().post(new SearchQuranSurahDialogEvent(1, -1, quranSurah));
            }

            dismiss();


        });
        mRecyclerView.setAdapter(adapter);

        // page 2
        mRecyclerView = new RecyclerView(mContext);
        initRecyclerViewList(mRecyclerView);
        pages.add(mRecyclerView);


        // Must run before the adapter is created, because it replaces parentList and
        // childListHolder with new lists that the adapter then keeps.
        initiateExpander();
        ExpandableRecyclerViewAdapter dataAdapter = new ExpandableRecyclerViewAdapter(getContext(), parentList, childListHolder);


        mRecyclerView.setAdapter(dataAdapter);

        CustomPagerAdapter pageAdapter = new CustomPagerAdapter(mContext, pages);
        viewPager.setAdapter(pageAdapter);
    }

    private void initRecyclerViewList(RecyclerView list) {
        list.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadDataSurahs() {
        try{
            // Each emission resets quranSurahSearchList to the full list and rebuilds the pager,
            // whatever text is in the search box.
            surahsData = observeReplacing(surahsData, getQuranSurahRepository().getAllQuranSurahs(), list -> {
                        if (list == null) return;

                        Timber.d("[qbdev] Quran Surah size: " + list.size());

                        quranSurahList.clear();
                        quranSurahList.addAll(list);
                        quranSurahSearchList.clear();
                        quranSurahSearchList.addAll(list);

                        setupViewPager(viewPager);
                        tabLayout.setupWithViewPager(viewPager);

                        // draw a divider between the tabs
                        View root = tabLayout.getChildAt(0);
                        // The tab strip is the first child of the TabLayout; a 1x1 px drawable in
                        // the divider colour becomes the line between the two tabs.
                        if (root instanceof LinearLayout) {
                            ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setColor(getResources().getColor(R.color.colorDividerLine));
                            drawable.setSize(1, 1);
                            ((LinearLayout) root).setDividerPadding(1);
                            ((LinearLayout) root).setDividerDrawable(drawable);
                        }
                    });
        }catch (Exception e){
            Timber.e(e);
        }
    }

    private void loadDataJuzs(){
        try{
            // The juz rows are stored before the other two loads start, so when the surah result
            // arrives, initiateExpander already has data to group. Each new emission starts both
            // loads again.
            juzsData = observeReplacing(juzsData, getQuranAyahRepository().getQuranAyahBySurahJuzDistinct(), list -> {
                        if (list == null) return;
                        Timber.d("[qbdev] Quran Ayah size: " + list.size());

                        quranAyahSurahJuzList.clear();
                        quranAyahSurahJuzList.addAll(list);
                        loadDataSurahs();
                        loadDataAyah();
                    });
        }catch (Exception e){
            Timber.e(e);
        }
    }

    private void loadDataAyah() {
        try{
            // Fills quranAyahList, which is read only by getQuranAyahBySurahId to find a surah's
            // starting page.
            ayahData = observeReplacing(ayahData, getQuranAyahRepository().getAllQuranAyahs(), list -> {
                        if (list == null) return;
                        Timber.d("[qbdev] Quran Ayah size: " + list.size());

                        quranAyahList.clear();
                        quranAyahList.addAll(list);
                    });
        }catch (Exception e){
            Timber.e(e);
        }
    }

    /**
     * Serves views that are already built instead of inflating them; titles has two entries,
     * matching the two pages setupViewPager adds.
     */
    static class CustomPagerAdapter extends PagerAdapter {
        private final String[] titles = { "Surat", "Juz" };
        private final Vector<View> pages;

        public CustomPagerAdapter(Context context, Vector<View> pages) {
            this.pages = pages;
        }


        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself serves as the key object, which is why isViewFromObject
            // compares with equals.
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * An empty keyword keeps every surah. Otherwise a surah matches when its id as text equals the
     * keyword exactly or its sanitized name contains it, so typing 1 matches surah 1 by number but
     * not 10 or 11, which can still match by name.
     */
    private void searchDataSurahs(String searchText){

        quranSurahSearchList.clear();

        String keyword = WordUtils.sanitizeSurah(searchText);
        for(QuranSurah surah: quranSurahList){
            String strId = surah.getId() + "";
            String surahName = WordUtils.sanitizeSurah(surah.getSurahName());
            if(keyword.isEmpty() || strId.equals(keyword) || surahName.contains(keyword)){
                quranSurahSearchList.add(surah);
            }
        }

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Lists one row per juz, with at most one row expanded at a time to show its surahs;
     * parentList index i lines up with childList index i.
     */
    class ExpandableRecyclerViewAdapter extends RecyclerView.Adapter<SearchQuranSurahDialog.ExpandableRecyclerViewAdapter.ViewHolder> {

        ArrayList<String> nameList;
        ArrayList<Integer>counter=new ArrayList<>();
        List<List<QuranSurahPage>> childList ;
        Context context;
        /**
         * mExpandedPosition is the open row, or -1 for none; previousExpandedPosition records the
         * last row bound as open, so a click can collapse it.
         */
        int mExpandedPosition = -1;
        int previousExpandedPosition = -1;

        public ExpandableRecyclerViewAdapter(Context context, ArrayList<String> nameList, List<List<QuranSurahPage>> childList) {
            this.nameList = nameList;
            this.childList = childList;
            this.context = context;

            for(int i=0;i<nameList.size();i++){
                counter.add(0);

            }


        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_surah_group_expandable, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            final int pos = position;

            // Trace: if row 2 is open and row 5 is tapped, mExpandedPosition becomes 5, and rows 2
            // and 5 are rebound, so row 2 closes and row 5 opens and becomes
            // previousExpandedPosition. Tapping row 5 again sets -1, and both notifications hit
            // row 5, closing it.
            final boolean isExpanded = position == mExpandedPosition;



            // The number shown is the 1-based row position, while the name text comes from
            // parentList.
            holder.txtJuzNum.setText(""+(position+1));
            holder.txtJuzName.setText(nameList.get(position));



            // A new inner adapter and layout manager are set on every bind, so a recycled holder
            // always shows the current row's surahs.
            InnerRecyclerViewAdapter itemInnerRecyclerView = new InnerRecyclerViewAdapter(childList.get(position));

            initRecyclerViewList(holder.cardRecyclerView);

            holder.cardRecyclerView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            holder.cardRecyclerView.setActivated(true);
            if(isExpanded)
                previousExpandedPosition = position;




            holder.cardView.setOnClickListener(view -> {
                // isExpanded is captured at bind time, so the click toggles against the state this
                // row had when it was last bound.
                mExpandedPosition = isExpanded ? -1:holder.getAbsoluteAdapterPosition();

                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(holder.getAbsoluteAdapterPosition());

            });

            holder.cardRecyclerView.setAdapter(itemInnerRecyclerView);
        }
        @Override
        public int getItemCount() {
            return nameList.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtJuzNum;
            TextView txtJuzName;
            RecyclerView cardRecyclerView;

            LinearLayout cardView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtJuzNum = itemView.findViewById(R.id.txtJuzNum);
                txtJuzName = itemView.findViewById(R.id.txtJuzName);
                cardRecyclerView = itemView.findViewById(R.id.innerRecyclerView);

                cardView = itemView.findViewById(R.id.cardview);

            }
        }


    }

    /**
     * Lists the surahs of one juz; each row carries the page where that surah appears in the juz,
     * and that page is sent when the row is tapped.
     */
    class InnerRecyclerViewAdapter extends RecyclerView.Adapter<SearchQuranSurahDialog.InnerRecyclerViewAdapter.ViewHolder>{
        public List<QuranSurahPage> quranSurahs;
        private boolean isExpanded;
        public InnerRecyclerViewAdapter(List<QuranSurahPage> quranSurahs) {
            this.quranSurahs = quranSurahs;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_surah_child_expandable, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            QuranSurahPage surahPage = quranSurahs.get(position);

            final QuranSurah quranSurah = surahPage.getSurah();

            // getQuranSurahById returns null when no surah in quranSurahList has the id; such a
            // row gets no text or click handler.
            if(quranSurah != null){
                holder.txtNum.setText("" + quranSurah.getId());
                holder.txtSurahName.setText(quranSurah.getSurahName());
                holder.txtTranslate.setText(quranSurah.getTranslate() + " | " + quranSurah.getLocation() + " (" + quranSurah.getNumAyah() + ')');
                Timber.d(" Cek holder = " + quranSurah.getTranslate() + " | " + quranSurah.getLocation() + " (" + quranSurah.getNumAyah() + ')');
                holder.llChildBack.setBackgroundResource(R.color.colorBrightGray);
                holder.llChildBack.setOnClickListener(new SearchQuranSurahDialog.InnerRecyclerViewAdapter.ItemExpandListener(surahPage, quranSurah));
            }


        }

        @Override
        public int getItemCount() {
            return quranSurahs.size();
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            LinearLayout llChildBack;
            TextView txtNum;
            TextView txtSurahName;
            TextView txtTranslate;

            public ViewHolder(View itemView) {
                super(itemView);
                this.llChildBack = itemView.findViewById(R.id.llChildBack);

                this.txtNum = itemView.findViewById(R.id.txtNum);
                this.txtSurahName = itemView.findViewById(R.id.txtSurahName);
                this.txtTranslate = itemView.findViewById(R.id.txtTranslate);

            }
        }
        /**
         * Posts the same sequence as the flat list, but the type-1 event carries this juz row's
         * page, not the surah's first page.
         */
        public class ItemExpandListener implements View.OnClickListener{
            private final QuranSurahPage quranSurahPage;
            private final QuranSurah quranSurah;
            public ItemExpandListener(QuranSurahPage quranSurahPage, QuranSurah quranSurah) {
                this.quranSurahPage = quranSurahPage;
                this.quranSurah = quranSurah;
            }

            @Override
            public void onClick(View view) {

                EventBus.getDefault().post(new PopupEvent(false));
                isNotifyDismiss = true;

                EventBus.getDefault().post(new SearchQuranSurahDialogEvent(0, quranSurah));
                EventBus.getDefault().post(new SearchQuranSurahDialogEvent(1, quranSurahPage.getPage(), quranSurah));

                dismiss();
            }
        }
    }

    /**
     * Walks the distinct rows in order and starts a new group whenever the juz differs from the
     * previous row's. A juz therefore forms one group only when its rows are adjacent. For
     * example, rows (juz 1, surah 1, page 1), (juz 1, surah 2, page 2), (juz 2, surah 2, page 22)
     * give parents Juz' 1 and Juz' 2, with children [surah 1 p1, surah 2 p2] and [surah 2 p22].
     */
    private void initiateExpander(){
        parentList = new ArrayList<>();
        childListHolder = new ArrayList<>();
        // Starts at 0, so the first row always opens a group unless its juz is 0.
        int i = 0;
        List<QuranSurahPage> tmpQuranSurahs = new ArrayList<>();
        for(QuranAyah quranAyahJuz: quranAyahSurahJuzList){
            if(quranAyahJuz.getJuz() != i){
                // Closes the previous group with a copy, because tmpQuranSurahs is cleared and
                // reused for the next juz.
                if(tmpQuranSurahs.size() > 0){
                    childListHolder.add(new ArrayList<>(tmpQuranSurahs));
                }

                parentList.add("Juz' " + quranAyahJuz.getJuz());
                i = quranAyahJuz.getJuz();
                tmpQuranSurahs.clear();
                QuranSurahPage tmpSurah = new QuranSurahPage(getQuranSurahById(quranAyahJuz.getSurah()),quranAyahJuz.getPage());
                tmpQuranSurahs.add(tmpSurah);
            }else{
                QuranSurahPage tmpSurah = new QuranSurahPage(getQuranSurahById(quranAyahJuz.getSurah()),quranAyahJuz.getPage());
                tmpQuranSurahs.add(tmpSurah);
            }
        }

        // Adds the last group, which no later juz change would close.
        if(tmpQuranSurahs.size() > 0){
            childListHolder.add(new ArrayList<>(tmpQuranSurahs));
        }
    }
    /**
     * A linear scan of quranSurahList that returns the first surah with the id, or null, including
     * when the list is still empty.
     */
    private QuranSurah getQuranSurahById(int id){
        QuranSurah result = null;
        for (QuranSurah item : quranSurahList){
            if(item.getId() == id){
                result = item;
                break;
            }
        }

        return result;

    }
    /**
     * Returns the first ayah of the surah in quranAyahList order and logs an error when there is
     * none; the logged count is the size of quranSurahList, not of the ayah list.
     */
    private QuranAyah getQuranAyahBySurahId(int id){
        QuranAyah result = null;
        for (QuranAyah item : quranAyahList){
            if(item.getSurah() == id){
                Timber.d("Halaman = %d", item.getPage());
                result = item;
                break;
            }
        }

        if(result == null){
            Throwable t = new Throwable("Unable to find surah #" + id + " from surah list, surah list count: " + quranSurahList.size());
            Timber.e(t);
        }

        return result;

    }
}
