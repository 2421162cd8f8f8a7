/*
 * Dialog that files one ayah, identified by the id passed to newInstance, into a bookmark folder,
 * or creates a new folder first. onCreate attaches a BookmarkFolderPresenter and onDestroy
 * detaches it. The presenter answers through the BookmarkFolderView callbacks below. onCreateView
 * colors the header and button by reader type, wires the folder list to an adapter that shares
 * bookmarkFolderList, and asks the presenter for folders. Tapping a folder inserts a BookmarkItem,
 * and a successful insert shows a toast and closes the dialog. Typing a name and pressing OK
 * inserts a folder instead.
 */
package com.briritor.qbquran.views.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;
import com.briritor.qbquran.data.Theme;
import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkFolderCount;
import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.data.preference.QuranFontBasePreference;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.presenters.BookmarkFolderPresenter;
import com.briritor.qbquran.views.adapters.BookmarkFolderAddAdapter;
import com.briritor.qbquran.views.bookmark.BookmarkFolderView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookmarkDialog extends BaseDialogFragment implements BookmarkFolderView {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.noBookmarkLay)
    RelativeLayout noBookmarkLay;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.namaET)
    EditText namaET;
    /**
     * Argument keys for the ayah id and reader type, stored by newInstance and read back in
     * onCreate.
     */
    private static final String ID = "ID";
    private static final String QURAN_TYPE = "QURAN_TYPE";
    private static final String TAG = BookmarkDialog.class.getCanonicalName();
    private int id;
    /**
     * Reader type. 3 leaves the layout's own colors, while 1 and 2 recolor the header and OK
     * button. It stays 3 if the dialog has no arguments.
     */
    private int quranType = 3;
    private BookmarkFolderPresenter presenter;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private final List<BookmarkFolder> bookmarkFolderList = new ArrayList<>();
    private BookmarkFolderAddAdapter bookmarkFolderAddAdapter;
    /**
     * Folder last tapped in the list. onCheckAyah reads it, so it must be set before that callback
     * arrives.
     */
    private BookmarkFolder selectedBookmarkFolder;
    /**
     * Set when a folder name is submitted, so the next non-empty folder load scrolls to the end of
     * the list and then clears it.
     */
    private boolean tambah;

    /**
     * Use this rather than the constructor: the id and reader type travel in the arguments bundle,
     * which the fragment keeps when it is recreated.
     */
    public static BookmarkDialog newInstance(int id, int quranType) {
        BookmarkDialog fragment = new BookmarkDialog();
        Bundle args = new Bundle();
        args.putInt(ID, id);
        args.putInt(QURAN_TYPE, quranType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_bookmark_folder_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getInt(ID);
            quranType = getArguments().getInt(QURAN_TYPE);
        }
        presenter = new BookmarkFolderPresenter(mContext);
        presenter.attachView(this);
    }

    /**
     * Detaches the view before dropping the presenter. Any call on presenter after this point
     * would hit a null field.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        presenter = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Example: quranType 1 with night mode off uses the theme's main color string, parsed by
        // Color.parseColor. quranType 2 with any filter other than "Night Mode" keeps
        // colorPrimary, as does any value other than 1 or 2.
        if (quranType != 3) {
            int mainColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
            if (quranType == 1) {
                if (QuranFontBasePreference.getQuranNightMode(mContext)) {
                    mainColor = ContextCompat.getColor(mContext, R.color.colorBlack);
                } else {
                    Theme theme = UserPreference.getThemeQuran(mContext);
                    mainColor = Color.parseColor(theme.getMainColor());
                }
            } else if (quranType == 2 && QuranImagePreference.getFilterImage(mContext).equals("Night Mode")) {
                mainColor = ContextCompat.getColor(mContext, R.color.colorBlack);
            }
            txtTitle.setBackgroundColor(mainColor);
            btnOk.setBackgroundColor(mainColor);
        }
        list.setItemAnimator(new DefaultItemAnimator());
        list.setLayoutManager(new LinearLayoutManager(mContext));
        bookmarkFolderAddAdapter = new BookmarkFolderAddAdapter(bookmarkFolderList);
        // Each tap stores the folder and inserts a BookmarkItem pairing the folder id with this
        // dialog's ayah id, stamped with the current time in milliseconds.
        bookmarkFolderAddAdapter.setListener(new BookmarkFolderAddAdapter.ClickListener() {
            @Override
            public void onClick(BookmarkFolder bookmarkFolder) {
                selectedBookmarkFolder = bookmarkFolder;
                Log.i(TAG, "onClick: id > " + bookmarkFolder.getId());
                Log.i(TAG, "onClick: ayah > " + id);
                presenter.insertOrReplaceBookmarkItem(
                        new BookmarkItem(bookmarkFolder.getId(), id, new Date().getTime()));
            }
        });
        list.setAdapter(bookmarkFolderAddAdapter);
        // The result arrives in onLoadBookmarkFolder, which fills the list the adapter was given
        // above.
        presenter.loadDataBookmarkFolderDESC();

        return view;
    }

    /**
     * Blank or whitespace-only names are ignored with no message. A new folder gets the current
     * time as its timestamp.
     */
    @OnClick (R.id.btnOk)
    public void tambahFolder() {
        String newFolder = namaET.getText().toString().trim();
        if (!newFolder.isEmpty()) {
            tambah = true;
            presenter.insertOrReplaceBookmarkFolder(new BookmarkFolder(newFolder, new Date().getTime()));
        }
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        dismiss();
    }

    /**
     * A non-null list inserts the ayah into selectedBookmarkFolder and also passes that folder's
     * server bookmark id. A null list only shows the already-added message.
     */
    @Override
    public void onCheckAyah(List<BookmarkItem> bookmarkItemList) {
        if (bookmarkItemList != null) {
            presenter.insertOrReplaceBookmarkItem(new BookmarkItem(selectedBookmarkFolder.getId(), id, new Date().getTime(), selectedBookmarkFolder.getBookmarkIdServer()));
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.ayat_already_added_to_bookmark), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoadBookmarkFolder(List<BookmarkFolder> bookmarkFolderList) {
        // An empty result shows the empty-state layout but leaves any folders already in the list
        // and adapter untouched.
        if (bookmarkFolderList.size() > 0) {
            this.bookmarkFolderList.clear();
            this.bookmarkFolderList.addAll(bookmarkFolderList);
            // Serializes the incoming list to JSON only for the log line.
            Gson gson = new Gson();
            String jsonChecker = gson.toJson(bookmarkFolderList);
            Log.i(TAG, "onLoadBookmarkFolder: json folder item " + jsonChecker);
            bookmarkFolderAddAdapter.notifyDataSetChanged();
            noBookmarkLay.setVisibility(View.GONE);
            if (tambah) {
                // Example: with 5 folders this scrolls to position 4, the last row.
                list.scrollToPosition(bookmarkFolderList.size() - 1);
                tambah = false;
            }
        } else {
            noBookmarkLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadBookmarkFolderWithCount(List<BookmarkFolderCount> bookmarkFolderList) {

    }

    /**
     * Only reports the result; the folder list is not reloaded here.
     */
    @Override
    public void onSuccessInsertOrReplaceBookmark(BookmarkFolder folder) {
        Toast.makeText(mContext, getString(R.string.success_add_bookmark_folder), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorInsertOrReplaceBookmark(String message) {
        Toast.makeText(mContext, getString(R.string.error_add_bookmark_folder), Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the dialog once the ayah is stored, so no second folder can be tapped after a
     * success.
     */
    @Override
    public void onSuccessInsertOrReplaceBookmarkItem() {
        Toast.makeText(mContext, getString(R.string.success_add_ayat_to_bookmark), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * On failure the dialog stays open, so another folder can be tried.
     */
    @Override
    public void onErrorInsertOrReplaceBookmarkItem(String message) {
        Toast.makeText(mContext, getString(R.string.error_add_ayat_to_bookmark), Toast.LENGTH_SHORT).show();
    }
}
