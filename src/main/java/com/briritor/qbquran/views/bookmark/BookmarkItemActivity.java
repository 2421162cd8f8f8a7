/*
 * Shows the ayahs saved in one bookmark folder, grouped by surah, and lets the user add, open,
 * share, copy or remove them, and rename the folder or change its cover. onCreate reads the folder
 * from the intent and asks the presenter to load its ayahs. The presenter answers through
 * onLoadQuranAyahList, which rebuilds the surah groups and a new adapter. Tapping an ayah stores
 * the selection in three fields and shows a footer; each footer action reads that selection, and
 * hideSubmenu clears it. New ayahs and confirmed removals arrive as EventBus events, so they are
 * handled only between onStart and onStop. After a removal, fullReload makes the next load
 * callback leave the edited list as it is.
 */
package com.briritor.qbquran.views.bookmark;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.BookmarkItemList;
import com.briritor.qbquran.data.bus.BookmarkActionEvent;
import com.briritor.qbquran.data.bus.FeedbackOnYesEvent;
import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.bus.QuranGotoEvent;
import com.briritor.qbquran.data.database.BookmarkFolderCount;
import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranAyahBookmarkItem;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.presenters.BookmarkItemPresenter;
import com.briritor.qbquran.views.adapters.BookmarkItemAdapter;
import com.briritor.qbquran.views.dialogs.BookmarkRenameDialog;
import com.briritor.qbquran.views.dialogs.SearchQuranAyahPageDialog;
import com.briritor.qbquran.views.dialogs.YesNoDialog;
import com.briritor.qbquran.views.quran_fontbase.QuranFontBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class BookmarkItemActivity extends BaseActivity implements BookmarkItemView, BookmarkItemAdapter.ItemClickListener {

    /**
     * Intent key for the serializable BookmarkFolderCount shown here; onCreate casts and uses it
     * without a null check, so every caller must supply it.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Intent key for the shared-element transition name that is given to the cover image on API 21
     * and above.
     */
    public static final String EXTRA_TRANSITION = "EXTRA_TRANSITION";
    /**
     * Dialog key given to YesNoDialog and compared in onFeedbackOnYesEvent, so only confirmations
     * carrying this key remove the selected ayah.
     */
    private static final int HAPUS_ITEM = 100;
    /**
     * Used as both the request code and the result code: onActivityResult accepts a cover image
     * only when both equal this value and data is present.
     */
    public static final int GET_BACKGROUND = 200;
    @BindView(R.id.descTV)
    TextView descTV;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.mToolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.imageIV)
    ImageView imageIV;
    @BindView(R.id.contentFooter)
    LinearLayout contentFooter;
    @BindView(R.id.txtFooterSurah)
    TextView txtFooterSurah;
    @BindView(R.id.btnAdd)
    FloatingActionButton btnAdd;

    /**
     * Read from EXTRA_DATA in onCreate, and saved whole, dates included, whenever the folder is
     * saved.
     */
    private BookmarkFolderCount bookmarkFolder;
    private BookmarkItemPresenter presenter;
    private BookmarkItemAdapter bookmarkItemAdapter;
    /**
     * One group per surah, in the order each surah first appears in the loaded list; it is handed
     * to the adapter on each full reload, and removals edit it before notifying the adapter by
     * position.
     */
    private final List<BookmarkItemList> surahGroups = new ArrayList<>();
    /**
     * Ayah picked by the last child tap, or null while the footer is hidden.
     */
    private QuranAyahBookmarkItem selectedItem = null;
    /**
     * Group index and index within that group for selectedItem; -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private int selectedChild = -1;
    /**
     * Counts successful inserts made while this screen is open; onDestroy posts a single event if
     * it is above zero.
     */
    private int insertCount = 0;
    /**
     * When false, the next onLoadQuranAyahList call is ignored and only sets this back to true.
     */
    private boolean fullReload = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder drives the titles, the load query, the cover image and every later save.
        bookmarkFolder = (BookmarkFolderCount) getIntent().getSerializableExtra(EXTRA_DATA);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.setTitle(bookmarkFolder.getName());
        collapsingToolbarLayout.setTitle(bookmarkFolder.getName());
        colorizeToolbarOverflowButton(toolbar, ContextCompat.getColor(mContext, R.color.colorWhite));

        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(new LinearLayoutManager(mContext));

        presenter = new BookmarkItemPresenter(mContext);
        // The view is attached before the load is requested so that the presenter has a screen to
        // answer.
        presenter.attachView(this);
        presenter.loadDataQuranAyahByFolderId(bookmarkFolder.getId());
        try {
            // The enter transition waits until Glide reports success or failure, so the shared
            // image does not animate before it has content. Any exception is swallowed by the
            // empty catch below.
            supportPostponeEnterTransition();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String imageTransitionName = Objects.requireNonNull(getIntent().getExtras()).getString(EXTRA_TRANSITION);
                imageIV.setTransitionName(imageTransitionName);
            }

            Glide.with(mContext).load(bookmarkFolder.getImage()).centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Both callbacks return false, so Glide still applies its own result
                            // handling after the transition is resumed.
                            supportStartPostponedEnterTransition();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            supportStartPostponedEnterTransition();
                            return false;
                        }
                    }).into(imageIV);

        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Posting here instead of after each insert sends one event however many ayahs were added;
        // nothing is posted if none were added.
        if (insertCount > 0) {
            EventBus.getDefault().post(new BookmarkActionEvent("insert"));
        }
        super.onDestroy();
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_bookmark_item;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bookmark_item_menu, menu);

        // MenuBuilder is a restricted AppCompat class, hence the lint suppression; it makes the
        // icons show inside the overflow menu.
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.setOptionalIconsVisible(true);
        }

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this item its own drawable state, so the tint does not spread to
                // other uses of the same icon resource.
                drawable.mutate();
                drawable.setColorFilter(Utils.getColorFromAttr(this, R.attr.colorImgTintPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.addAyat) {
            addAyah(null);
            return true;
        } else if (itemId == R.id.rename) {
            BookmarkRenameDialog fragment = BookmarkRenameDialog.newInstance(bookmarkFolder.getName());
            // The new name goes into both titles before the folder is saved, so the screen and the
            // stored folder agree.
            fragment.setListener(nama -> {
                bookmarkFolder.setName(nama);
                toolbar.setTitle(bookmarkFolder.getName());
                collapsingToolbarLayout.setTitle(bookmarkFolder.getName());
                updateBookmarkFolder();
            });
            fragment.show(getBaseFragmentManager(), BookmarkRenameDialog.class.getSimpleName());
            return true;
        } else if (itemId == R.id.ubahCover) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the current name and image under the same folder id, keeping its dates.
     */
    private void updateBookmarkFolder() {
        presenter.updateBookmarkFolder(bookmarkFolder);
    }

    @Override
    public void onLoadQuranAyahList(List<QuranAyahBookmarkItem> quranAyahList) {
        // Example: ayahs from surahs 2, 2, 1, 2 put {2→0, 1→1} in the map and give two groups, "2.
        // …" with three items and "1. …" with one.
        if (fullReload) {
            surahGroups.clear();
            Map<Integer, Integer> surats = new HashMap<>();
            for (QuranAyahBookmarkItem tmp : quranAyahList) {
                if (surats.containsKey(tmp.getSurah())) {
                    surahGroups.get(surats.get(tmp.getSurah())).getItems().add(tmp);
                } else {
                    // Maps the surah to the index the new group is about to take, so later ayahs
                    // of that surah join the same group.
                    surats.put(tmp.getSurah(), surahGroups.size());
                    BookmarkItemList itemList = new BookmarkItemList(tmp.getSurah(), tmp.getSurah() + ". " + tmp.getSurah_name(), "");
                    itemList.getItems().add(tmp);
                    surahGroups.add(itemList);
                }
            }

            // Subtitles are set only after grouping is complete, because each count is final only
            // then.
            for (BookmarkItemList tmp : surahGroups) {
                tmp.setSubtitle(getString(R.string.contains_ayat, tmp.getItems().size()));
            }

            // A new adapter is built on every full reload rather than notifying the old one of
            // changes.
            bookmarkItemAdapter = new BookmarkItemAdapter(surahGroups);
            bookmarkItemAdapter.setItemClickListener(this);
            list.setAdapter(bookmarkItemAdapter);

            // The toolbar and description show the total count across all surahs, not per group.
            toolbar.setSubtitle(getString(R.string.contains_ayat, quranAyahList.size()));
            descTV.setText(getString(R.string.contains_ayat, quranAyahList.size()));
        } else {
            fullReload = true;
        }
    }

    @Override
    public void onSuccessInsertOrReplaceBookmarkItem() {
        System.out.println("POST EVENT BOOKMARK ITEM == ");
        // Only counted here; the count is read once, in onDestroy.
        insertCount++;
    }

    @Override
    public void onErrorInsertOrReplaceBookmarkItem(String message) {

    }


    /**
     * Only opens the search dialog. The insert itself happens in onEventSearchQuranGoto when a
     * QuranGotoEvent arrives while the activity is started.
     */
    public void addAyah(View v) {
        DialogFragment fragment = SearchQuranAyahPageDialog.newInstance(3);
        fragment.show(getBaseFragmentManager(), SearchQuranAyahPageDialog.class.getSimpleName());
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (requestCode == GET_BACKGROUND && resultCode == GET_BACKGROUND && data != null) {
            String image = data.getStringExtra("image");
            try {
                // A failed image load is ignored; the folder is still saved with the new image
                // value below.
                Glide.with(mContext).load(image).centerCrop().into(imageIV);
            } catch (Exception ignored) {

            }
            Timber.d(image);
            // Stored on the folder and saved under the same id, so the new cover is kept.
            bookmarkFolder.setImage(image);
            updateBookmarkFolder();


        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe
    public void onFeedbackOnYesEvent(FeedbackOnYesEvent event) {
        // Other confirmation keys skip the removal but still reach hideSubmenu below.
        if (event.getKey() == HAPUS_ITEM) {
            // Set before the delete, so the next load callback is skipped and the local edits
            // below stay on screen.
            fullReload = false;
            // Relies on the indices stored by onChildItemClick; hideSubmenu resets them to -1 at
            // the end of this handler.
            BookmarkItemList tmp = surahGroups.get(selectedPosition);
            tmp.getItems().remove(selectedChild);

            // A group that still has ayahs gets a new count and a change notice. A group left
            // empty is removed, and the groups after it move up one index.
            if (tmp.getItems().size() > 0) {
                tmp.setSubtitle(getString(R.string.contains_ayat, tmp.getItems().size()));
                bookmarkItemAdapter.notifyItemChanged(selectedPosition);
            } else {
                surahGroups.remove(selectedPosition);
                bookmarkItemAdapter.notifyItemRemoved(selectedPosition);

            }

            // The presenter takes a list of ids as strings, so the single bookmark item id is
            // wrapped in a one-element list.
            List<String> ids = Arrays.asList(selectedItem.getId() + "");
            presenter.deleteByListID(ids);
            // total ayat left across all surah groups
            int ayatCount = 0;
            for (BookmarkItemList itemList : surahGroups) {
                ayatCount += itemList.getItems().size();
            }
            toolbar.setSubtitle(getString(R.string.contains_ayat, ayatCount));
            descTV.setText(getString(R.string.contains_ayat, ayatCount));
        }
        // Runs for every key, so any confirmation also closes the footer and clears the selection.
        hideSubmenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; events posted while the activity is stopped are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open footer and only leaves the screen when the footer is already
        // hidden.
        if (contentFooter.getVisibility() == View.VISIBLE) {
            hideSubmenu();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Plays the shared-element return transition before closing.
                finishAfterTransition();
            } else {
                finish();
                super.onBackPressed();
            }
        }
    }

    @Subscribe
    public void onEventSearchQuranGoto(QuranGotoEvent event) {
        if (event != null) {
            // The duplicate check uses the groups already loaded, matched by ayah id; the new item
            // is stamped with the current time in milliseconds.
            if (!isAyahExist(event.getAyahId())) {
                presenter.insertOrReplaceBookmarkItem(new BookmarkItem(bookmarkFolder.getId(), event.getAyahId(), new Date().getTime()));
            } else {
                showToast(getString(R.string.ayat_already_added_to_bookmark));
            }
        }
    }

    /**
     * Scans every group and stops at the first match; returns false when nothing is loaded.
     */
    private boolean isAyahExist(int id) {
        boolean found = false;
        for (BookmarkItemList items : surahGroups) {
            for (QuranAyahBookmarkItem ayat : items.getItems()) {
                if (ayat.getId_ayah() == id) {
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        return found;
    }

    @Override
    public void onChildItemClick(View v, int position, int child) {
        // Position is the group index and child is the index inside that group, the same pair
        // onFeedbackOnYesEvent uses to remove the ayah.
        selectedItem = surahGroups.get(position).getItems().get(child);
        selectedPosition = position;
        selectedChild = child;
        showSubmenu();
    }

    @OnClick(R.id.contentFooter)
    void hideSubmenu() {
        btnAdd.setVisibility(View.VISIBLE);
        contentFooter.setVisibility(View.GONE);

        selectedItem = null;
        selectedPosition = -1;
        selectedChild = -1;
    }

    void showSubmenu() {
        btnAdd.setVisibility(View.GONE);
        contentFooter.setVisibility(View.VISIBLE);

        // Fills the footer label with the surah number, surah name and ayah number of the
        // selection.
        txtFooterSurah.setText(getString(R.string.surah_ayat, selectedItem.getSurah(), selectedItem.getSurah_name(), selectedItem.getAyah()));
    }

    @OnClick(R.id.txtGoTo)
    public void goToAyat() {
        // Opens the reader at the selected surah and ayah.
        Intent intent = new Intent(this, QuranFontBaseActivity.class);
        intent.putExtra(QuranFontBaseActivity.EXTRA_SURAH, selectedItem.getSurah());
        intent.putExtra(QuranFontBaseActivity.EXTRA_AYAH, selectedItem.getAyah());
        startActivity(intent);
        hideSubmenu();
    }

    @OnClick(R.id.txtShareAyah)
    public void shareAyah(View view) {
        // Does nothing if no ayah is selected.
        if (selectedItem != null) {
            // Copies the selected bookmark row into a QuranAyah, the type the share event carries;
            // the surah name is set separately.
            QuranAyah quranAyah = new QuranAyah(selectedItem.getId_ayah(), selectedItem.getSurah(), selectedItem.getAyah(), selectedItem.getArabic(), selectedItem.getLatin(), selectedItem.getTranslate(), selectedItem.getPage(), selectedItem.getJuz());
            quranAyah.setSurah_name(selectedItem.getSurah_name());
            // The button stays disabled for 2000 ms. The timer runs on its own thread, so it
            // re-enables the view through runOnUiThread and then cancels itself.
            view.setEnabled(false);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                        }
                    });
                    timer.cancel();
                }
            }, 2000);
            Timber.d("send QuranEvent.SHARE");
            // Sharing is left to whoever subscribes to QuranEvent; this class posts the event but
            // does not handle it.
            QuranEvent ev = new QuranEvent(QuranEvent.Action.SHARE, quranAyah);
            EventBus.getDefault().post(ev);
            hideSubmenu();
        }
    }

    @OnClick(R.id.txtCopyAyah)
    public void copyAyah() {
        if (selectedItem != null) {
            QuranAyah quranAyah = new QuranAyah(selectedItem.getId_ayah(), selectedItem.getSurah(), selectedItem.getAyah(), selectedItem.getArabic(), selectedItem.getLatin(), selectedItem.getTranslate(), selectedItem.getPage(), selectedItem.getJuz());
            quranAyah.setSurah_name(selectedItem.getSurah_name());
            // Copies the ayah and confirms with a toast that shows its surah number, surah name
            // and ayah number.
            Utils.copyAyat(this, quranAyah);
            showToast(getString(R.string.copy_ayat_success_message, quranAyah.getSurah(), quranAyah.getSurah_name(), quranAyah.getAyah()));
            hideSubmenu();
        }
    }


    @OnClick(R.id.txtRemoveBookmark)
    public void removeAyahFromBookmark() {
        // Only asks for confirmation. The removal runs in onFeedbackOnYesEvent when a
        // FeedbackOnYesEvent with key HAPUS_ITEM is received.
        DialogFragment dialogFragment = YesNoDialog.newInstance(HAPUS_ITEM, "0",
                getString(R.string.confirm_remove_from_bookmark, selectedItem.getSurah(), selectedItem.getSurah_name(), selectedItem.getAyah()));
        dialogFragment.show(getBaseFragmentManager(), YesNoDialog.class.getSimpleName());
    }
}
