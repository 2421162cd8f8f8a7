/*
 * Finds Quran ayahs whose translation matches typed keywords and shows them in a two-level list
 * grouped by surah. A query from the text field, a saved keyword or an ACTION_SEARCH intent goes
 * to doSearchTerjemah, which sanitizes it, saves it through KeywordManager and asks
 * QuranCollectorPresenter for results. When the surah list is still empty it is fetched first, and
 * onLoadBySurah then runs the ayah search. onLoadAyahByTranslate stores the matches, and
 * viewResult splits them into parent surahs and child ayah lists for the outer and inner adapters.
 * Tapping an ayah posts a SearchClickEvent that this activity receives to remember the selection
 * and open a footer whose actions share, copy, bookmark, jump to or save that ayah.
 */
package com.briritor.qbquran.views.search_terjemah;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.bus.SearchClickEvent;
import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkFolderCount;
import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranLog;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.data.preference.QuranFontBasePreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.helper.KeywordManager;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.helper.WordUtils;
import com.briritor.qbquran.presenters.BookmarkFolderPresenter;
import com.briritor.qbquran.presenters.QuranCollectorPresenter;
import com.briritor.qbquran.views.QuranCollectorView;
import com.briritor.qbquran.views.adapters.BookmarkRowAdapter;
import com.briritor.qbquran.views.adapters.KeywordAdapter;
import com.briritor.qbquran.views.bookmark.BookmarkFolderView;
import com.briritor.qbquran.views.bookmark.BookmarkItemActivity;
import com.briritor.qbquran.views.dialogs.BookmarkDialog;
import com.briritor.qbquran.views.quran_fontbase.QuranFontBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class SearchTerjemahActivity extends BaseActivity implements QuranCollectorView {
    private static final String TAG = "QuranFontBaseActivity";
    /**
     * Full surah table, loaded once per activity. doSearchTerjemah treats an empty list as not yet
     * loaded and fetches surahs before searching, and getQuranSurahById scans it to label result
     * groups.
     */
    private final List<QuranSurah> quranSurahs = new ArrayList<>();
    /**
     * Latest non-empty search result, in the order the presenter returned it. An empty result
     * leaves the previous contents here untouched.
     */
    private final List<QuranAyah> quranAyahs = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_view)
    EditText searchView;
    @BindView(R.id.noResultLay)
    LinearLayout noResultLay;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.contentFooter)
    LinearLayout contentFooter;
    @BindView(R.id.txtFooterSurah)
    TextView txtFooterSurah;
    @BindView(R.id.txtPlayMurotal)
    TextView txtPlayMurotal;
    @BindView(R.id.txtAddLastRead)
    TextView txtAddLastRead;
    @BindView(R.id.historyView)
    View historyView;
    @BindView(R.id.keywordView)
    View keywordView;
    @BindView(R.id.recyclerKeyword)
    RecyclerView recyclerKeyword;
    @BindView(R.id.btnMore)
    Button btnMore;
    @BindView(R.id.recyclerBookmark)
    RecyclerView recyclerBookmark;
    @BindView(R.id.txtEmptyBookmark)
    TextView txtEmptyBookmark;
    @BindView(R.id.containerRoot)
    RelativeLayout containerRoot;
    @BindView(R.id.txtHistory)
    TextView txtHistory;
    @BindView(R.id.txtTitleAyat)
    TextView txtTitleAyat;
    /**
     * Outer list of surahs for the result adapter. Position i here pairs with entry i of
     * childListHolder, so viewResult always rebuilds both together.
     */
    ArrayList<QuranSurah> parentList = new ArrayList<>();
    /**
     * Scratch buffer for the ayahs of the surah being grouped in viewResult. It is copied before
     * each clear, so no child list shares it.
     */
    List<QuranAyah> tmpQuranAyahs = new ArrayList<>();
    List<List<QuranAyah>> childListHolder = new ArrayList<>();
    /**
     * Holds at most four keywords shown on this screen; the full saved list stays in
     * KeywordManager.
     */
    ArrayList<String> keywordList = new ArrayList<>();
    List<BookmarkFolderCount> bookmarkList = new ArrayList<>();
    ExpandableRecyclerViewAdapter dataAdapter;
    KeywordAdapter keywordAdapter;
    BookmarkRowAdapter bookmarkAdapter;
    /**
     * Highlight colours passed to WordUtils.colorizeIfExist when each ayah translation is bound.
     */
    String[] colors;
    private QuranCollectorPresenter quranPresenter;
    private BookmarkFolderPresenter bookmarkPresenter;
    private String searchText;
    /**
     * Sanitized terms from the last query. They are used as the presenter query, read by
     * onLoadBySurah when surahs load first, and used again to highlight matches in every bound
     * row.
     */
    private String[] keywords;
    /**
     * Only the folder-with-count callback does any work. The other callbacks are empty, so
     * bookmark inserts made elsewhere give no feedback on this screen.
     */
    private final BookmarkFolderView bookmarkFolderView = new BookmarkFolderView() {

        @Override
        public void onLoadBookmarkFolder(List<BookmarkFolder> quranBookmarkList) {
            // Nothing
        }

        @Override
        public void onLoadBookmarkFolderWithCount(List<BookmarkFolderCount> bookmarkFolderCounts) {
            // Cleared first so a reload replaces the list rather than appending to it. An empty
            // result shows the empty message and leaves the list empty.
            bookmarkList.clear();
            if (bookmarkFolderCounts.size() > 0) {
                bookmarkList.addAll(bookmarkFolderCounts);
                txtEmptyBookmark.setVisibility(View.GONE);
            } else {
                txtEmptyBookmark.setVisibility(View.VISIBLE);
            }
            bookmarkAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCheckAyah(List<BookmarkItem> quranAyahBookmarkItemList) {

        }

        @Override
        public void onSuccessInsertOrReplaceBookmark(BookmarkFolder bookmarkFolder) {

        }

        @Override
        public void onErrorInsertOrReplaceBookmark(String errorMsg) {

        }

        @Override
        public void onSuccessInsertOrReplaceBookmarkItem() {

        }

        @Override
        public void onErrorInsertOrReplaceBookmarkItem(String errorMsg) {

        }

    };


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationOnClickListener(view -> finish());

        setupToolbar(toolbar);

        // Read before any result row can bind, because the inner adapter hands it to
        // colorizeIfExist.
        colors = getResources().getStringArray(R.array.colors);

        quranPresenter = new QuranCollectorPresenter(mContext);
        quranPresenter.attachView(this);

        // The adapter gets the same parentList and childListHolder objects that viewResult
        // refills, so a notify is all that is needed after each search.
        initRecyclerViewList(mRecyclerView);
        dataAdapter = new ExpandableRecyclerViewAdapter(this, parentList, childListHolder);
        mRecyclerView.setAdapter(dataAdapter);

        initRecyclerViewList(recyclerKeyword);
        initRecyclerViewList(recyclerBookmark);

        keywordAdapter = new KeywordAdapter(keywordList);
        recyclerKeyword.setAdapter(keywordAdapter);
        // Picking a saved keyword fills the field and runs the search at once. Deleting a keyword
        // refreshes the shown list only when KeywordManager reports it was removed.
        keywordAdapter.setListener(new KeywordAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String item) {
                hideKeyboard(searchView);
                searchView.setText(item);
                doSearchTerjemah(item);
            }

            @Override
            public void onItemDelete(String item) {
                boolean removed = KeywordManager.removeKeyword(mContext, item);
                if (removed) {
                    updateKeywordList();
                }
            }
        });

        // Key entered listener
        searchView.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on key release, so one Enter press starts one search instead of two. Other
            // keys return false and reach the EditText as usual.
            if ((event.getAction() == KeyEvent.ACTION_UP) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                hideKeyboard(v);
                doSearchTerjemah(searchView.getText().toString());
                return true;
            }
            return false;
        });


        bookmarkAdapter = new BookmarkRowAdapter(bookmarkList);
        recyclerBookmark.setAdapter(bookmarkAdapter);
        // Opens the folder's items with a shared-element transition on the tapped image.
        // requireNonNull throws if that image has no transition name.
        bookmarkAdapter.setListener((item, position, imageView) -> {

            hideKeyboard(searchView);

            Intent intent = new Intent(mContext, BookmarkItemActivity.class);
            intent.putExtra(BookmarkItemActivity.EXTRA_DATA, item);

            intent.putExtra(BookmarkItemActivity.EXTRA_TRANSITION, ViewCompat.getTransitionName(imageView));
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, imageView, Objects.requireNonNull(ViewCompat.getTransitionName(imageView)));
            mContext.startActivity(intent, options.toBundle());
        });


        // Results, the empty-bookmark message and the last-read action start hidden. The folder
        // callback shows the empty message later if there are no folders.
        txtEmptyBookmark.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        txtAddLastRead.setVisibility(View.GONE);

        bookmarkPresenter = new BookmarkFolderPresenter(this);
        bookmarkPresenter.attachView(bookmarkFolderView);

        bookmarkPresenter.loadDataBookmarkFolderWithCount();

        // Runs after both presenters are attached and all adapters exist, because an incoming
        // search intent starts a query straight away.
        handleIntent(getIntent());

        txtPlayMurotal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_go_ayat, 0, 0, 0);
        txtPlayMurotal.setText(getString(R.string.menu_go_to));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls see this newest launch rather
        // than the first one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // Marks the screen as opened for a direct search. onBackPressed then leaves the
            // activity instead of returning to the history view.
            fromKeywordList = true;
            String query = intent.getStringExtra("query");
            hideKeyboard(searchView);
            doSearchTerjemah(query);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up keywords added or deleted on KeywordListActivity while this
        // screen was in the background.
        updateKeywordList();
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_search_terjemah;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lets onClickSearch receive the SearchClickEvent posted by tapped result
        // rows.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and detaches both presenters so late callbacks do not reach
        // this destroyed activity. The presenter fields are nulled afterwards.
        EventBus.getDefault().unregister(this);
        quranPresenter.detachView();
        quranPresenter = null;
        bookmarkPresenter.detachView();
        bookmarkPresenter = null;
    }

    /**
     * Shows at most four keywords. For example, six saved keywords give the first four from
     * KeywordManager.getAll plus a visible More button. A null or empty list hides the whole
     * keyword section.
     */
    private void updateKeywordList() {
        keywordList.clear();
        ArrayList<String> savedKeywords = KeywordManager.getAll(mContext);
        if (savedKeywords != null && savedKeywords.size() > 0) {
            keywordView.setVisibility(View.VISIBLE);
            if (savedKeywords.size() > 4) {
                keywordList.addAll(savedKeywords.subList(0, 4));
                btnMore.setVisibility(View.VISIBLE);
            } else {
                keywordList.addAll(savedKeywords);
                btnMore.setVisibility(View.GONE);
            }
            keywordAdapter.notifyDataSetChanged();
        } else {
            keywordView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnMore)
    public void viewMoreKeywords(View view) {
        Intent intent = new Intent(this, KeywordListActivity.class);
        startActivity(intent);
    }

    /**
     * Each press clears the text and steps back one level. It closes the footer if it is open,
     * leaves the activity if history is already showing, and otherwise returns from results to
     * history. Focus goes back to the field in every case.
     */
    @OnClick(R.id.btnReset)
    public void resetListener() {
        searchView.setText("");
        if (contentFooter.getVisibility() == View.VISIBLE) {
            contentFooter.setVisibility(View.GONE);
        } else if (historyView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            historyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            noResultLay.setVisibility(View.GONE);
        }
        searchView.requestFocus();
    }

    /**
     * Groups runs of consecutive ayahs from the same surah, so results must arrive ordered by
     * surah. For example, surahs 2, 2, 3, 2 produce three groups: surah 2 with two ayahs, surah 3
     * with one, then surah 2 again with one.
     */
    private void viewResult() {
        parentList.clear();
        childListHolder.clear();
        // Starts at 0, which matches no real surah number, so the first ayah always opens a new
        // group.
        int currentSurah = 0;
        for (QuranAyah quranAyah : quranAyahs) {
            if (quranAyah.getSurah() != currentSurah) {
                // Adds the finished group as a copy before the buffer is cleared for the next
                // surah.
                if (tmpQuranAyahs.size() > 0) {
                    childListHolder.add(new ArrayList<>(tmpQuranAyahs));
                    Timber.d("Dialog: [le6end4] childListHolder:" + currentSurah + "|tmpQuranAyahs:" + childListHolder.get(childListHolder.size() - 1).size(), new Object[0]);
                }
                // getQuranSurahById returns null when no surah id matches, and the parent list
                // then holds null at this position.
                parentList.add(getQuranSurahById(quranAyah.getSurah()));

                currentSurah = quranAyah.getSurah();
                tmpQuranAyahs.clear();
            }
            tmpQuranAyahs.add(quranAyah);

        }
        // The last group has no following surah to trigger its flush, so it is added after the
        // loop ends.
        if (tmpQuranAyahs.size() > 0) {
            childListHolder.add(new ArrayList<>(tmpQuranAyahs));
        }
        tmpQuranAyahs.clear();


        // Resizes the expand counters to the new group count before notifying, because
        // onBindViewHolder indexes counter by position. Every group starts collapsed.
        dataAdapter.resetCounter(parentList.size());
        dataAdapter.notifyDataSetChanged();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(searchText);
            // The subtitle counts all matched ayahs across every surah group.
            getSupportActionBar().setSubtitle(getString(R.string.found_in_quran, quranAyahs.size()));
        }

    }

    /**
     * Keeps the raw query for the title and keyword history, and the sanitized terms for the
     * presenter and for highlighting. A query with no usable terms only shows a toast.
     */
    private void doSearchTerjemah(String query) {
        searchText = query;
        keywords = WordUtils.sanitizeKeywords(query);
        Timber.d("query: " + query);
        Timber.d("query len: " + keywords.length);
        if (keywords.length > 0) {

            // On the first search the surah table is empty, so surahs load first and onLoadBySurah
            // then runs the ayah search. Later searches go straight to the ayah query.
            if (quranSurahs.size() > 0) {
                quranPresenter.loadDataAyahByTranslate(keywords);
            } else {
                quranPresenter.loadDataSurahs();
            }

            // The keyword is saved as typed, before any result arrives, so searches with no match
            // are recorded too.
            KeywordManager.addKeyword(mContext, searchText);
            updateKeywordList();

        } else {
            showToast(getString(R.string.error_invalid_keyword));
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the footer first. It then exits if history is showing or the screen was
        // launched by a search intent. Otherwise it returns from results to the history view and
        // resets the toolbar title and subtitle.
        if (contentFooter.getVisibility() == View.VISIBLE) {
            contentFooter.setVisibility(View.GONE);
        } else {
            if (historyView.getVisibility() == View.VISIBLE || fromKeywordList) {
                super.onBackPressed();
            } else {
                historyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                noResultLay.setVisibility(View.GONE);

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle("Pencarian Ayat");
                    getSupportActionBar().setSubtitle("");
                }
            }
        }
    }

    @OnClick(R.id.contentFooter)
    public void hideSubmenu() {
        contentFooter.setVisibility(View.GONE);
    }

    /**
     * Opens the reading screen at the selected ayah and finishes this one, so going back from
     * there does not return to these results.
     */
    @OnClick(R.id.txtPlayMurotal)
    public void gotoListener() {
        Intent intent = new Intent(this, QuranFontBaseActivity.class);
        intent.putExtra(QuranFontBaseActivity.EXTRA_SURAH, quranAyah.getSurah());
        intent.putExtra(QuranFontBaseActivity.EXTRA_AYAH, quranAyah.getAyah());
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.txtShare)
    public void shareAyah(View view) {
        // Copies the selected surah's name onto the ayah before posting, so the share handler
        // receives both together.
        quranAyah.setSurah_name(quranSurah.getSurahName());
        Timber.d("send QuranEvent.SHARE");
        QuranEvent ev = new QuranEvent(QuranEvent.Action.SHARE, quranAyah);
        EventBus.getDefault().post(ev);
        hideFooter();
    }

    @OnClick(R.id.txtCopyAyat)
    void copyAyah() {
        // Sets the surah name first because both the copied text and the toast message read it
        // from the ayah.
        quranAyah.setSurah_name(quranSurah.getSurahName());
        Utils.copyAyat(this, quranAyah);
        showToast(getString(R.string.copy_ayat_success_message,
                quranAyah.getSurah(),
                quranAyah.getSurah_name(),
                quranAyah.getAyah()
        ));

        hideFooter();
    }

    @OnClick(R.id.txtBookmark)
    void bookmarkListener() {
        // Passes the ayah id and the constant 3 to the dialog. The footer closes as the dialog
        // opens.
        DialogFragment fragment = BookmarkDialog.newInstance(
                quranAyah.getId(),
                3);
        fragment.show(getBaseFragmentManager(), BookmarkDialog.class.getSimpleName());

        hideFooter();
    }

    @OnClick(R.id.txtAddLastRead)
    void addLastRead() {
        // Saves the selected ayah as a last-read entry with an empty name, pembatas id 0 and the
        // current time in milliseconds as a string. Its success and error callbacks are empty, so
        // nothing on this screen confirms the save.
        FirebaseAnalytics.getInstance(mContext).logEvent("SUBMENU_LASTREAD_FONT", null);

        Calendar cal = Calendar.getInstance();

        Tilawahku data = new Tilawahku();
        data.setName("");
        data.setPembatasId(0);
        data.setPage(quranAyah.getPage());
        data.setSurah(quranAyah.getSurah());
        data.setAyah(quranAyah.getAyah());
        data.setTypeQuran(ContentUtils.getQuranTypeCode("PER AYAT"));
        data.setPostDate(String.valueOf(cal.getTimeInMillis()));
        quranPresenter.insertOrReplaceTilawahku(data);
    }

    private void showFooter() {
        contentFooter.setVisibility(View.VISIBLE);
        // The footer heading shows the surah id, the surah name and the ayah number of the current
        // selection.
        txtFooterSurah.setText(getString(R.string.surah_ayat,
                quranSurah.getId(),
                quranSurah.getSurahName(),
                quranAyah.getAyah()));
    }

    private void hideFooter() {
        contentFooter.setVisibility(View.GONE);
    }

    /**
     * Receives the event posted by a tapped result row. It sets the selection fields that every
     * footer action reads, so those actions depend on a tap coming first.
     */
    @Subscribe
    public void onClickSearch(SearchClickEvent event) {
        if (event != null) {
            quranSurah = event.getQuranSurah();
            quranAyah = event.getQuranAyah();
            showFooter();
        }
    }

    /**
     * Linear scan of the surah table. It returns the first surah whose id equals number, or null
     * if none matches or the table is empty.
     */
    private QuranSurah getQuranSurahById(int number) {
        QuranSurah quranSurah = null;
        for (QuranSurah row : quranSurahs) {
            if (row.getId() == number) {
                quranSurah = row;
                break;
            }
        }
        return quranSurah;
    }

    @Override
    public void onLoadBySurah(List<QuranSurah> quranSurahList) {
        try {
            quranSurahs.clear();
            quranSurahs.addAll(quranSurahList);

            // Continues the search that doSearchTerjemah started before surahs were loaded, using
            // the keywords field it set.
            quranPresenter.loadDataAyahByTranslate(keywords);

        } catch (Exception e) {
            Timber.e(e);
        }

    }

    @Override
    public void onLoadByAyah(List<QuranAyah> quranAyahList) {

    }

    @Override
    public void onLoadByPage(List<QuranAyah> quranAyahPage) {

    }

    @Override
    public void onLoadByAllPage(List<QuranAyah> quranAyahPage) {

    }

    @Override
    public void onLoadAyahBySurah(List<QuranAyah> quranAyahPage) {

    }

    @Override
    public void onLoadAyahByTranslate(List<QuranAyah> quranAyahList) {
        // An empty result keeps the previous ayahs and groups but hides the list and shows the
        // no-result layout. The history view is hidden in both cases.
        if (quranAyahList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noResultLay.setVisibility(View.GONE);

            quranAyahs.clear();
            quranAyahs.addAll(quranAyahList);
            viewResult();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            noResultLay.setVisibility(View.VISIBLE);
        }
        historyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadQaris(List<Qari> qariList) {

    }

    @Override
    public void onLoadTilawahkus(List<Tilawahku> tilawakuList) {

    }

    @Override
    public void onLoadQuranLog(QuranLog quranLog) {

    }

    @Override
    public void onSuccessInsertOrReplaceTilawahku() {

    }

    @Override
    public void onErrorInsertOrReplaceTilawahku(String errorMsg) {

    }

    @Override
    public void onSuccessDeleteTilawahkuByPembatasId(int pembatasId) {

    }

    @Override
    public void onErrorDeleteTilawahkuByPembatasId(String errorMsg) {

    }

    @Override
    public void onQuranFailed(String errorMsg) {

    }

    @Override
    public void onErrorAyahBySurah(String errorMsg) {

    }

    @Override
    public void onLoadAyahBySurahJuzDistinct(List<QuranAyah> quranAyahList) {

    }

    @Override
    public void onLoadLog(List<QuranLog> logList) {

    }

    @Override
    public void onLoadTafsirByIds(List<QuranTafsir> quranTafsirs) {

    }

    @Override
    public void onLoadAyahBySurahNAyah(List<QuranAyah> quranAyahList) {

    }

    /**
     * Outer adapter with one card per surah group. Each card hosts an inner list of that surah's
     * matching ayahs, collapsed or expanded by a per-position tap counter.
     */
    class ExpandableRecyclerViewAdapter extends RecyclerView.Adapter<ExpandableRecyclerViewAdapter.ViewHolder> {

        List<QuranSurah> surahList;
        ArrayList<String> image = new ArrayList<>();
        /**
         * One tap counter per group: an even count means collapsed and an odd count means
         * expanded.
         */
        ArrayList<Integer> counter = new ArrayList<>();
        List<List<QuranAyah>> childList;
        Context context;

        public ExpandableRecyclerViewAdapter(Context context, List<QuranSurah> surahList, List<List<QuranAyah>> childList) {
            this.surahList = surahList;
            this.childList = childList;
            this.context = context;

            // Sized here for the initial lists, and again by viewResult after each search.
            resetCounter(surahList.size());
        }

        public void resetCounter(int surahCount) {
            counter.clear();
            for (int i = 0; i < surahCount; i++) {
                counter.add(0);
            }
        }

        @NonNull
        @Override
        public ExpandableRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_terjemah_group_expandable, parent, false);
            ExpandableRecyclerViewAdapter.ViewHolder vh = new ExpandableRecyclerViewAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull final ExpandableRecyclerViewAdapter.ViewHolder holder, int position) {

            final int pos = position;

            // Data
            QuranSurah quranSurah = surahList.get(pos);
            holder.txtSurahName.setText(quranSurah.getId() + ". " + quranSurah.getSurahName() + " - " + quranSurah.getLocation() + ", " + quranSurah.getNumAyah() + " ayat");
            // Shows how many ayahs of this surah matched, using the same string as the toolbar
            // subtitle.
            holder.txtResult.setText(getString(R.string.found_in_quran, childList.get(pos).size()));

            //Initialise the inner card item
            InnerRecyclerViewAdapter itemInnerRecyclerView = new InnerRecyclerViewAdapter(childList.get(pos));

            Timber.d("childList[" + pos + "]:" + childList.get(pos).size());

            //set layout manager for inner
            initRecyclerViewList(holder.cardRecyclerView);
            // A new inner adapter wrapping this group's list is made on every bind. This line
            // restores the stored state when a recycled holder is rebound; for example, counter 3
            // is odd, so the inner list shows.
            holder.cardRecyclerView.setVisibility(counter.get(pos) % 2 == 0 ? View.GONE : View.VISIBLE);

            //Set on click listener of the cardview
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles from the current parity and then increments. For example, 0 shows
                    // the list and becomes 1, and the next tap hides it and makes 2.
                    if (counter.get(pos) % 2 == 0) {
                        holder.cardRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        holder.cardRecyclerView.setVisibility(View.GONE);
                    }
                    counter.set(pos, counter.get(pos) + 1);
                }
            });
            //Set adapter for inner recycler view
            holder.cardRecyclerView.setAdapter(itemInnerRecyclerView);
        }

        @Override
        public int getItemCount() {
            return surahList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtSurahName;
            TextView txtResult;
            RecyclerView cardRecyclerView;
            LinearLayout cardView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                txtSurahName = (TextView) itemView.findViewById(R.id.txtSurahName);
                txtResult = (TextView) itemView.findViewById(R.id.txtResult);
                cardRecyclerView = (RecyclerView) itemView.findViewById(R.id.innerRecyclerView);
                cardView = (LinearLayout) itemView.findViewById(R.id.cardview);

            }
        }
    }

    /**
     * Inner adapter listing the matched ayahs of one surah. It highlights the search terms in each
     * translation and takes font sizes from the reader preferences.
     */
    class InnerRecyclerViewAdapter extends RecyclerView.Adapter<InnerRecyclerViewAdapter.ViewHolder> {

        private final List<QuranAyah> datas;

        public InnerRecyclerViewAdapter(List<QuranAyah> datas) {
            this.datas = datas;

        }

        @NonNull
        @Override
        public InnerRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_terjemah_child_expandable, parent, false);
            InnerRecyclerViewAdapter.ViewHolder vh = new InnerRecyclerViewAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull final InnerRecyclerViewAdapter.ViewHolder holder, int position) {
            try {
                final QuranAyah quranAyah = datas.get(position);
                holder.txtAyahNum.setText("" + quranAyah.getAyah());
                holder.txtArabic.setText(quranAyah.getArabic());

                // Colours the terms from the last search that appear in the translation, using the
                // colors array loaded in onCreate.
                Spanned colorTranslate = WordUtils.colorizeIfExist(quranAyah.getTranslate(), keywords, colors);
                holder.txtTranslate.setText(colorTranslate);

                // Both sizes are a default plus the user's stored offset. Arabic text gets 3 more
                // on top, so an offset of 2 gives the Arabic default plus 5.
                int fontSizeArabic = ContentUtils.ARABIC_TEXTSIZE_DEFAULT + QuranFontBasePreference.getQuranFontArabicSize(SearchTerjemahActivity.this);
                int fontSize = ContentUtils.TEXTSIZE_DEFAULT + QuranFontBasePreference.getQuranFontSize(SearchTerjemahActivity.this);

                holder.txtArabic.setTextSize(fontSizeArabic + 3);
                holder.txtArabic.setPadding(holder.txtArabic.getPaddingLeft(),
                        holder.txtArabic.getPaddingTop(),
                        holder.txtArabic.getPaddingRight(),
                        Utils.getArabicPaddingBottom(SearchTerjemahActivity.this));
                holder.txtTranslate.setTextSize(fontSize);

                // Alternates row backgrounds by position within this surah, so each group starts
                // on the even colour.
                if (position % 2 == 0) {
                    holder.layerBackground.setBackgroundColor(Utils.getColorFromAttr(SearchTerjemahActivity.this, R.attr.bgAyatEven));

                } else
                    holder.layerBackground.setBackgroundColor(Utils.getColorFromAttr(SearchTerjemahActivity.this, R.attr.bgAyatOdd));

                // Click listener
                holder.itemView.setOnClickListener(view -> {

                    // Looks up the surah when the row is tapped and posts it with the ayah on
                    // EventBus. onClickSearch in this activity receives the event and opens the
                    // footer.
                    QuranSurah quranSurah = getQuranSurahById(quranAyah.getSurah());
                    EventBus.getDefault().post(new SearchClickEvent(quranAyah, quranSurah));
                });


            } catch (Exception e) {

            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout layerBackground;
            TextView txtAyahNum;
            TextView txtArabic;
            TextView txtLatin;
            TextView txtTranslate;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                layerBackground = (LinearLayout) itemView.findViewById(R.id.layerBackground);
                txtAyahNum = (TextView) itemView.findViewById(R.id.txtAyahNum);
                txtArabic = (TextView) itemView.findViewById(R.id.txtArabic);
                txtLatin = (TextView) itemView.findViewById(R.id.txtLatin);
                txtTranslate = (TextView) itemView.findViewById(R.id.txtTranslate);

            }
        }
    }

    /**
     * Set by handleIntent for ACTION_SEARCH launches; nothing in this class clears it again.
     */
    private boolean fromKeywordList = false;
    /**
     * Selection from the last SearchClickEvent. It is null until a result row is tapped, and every
     * footer action reads it.
     */
    private QuranSurah quranSurah;
    private QuranAyah quranAyah;
    /**
     * Returns text with the first case-insensitive occurrence of textToBold coloured and bolded,
     * and returns it unstyled when textToBold is blank or absent. For example, text "Allah Maha
     * Besar" with textToBold "maha" matches at 6, so characters 6 to 10, "Maha", get both spans.
     */
    public static SpannableStringBuilder makeSectionOfTextBold(String text, String textToBold){

        SpannableStringBuilder builder=new SpannableStringBuilder();

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(244, 66, 89));

        if(textToBold.length() > 0 && !textToBold.trim().equals("")){

            // Both strings are lowercased with Locale.US, so matching ignores case and does not
            // depend on the device locale.
            String testText = text.toLowerCase(Locale.US);
            String testTextToBold = textToBold.toLowerCase(Locale.US);

            int startingIndex = testText.indexOf(testTextToBold);
            int endingIndex = startingIndex + testTextToBold.length();

            if(startingIndex < 0 || endingIndex <0){
                return builder.append(text);
            }
            else if(startingIndex >=0 && endingIndex >=0){

                builder.append(text);
                // The colour and bold spans cover the same range, and 0 is passed as the span
                // flags.
                builder.setSpan(fcs, startingIndex, endingIndex, 0);
                builder.setSpan(new StyleSpan(Typeface.BOLD),startingIndex, endingIndex, 0);
            }
        }
        else {
            return builder.append(text);
        }

        return builder;
    }
}
