/*
 * Drives a BookmarkItemView from the bookmark item and folder repositories provided by
 * BasePresenter. The ayah list for a folder is observed as LiveData tied to the context, which
 * must also be a LifecycleOwner. Folder updates, item inserts and deletes run as RxJava chains on
 * the io scheduler, with results observed on the main thread. The view is set by attachView and
 * cleared by detachView, and each view callback is skipped while it is null.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.views.bookmark.BookmarkItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookmarkItemPresenter extends BasePresenter implements BasePresenterView<BookmarkItemView> {

    private final String TAG = "BOOKMARK_ITEM";
    private final Context context;
    /**
     * Null outside the window between attachView and detachView.
     */
    private BookmarkItemView views;

    public BookmarkItemPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void attachView(BookmarkItemView view) {
        this.views = view;
    }

    @Override
    public void detachView() {
        this.views = null;
    }

    /**
     * Load Quran ayah by folder id
     */
    public void loadDataQuranAyahByFolderId(int folderId){
        try{
            // Each call adds an observer bound to the context's lifecycle, so the view gets the
            // folder's ayah list on every change while that owner is active. A failed cast is
            // caught and only printed.
            getBookmarkItemRepository().getQuranAyahListByFolderID(folderId)
                    .observe((LifecycleOwner)context, quranAyahList -> {
                        if (views!=null) views.onLoadQuranAyahList(quranAyahList);
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Update bookmark folder
     */
    public void updateBookmarkFolder(BookmarkFolder bookmarkFolder) {
        try{
            // The folder update runs on the io scheduler, and neither its completion nor its error
            // reaches the view.
            getBookmarkFolderRepository().updateFolder(bookmarkFolder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // do nothing
                    }, throwable -> {
                        // do nothing
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Insert or update bookmark item
     */
    public void insertOrReplaceBookmarkItem(BookmarkItem bookmarkItem) {
        try{
            // Success and failure reach the item callbacks on the main thread, and the error
            // callback receives only the throwable's message.
            getBookmarkItemRepository().insertOrReplace(bookmarkItem)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        if (views!=null) views.onSuccessInsertOrReplaceBookmarkItem();
                    }, throwable -> {
                        if (views!=null) views.onErrorInsertOrReplaceBookmarkItem(throwable.getMessage());
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hands listID to the item repository's deleteByListID. The view is not told when or whether
     * the deletion finished.
     */
    public void deleteByListID(List<String> listID) {
        try{
            getBookmarkItemRepository().deleteByListID(listID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // do nothing
                    }, throwable -> {
                        // do nothing
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
