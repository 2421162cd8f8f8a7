/*
 * Posts a ShareBody to the server with the stored user token as a Bearer header. The request runs
 * on an IO thread, with callbacks on the main thread. The subscription is held in a
 * CompositeDisposable, but every callback is empty. The caller therefore learns nothing of the
 * result or of any error.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.data.ShareBody;
import com.briritor.qbquran.data.network.Result;
import com.briritor.qbquran.data.preference.UserPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SharePresenter extends BasePresenter {
    private final Context context;

    private final CompositeDisposable disposable;

    public SharePresenter(Context context) {
        super(context);
        this.context = context;
        disposable = new CompositeDisposable();
    }

    public void share(ShareBody request) {
        disposable.add(apiService.postShare("Bearer " + UserPreference.getUserToken(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {
                    // The returned Result is discarded; nothing is stored or forwarded.
                    @Override
                    public void onNext(Result result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
