/*
 * Asks the server for the list of content entries and for newer content or mapping versions, then
 * reports to the attached UpdateMappingView. Requests run on the io scheduler and report on the
 * main thread, and all subscriptions share one CompositeDisposable that detachView clears. Each
 * observer keeps the emitted value and reports only in onComplete: a value goes to the success
 * callback, no value goes to onUpdateFailed with an empty message, and an error goes to
 * onUpdateFailed with the throwable's message. attachView must come first, because the callbacks
 * use the view without checking it.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.network.UpdateMapping;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.views.quran_image.UpdateMappingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UpdateMappingPresenter extends BasePresenter implements BasePresenterView<UpdateMappingView> {

    /**
     * Clearing rather than disposing keeps the container usable, so requests can be added again
     * after a later attachView.
     */
    private final CompositeDisposable cDisposable;
    private UpdateMappingView views;
    private final Context context;

    public UpdateMappingPresenter(Context context) {
        super(context);
        this.context = context;
        cDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(UpdateMappingView baseView) {
        this.views = baseView;
    }

    @Override
    public void detachView() {
        cDisposable.clear();
        views = null;
    }

    /**
     * Fetches the list of UpdateMapping entries; unlike the other requests this one takes no
     * arguments.
     */
    public void getContentUrl() {
        cDisposable.add(
                apiService.getContents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<UpdateMapping>>() {

                    // Each request gets its own slot, so two overlapping calls cannot overwrite
                    // each other's result.
                    private List<UpdateMapping> response;

                    @Override
                    public void onNext(List<UpdateMapping> updateContents) {
                        response = updateContents;
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        views.onUpdateFailed(message);
                    }

                    @Override
                    public void onComplete() {
                        if (response != null){
                            views.onGetContents(response);
                        } else {
                            views.onUpdateFailed("");
                        }
                    }
                })
        );
    }

    /**
     * Reads the last content version saved for this type and requests with it; a returned entry
     * goes to onUpdateContentSuccess.
     */
    public void getContentVersion(String type) {
        int versionContent = QuranImagePreference.getLastVersionContent(context, type);
        updateContent(type, versionContent, false);
    }

    /**
     * The saved version is looked up under the bare type, but the request names type plus
     * "_mapping"; for a type T the server is asked about T_mapping together with T's saved mapping
     * version.
     */
    public void getMappingVersion(String type) {
        int versionMapping = QuranImagePreference.getLastVersionMapping(context, type);
        updateContent(type+"_mapping", versionMapping, true);
    }

    /**
     * isMapping only decides which success callback runs; the request itself is built the same way
     * for content and for mappings.
     */
    private void updateContent(String type, int lastVersion, boolean isMapping) {
        cDisposable.add(
                apiService.getVersionMapping(type, lastVersion)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<UpdateMapping>() {

                            private UpdateMapping response;

                            @Override
                            public void onNext(UpdateMapping updateContent) {
                                response = updateContent;
                            }

                            @Override
                            public void onError(Throwable e) {
                                String message = e.getMessage();
                                views.onUpdateFailed(message);
                            }

                            @Override
                            public void onComplete() {
                                if (response != null){
                                    // The flag is captured from the enclosing call, so each
                                    // request reports to the callback chosen when it was started.
                                    if (isMapping){
                                        views.onUpdateMappingSuccess(response);
                                    } else {
                                        views.onUpdateContentSuccess(response);
                                    }
                                } else {
                                    views.onUpdateFailed("");
                                }
                            }
                        })
        );
    }
}
