/*
 * Lists tafsir files from the server for a DownloadTafsirView and stores or removes QuranTafsir
 * rows through the repository inherited from BasePresenter. getTafsir is asynchronous and reports
 * through the view. insertTafsir blocks until the insert ends and returns its outcome, while
 * deleteTafsir only starts the delete.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.TafsirFile;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.views.setting.DownloadTafsirView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class DownloadTafsirPresenter extends BasePresenter implements BasePresenterView<DownloadTafsirView> {

    private final CompositeDisposable disposable;
    private DownloadTafsirView view;
    private final Context context;

    public DownloadTafsirPresenter(Context context) {
        super(context);
        this.context = context;
        disposable = new CompositeDisposable();
    }

    @Override
    public void attachView(DownloadTafsirView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        disposable.clear();
        this.view = null;
    }

    public void getTafsir() {
        // The bearer token is read from UserPreference on each call. The observer is added to
        // disposable, so detachView stops the request.
        String authorization = "Bearer " + UserPreference.getUserToken(context);
        disposable.add(
                apiService.getFiles(authorization, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List<TafsirFile>>() {

                            // Only the last emitted list is kept. If the stream completes without
                            // emitting, onGetTafsir receives null.
                            List<TafsirFile> responseList;

                            @Override
                            public void onNext(List<TafsirFile> tafsirList) {
                                responseList = tafsirList;
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onFailed();
                            }

                            @Override
                            public void onComplete() {
                                view.onGetTafsir(responseList);

                            }
                        })
        );
    }


    /**
     * Returns true once the insert has run on the io scheduler, or false if it failed. The caller
     * waits for the insert, so detachView does not stop it.
     */
    public boolean insertTafsir(List<QuranTafsir> list) {
        try {
            getQuranTafsirRepository()
                    .insertMany(list)
                    .subscribeOn(Schedulers.io())
                    .blockingAwait();
            Timber.d("tafsir insert success: " + list.size());


        } catch (Exception e) {
            Timber.e(e);
            return false;
        }

        return true;

    }

    public boolean deleteTafsir(String code) {
        try {
            // The delete runs on the io scheduler and is not waited for, so the true returned
            // below means only that the delete was started. Delete errors go to the empty handler
            // and reach no caller. The subscription is not added to disposable, so detachView does
            // not stop it.
            getQuranTafsirRepository()
                    .deleteByCode(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                    }, throwable -> {
                        // can add repository database error here
                    });
        } catch (Exception e) {
            Timber.e(e);
        }

        return true;

    }
}
