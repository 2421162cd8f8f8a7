/*
 * Connects a BookmarkFolderView to the bookmark folder and item repositories obtained from
 * BasePresenter. Reads return LiveData observed with the context cast to LifecycleOwner, so
 * results are pushed again on each data change while that owner is active. Writes are RxJava
 * chains subscribed on Schedulers.io() and observed on the Android main thread. The view is held
 * from attachView until detachView, and every view callback is guarded by a null check, so results
 * that arrive after detach are dropped.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.views.bookmark.BookmarkFolderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookmarkFolderPresenter extends BasePresenter implements BasePresenterView<BookmarkFolderView> {

    private final String TAG = "BOOKMARK_FOLDER";
    private final Context context;
    /**
     * Null while detached. It is set by attachView and cleared by detachView.
     */
    private BookmarkFolderView views;

    public BookmarkFolderPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void attachView(BookmarkFolderView view) {
        this.views = view;
    }

    @Override
    public void detachView() {
        this.views = null;
    }

    /**
     * Load Boomark folder
     */
    public void loadDataBookmarkFolderDESC() {
        try{
            // The context must also be a LifecycleOwner; otherwise the cast throws
            // ClassCastException, which the catch below reports as a Toast. Each call registers
            // another observer, so repeated calls deliver each change once per registration.
            getBookmarkFolderRepository().getAllBookmarkFoldersDESC().observe((LifecycleOwner)context, bookmarkFolders -> {
                if (views!=null) views.onLoadBookmarkFolder(bookmarkFolders);
            });
        }catch (Exception e){
            e.printStackTrace();
            // The Toast shows the exception's toString(), which is its class name plus its
            // message.
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Load Boomark folder
     */
    public void loadDataBookmarkFolderWithCount() {
        try{
            // Uses the same owner cast and observer rule as the DESC load, but sends results to
            // the with-count view callback.
            getBookmarkFolderRepository().getAllBookmarkFoldersWithCount().observe((LifecycleOwner)context, bookmarkFolders -> {
                if (views!=null) views.onLoadBookmarkFolderWithCount(bookmarkFolders);
            });
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Load Quran ayah by ayah
     */
    public void loadDataQuranAyahByFolderAndAyah(int id, int ayah) {

        Log.i(TAG, "loadDataQuranAyahByFolderAndAyah: id > "+id);
        Log.i(TAG, "loadDataQuranAyahByFolderAndAyah: ayah > "+ayah);

        try{
            // Observes bookmark items that match both the folder id and the ayah, and passes the
            // list to onCheckAyah on every change.
            getBookmarkItemRepository().getAllBookmarkItemsByFolderAndAyah(id, ayah)
                    .observe((LifecycleOwner)context, new Observer<List<BookmarkItem>>() {
                        @Override
                        public void onChanged(@Nullable List<BookmarkItem> bookmarkItems) {
                            Log.i(TAG, "onChanged: size "+bookmarkItems.size());
                            if (views!=null) views.onCheckAyah(bookmarkItems);
                        }
                    });
        }catch (Exception e){
            // Unlike the two folder loads, a failure here is only logged, with no Toast.
            Log.e(TAG, "loadDataQuranAyahByFolderAndAyah: ", e );
            e.printStackTrace();
        }
    }

    /**
     * Insert or update bookmark folder
     */
    public void insertOrReplaceBookmarkFolder(BookmarkFolder bookmarkFolder) {
        try{
            // subscribeOn moves the database write to the io scheduler, and observeOn brings both
            // outcomes back to the main thread, where the view may be touched. The Disposable is
            // not stored, so the write still finishes after detachView; only the view callbacks
            // are skipped.
            getBookmarkFolderRepository().insertOrReplace(bookmarkFolder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // The success callback always passes null to the view.
                        if (views!=null) views.onSuccessInsertOrReplaceBookmark(null);
                    }, throwable -> {
                        // Only the throwable's message is forwarded, and that message may be null.
                        if (views!=null) views.onErrorInsertOrReplaceBookmark(throwable.getMessage());
                    });
        }catch (Exception e){
            // This catch only covers exceptions thrown while building or subscribing the chain.
            // Failures during the write arrive in the throwable callback instead.
            e.printStackTrace();
        }
    }

    /**
     * Insert or update bookmark item
     */
    public void insertOrReplaceBookmarkItem(BookmarkItem bookmarkItem) {
        try{
            // Uses the same threading as the folder write, with success and failure routed to the
            // item-specific view callbacks.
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
     * Passes listID to the folder repository's deleteByListID off the main thread. Neither
     * completion nor error reaches the view, so the caller gets no signal either way.
     */
    public void deleteByListID(List<String> listID) {
        try{
            getBookmarkFolderRepository().deleteByListID(listID)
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
