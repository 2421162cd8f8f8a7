/*
 * Fetches a page's MappingResponse over the network and drives an ImageMappingView through showing
 * progress, dismissing it, and then success or failure. Results arrive on the main thread. The
 * subscription is held in a CompositeDisposable, so detachView stops delivery.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.network.MappingResponse;
import com.briritor.qbquran.views.quran_image.ImageMappingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;

public class ImageMappingPresenter extends BasePresenter implements BasePresenterView<ImageMappingView> {

	private final CompositeDisposable disposable;
	private ImageMappingView views;
	private MappingResponse response;

	public ImageMappingPresenter(Context context) {
		super(context);
		disposable = new CompositeDisposable();
	}

	@Override
	public void attachView(ImageMappingView view) {
		this.views = view;
	}

	@Override
	public void detachView() {
		this.disposable.clear();
		this.views = null;
	}

	public void getMapping(String authorization, String mappingUrl) {
		// views is used without a null check, so attachView must be called first.
		views.showProgress();
		disposable.add(
				apiService.getMapping(authorization, mappingUrl)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new DisposableObserver<MappingResponse>() {

							@Override
							public void onNext(MappingResponse response) {
								views.dismissProgress();
								ImageMappingPresenter.this.response = response;
							}

							@Override
							public void onError(Throwable e) {
								views.dismissProgress();
								String errorMessage = e.getMessage();
								// HTTP errors report their message and IOExceptions report a lost
								// connection; any other error only dismisses the progress.
								if (e instanceof HttpException) {
									views.onMappingFailed(errorMessage);
								} else if (e instanceof IOException) {
									views.onConnectionFailed();
								}
							}

							@Override
							public void onComplete() {
								views.dismissProgress();
								// response is the field set by onNext. If no item arrived, it is
								// null or holds the previous call's mapping.
								views.onMappingSuccess(response);
							}
						})
		);
	}

	private void onNextAction(MappingResponse response) {
	}
}
