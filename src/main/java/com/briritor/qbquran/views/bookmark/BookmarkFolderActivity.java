/*
 * Shows bookmark folders with their item counts in a two-column grid, lets the user add a folder
 * by name, and deletes a multi-selected set after confirmation. Data flows through
 * BookmarkFolderPresenter: onCreate attaches this view and requests the folders, and the presenter
 * answers through onLoadBookmarkFolderWithCount and the insert callbacks. Deletion goes through
 * EventBus: the delete menu item shows a YesNoDialog keyed by HAPUS_FOLDER, and a
 * FeedbackOnYesEvent with that key removes the selected entries locally and then asks the
 * presenter to delete them. The adapter shares the folderCounts list and its multipleSelect flag
 * with this activity.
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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.bus.BookmarkActionEvent;
import com.briritor.qbquran.data.bus.FeedbackOnYesEvent;
import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkFolderCount;
import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.presenters.BookmarkFolderPresenter;
import com.briritor.qbquran.views.adapters.BookmarkFolderAdapter;
import com.briritor.qbquran.views.dialogs.BookmarkDialog;
import com.briritor.qbquran.views.dialogs.BookmarkRenameDialog;
import com.briritor.qbquran.views.dialogs.YesNoDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookmarkFolderActivity extends BaseActivity implements BookmarkFolderView,
        BookmarkFolderAdapter.ItemClickListener {
    /**
     * Key given to YesNoDialog and checked in onFeedbackOnYesEvent, so only confirmations carrying
     * this key trigger a deletion.
     */
    private static final int HAPUS_FOLDER = 2;
    /**
     * The same list instance is handed to the adapter. It is therefore changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private final List<BookmarkFolderCount> folderCounts = new ArrayList<>();
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private BookmarkFolderPresenter presenter;
    private BookmarkFolderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(view -> finish());
        setupToolbar(toolbar);

        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(new GridLayoutManager(mContext, 2));
        colorizeToolbarOverflowButton(toolbar, ContextCompat.getColor(mContext, R.color.colorWhite));

        // The adapter and its listener exist before the presenter starts loading, so the load
        // callback always has an adapter to notify.
        adapter = new BookmarkFolderAdapter(folderCounts);
        list.setAdapter(adapter);
        adapter.setClickListener(this);

        presenter = new BookmarkFolderPresenter(mContext);
        presenter.attachView(this);
        presenter.loadDataBookmarkFolderWithCount();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bookmark_folder_menu, menu);
        // Icons only show in the overflow menu with setOptionalIconsVisible, which is restricted
        // API, hence the SuppressLint.
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.setOptionalIconsVisible(true);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable drawable = item.getIcon();
            // Tints every menu icon except the add-folder one. mutate gives the drawable its own
            // state, so the tint does not spread to other uses of the same icon resource.
            if (drawable != null && item.getItemId() != R.id.addFolder) {
                drawable.mutate();
                drawable.setColorFilter(Utils.getColorFromAttr(this, R.attr.colorImgTintPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int viewId = item.getItemId();

        if (viewId == R.id.addFolder) {
            addBookmark();
            return true;
        } else if (viewId == R.id.delete) {
            // Delete only acts in multi-select mode. Otherwise the tap is consumed with no effect.
            if (adapter.multipleSelect) {
                DialogFragment dialogFragment = YesNoDialog.newInstance(HAPUS_FOLDER, "0",
                        "Anda yakin ingin menghapus daftar ayat pilihan  ini?");
                dialogFragment.show(getBaseFragmentManager(), YesNoDialog.class.getSimpleName());
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_bookmark_folder;
    }

    @Override
    public void onCheckAyah(List<BookmarkItem> quranAyahBookmarkItemList) {
        //unused
    }

    @Override
    public void onLoadBookmarkFolder(List<BookmarkFolder> bookmarkFolderList) {
        //unused
    }

    @Override
    public void onLoadBookmarkFolderWithCount(List<BookmarkFolderCount> bookmarkFolderList) {
        folderCounts.clear();
        folderCounts.addAll(bookmarkFolderList);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessInsertOrReplaceBookmark(BookmarkFolder folder) {
        showToast(getString(R.string.success_add_bookmark_folder));
        // Reloads the whole list so the new folder appears with its count, then posts an "insert"
        // event for other subscribers.
        presenter.loadDataBookmarkFolderWithCount();

        System.out.println("POST EVENT BOOKMARK FOLDER == ");
        // Post to Event Bus
        EventBus.getDefault().post(new BookmarkActionEvent("insert"));
    }

    @Override
    public void onErrorInsertOrReplaceBookmark(String message) {
        showToast(getString(R.string.error_add_bookmark_folder));
    }

    @Override
    public void onSuccessInsertOrReplaceBookmarkItem() {
        //unused
    }

    @Override
    public void onErrorInsertOrReplaceBookmarkItem(String message) {
        //unused
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves multi-select mode and clears every selection flag. Only a
        // back press outside that mode closes the activity.
        if (adapter.multipleSelect) {
            adapter.multipleSelect = false;
            for (int i = 0; i < folderCounts.size(); i++) {
                folderCounts.get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onFeedbackOnYesEvent(FeedbackOnYesEvent event) {
        // Events with other keys are ignored. Selected entries are removed through the iterator,
        // which avoids a ConcurrentModificationException while looping. Their ids go to the
        // presenter as strings, so ids 3 and 7 become "3" and "7".
        if (event.getKey() == HAPUS_FOLDER) {
            adapter.multipleSelect = false;
            List<String> ids = new ArrayList<>();
            Iterator<BookmarkFolderCount> it = folderCounts.iterator();
            while (it.hasNext()) {
                BookmarkFolderCount bookmarkFolder = it.next();
                if (bookmarkFolder.isSelected()) {
                    ids.add(bookmarkFolder.getId() + "");
                    it.remove();
                }
            }
            // The grid is refreshed from the local list before the delete is requested, so the
            // rows vanish without waiting for a reload.
            adapter.notifyDataSetChanged();
            presenter.deleteByListID(ids);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a confirmation posted while the activity
        // is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void addBookmark() {
        // Starts with an empty name. The listener builds a folder from the entered name and the
        // current time in milliseconds.
        BookmarkRenameDialog fragment = BookmarkRenameDialog.newInstance("");
        fragment.setListener(nama -> {
            presenter.insertOrReplaceBookmarkFolder(new BookmarkFolder(nama,
                    new Date().getTime()));
        });
        fragment.show(getBaseFragmentManager(), BookmarkDialog.class.getSimpleName());
    }

    @Override
    public void onItemClick(View v, int position, ImageView imageView) {
        // Passes the tapped folder entry and the image's transition name so the next screen can
        // match the shared-element animation. requireNonNull below throws if the image has no
        // transition name.
        Intent intent = new Intent(mContext, BookmarkItemActivity.class);
        intent.putExtra(BookmarkItemActivity.EXTRA_DATA, folderCounts.get(position));
        intent.putExtra(BookmarkItemActivity.EXTRA_TRANSITION, ViewCompat.getTransitionName(imageView));

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                imageView,
                Objects.requireNonNull(ViewCompat.getTransitionName(imageView)));

        // Scene-transition options are used only on JELLY_BEAN and later. Older versions start the
        // screen without them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mContext.startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }
}
