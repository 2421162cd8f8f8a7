/*
 * Posts TilawahRequest lists to the server, deletes entries by id and fetches the PembatasResponse
 * list, then passes each result to the attached TilawahView. Every call builds a "Bearer " header
 * from the token in UserPreference, runs on the io scheduler and delivers on the main thread.
 * attachView must run before any request, because the request methods and their callbacks use the
 * view directly. All subscriptions are held in one CompositeDisposable, so detachView cancels
 * every pending call at once. Results are kept in fields during onNext and reach the view only in
 * onComplete.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.network.ErrorResponse;
import com.briritor.qbquran.data.network.PembatasResponse;
import com.briritor.qbquran.data.network.StatusResponse;
import com.briritor.qbquran.data.network.TilawahResponse;
import com.briritor.qbquran.data.network.request.TilawahRequest;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.views.TilawahView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class TilawahPresenter extends BasePresenter implements BasePresenterView<TilawahView> {

    /**
     * Holds every live request; clear() disposes them but, unlike dispose(), leaves the container
     * open, so the presenter can be attached again and reused.
     */
    private final CompositeDisposable disposable;
    private final Context context;
    private TilawahView view;
    /**
     * Last answer from a post or delete, set in onNext and read in the matching onComplete; both
     * kinds of request share this one field.
     */
    private TilawahResponse response;
    private List<PembatasResponse> pembatasResponse;

    public TilawahPresenter(Context context) {
        super(context);
        this.context = context;
        disposable = new CompositeDisposable();
    }

    @Override
    public void attachView(TilawahView baseView) {
        this.view = baseView;
    }

    @Override
    public void detachView() {
        // Clearing first stops pending callbacks from reaching the view after it is set to null.
        disposable.clear();
        this.view = null;
    }

    /**
     * Shows progress, then posts the whole list in one request; the view gets either onLoadTilawah
     * with the server's answer or onLoadTilawahFail.
     */
    public void postTilawah(ArrayList<TilawahRequest> data) {
        view.showProgress();
        disposable.add(
                apiService.postTilawah("Bearer " + UserPreference.getUserToken(context), data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<TilawahResponse>() {
                            @Override
                            public void onNext(TilawahResponse tilawahResponse) {
                                view.dismissProgress();
                                // Stored rather than delivered here, so the view is told once,
                                // after the stream completes.
                                response = tilawahResponse;
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dismissProgress();
                                view.onLoadTilawahFail(getErrorResponse(e));
                            }

                            @Override
                            public void onComplete() {
                                view.dismissProgress();
                                System.out.println("ID SERVE PRESENTER: " + response.getId());
                                view.onLoadTilawah(response);
                            }
                        })

        );
    }


    /**
     * Deletes by tilawahId alone; on success the view is told which id was removed, and that id
     * comes from the argument, not from the server's answer.
     */
    public void deleteTilawah(final TilawahRequest data, final String tilawahId) {
        view.showProgress();
        disposable.add(
                apiService.deleteTilawah("Bearer " + UserPreference.getUserToken(context), tilawahId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<TilawahResponse>() {
                            @Override
                            public void onNext(TilawahResponse tilawahResponse) {
                                view.dismissProgress();
                                response = tilawahResponse;
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dismissProgress();
                                // The view receives null when the failure carries no server error
                                // that can be parsed.
                                view.onDeleteFailed(getErrorResponse(e));
                            }

                            @Override
                            public void onComplete() {
                                view.dismissProgress();
                                view.onDeleteSuccess(tilawahId);
                            }
                        })

        );
    }

    /**
     * The "error" object of a server's error answer, or null when the request got no answer or the
     * answer holds none.
     */
    private ErrorResponse getErrorResponse(Throwable e) {
        // Network failures and other non-HTTP errors have no response body to read, so they map to
        // null.
        if (!(e instanceof HttpException) || ((HttpException) e).response() == null) {
            return null;
        }
        try {
            // The error body is a reader consumed once here; a body that is not valid JSON for
            // StatusResponse throws JsonParseException and yields null.
            StatusResponse status = new Gson().fromJson(((HttpException) e).response().errorBody().charStream(), StatusResponse.class);
            return status != null ? status.getErrorResponse() : null;
        } catch (JsonParseException ignored) {
            return null;
        }
    }

    /**
     * Fetches the PembatasResponse list without showing progress; on completion the list goes to
     * onSyncPembatas, and a failure produces no call to the view.
     */
    public void getPembatas() {
        disposable.add(
                apiService.getPembatas("Bearer " + UserPreference.getUserToken(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List<PembatasResponse>>() {
                            @Override
                            public void onNext(List<PembatasResponse> pembatasListResponse) {
                                pembatasResponse = pembatasListResponse;
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                view.onSyncPembatas(pembatasResponse);
                            }
                        })

        );
    }


}
