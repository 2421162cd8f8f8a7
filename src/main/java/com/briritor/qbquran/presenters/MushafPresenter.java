/*
 * Loads the list of mushaf types a user may access and reports it to an attached MushafView. The
 * list comes either from access data stored in preferences or from the server. getMushafList uses
 * the stored ApiKeyAccess unless none is stored or a refresh is forced. Otherwise it fetches with
 * Basic auth credentials on an IO thread and delivers the result on the main thread. A successful
 * unexpired response is saved, and its mushaf types are merged into the saved Quran download list.
 * attachView must come before getMushafList for results to reach a view, and detachView cancels a
 * pending fetch.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;

import com.google.gson.Gson;
import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.data.network.ApiKeyAccess;
import com.briritor.qbquran.data.network.MushafType;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.views.MushafView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.HttpException;

import timber.log.Timber;

public class MushafPresenter extends BasePresenter implements BasePresenterView<MushafView> {
    private final Context context;

    private MushafView view;

    /**
     * Holds the server subscription so detachView can cancel it; clear() leaves it usable for
     * later calls.
     */
    private final CompositeDisposable disposable;

    public MushafPresenter(Context context) {
        super(context);
        this.context = context;
        disposable = new CompositeDisposable();
    }

    @Override
    public void attachView(MushafView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing disposes the in-flight request, so its callbacks no longer run after the view
        // goes.
        disposable.clear();
        view = null;
    }

    public void getMushafList(String username, String password, boolean isForceListenUpdate) {
        // Only logs; the method still runs, and every view callback below is guarded by a null
        // check, so the work is done with no one told.
        if (view == null) {
            Timber.e("No %s attached", getClass().getName());
        }

        ApiKeyAccess keyAccess = UserPreference.getMushafAccess(context, username, password);
        // The stored access is used as-is here, with no expiry check; expiry is checked only when
        // a fresh response arrives.
        if (keyAccess != null && !isForceListenUpdate) {
            if (keyAccess.getMushafTypeList() != null && !keyAccess.getMushafTypeList().isEmpty()) {
                if (view != null) {
                    view.onGetMushafListSucceeded(keyAccess.getMushafTypeList());
                }
            } else {
                if (view != null) {
                    view.onGetMushafListError("Anda tidak memiliki akses");
                }

                // An empty stored list is treated as no access, and the stored value is
                // overwritten with null.
                UserPreference.saveMushafAccess(context, null);
            }
        } else {
            // With nothing stored or a forced refresh, the credentials are encoded for HTTP Basic
            // auth.
            String credentials = ContentUtils.encodeBasicAuth(username, password);

            if (view != null) {
                view.onGetMushafListStarted();
            }

            disposable.add(apiService.getApiKeyAccess(credentials)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<ApiKeyAccess>() {
                        // Collects the types accepted in onNext. onComplete reports this list, so
                        // a response that is expired or undated leaves it empty and ends as the
                        // no-access error.
                        final List<MushafType> list = new ArrayList<>();

                        @Override
                        public void onNext(ApiKeyAccess apiKeyAccess) {
                            Date parsedExpDate = apiKeyAccess.getExpiredDate();
                            if (parsedExpDate != null) {
                                LocalDate currentDate = LocalDate.now();
                                LocalDate expDate = new LocalDate(parsedExpDate);
                                // Comparison is by calendar date only. An expiry of today is not
                                // after today, so that access is refused; an expiry of tomorrow is
                                // accepted.
                                if (currentDate.isBefore(expDate)) {
                                    UserPreference.saveMushafAccess(context, apiKeyAccess);

                                    List<QuranDownload> downloadList = QuranImagePreference.getQuranDownload(context);
                                    // With no saved download list, every type from the response is
                                    // converted and saved.
                                    if (downloadList.isEmpty()) {
                                        for (MushafType mushafType : apiKeyAccess.getMushafTypeList()) {
                                            downloadList.add(mushafType.toQuranDownload());
                                        }

                                        QuranImagePreference.saveQuranDownload(context, downloadList);
                                    } else {
                                        // add mushaf types that are not yet in the saved download list
                                        boolean isChanged = false;
                                        for (MushafType mushafType : apiKeyAccess.getMushafTypeList()) {
                                            boolean isExist = false;
                                            // Types match saved entries by status. downloadList
                                            // grows inside the outer loop, so two new types
                                            // sharing a status add only one entry. Example: saved
                                            // status X and a response of X and Y appends Y, then
                                            // saves once.
                                            for (QuranDownload quran : downloadList) {
                                                if (mushafType.getStatus().equals(quran.getStatus())) {
                                                    isExist = true;
                                                    break;
                                                }
                                            }

                                            if (!isExist) {
                                                downloadList.add(mushafType.toQuranDownload());
                                                isChanged = true;
                                            }
                                        }

                                        // The list is written back only when something was
                                        // appended.
                                        if (isChanged) {
                                            QuranImagePreference.saveQuranDownload(context, downloadList);
                                        }
                                    }

                                    list.addAll(apiKeyAccess.getMushafTypeList());
                                }
                            } else {
                                // The list is emptied before the response is serialized, so the
                                // logged JSON carries the rest of the response without the type
                                // list.
                                apiKeyAccess.setMushafTypeList(new ArrayList<>());
                                String apiJson = new Gson().toJson(apiKeyAccess);
                                Timber.e("failed to parse api key access exp date, response is %s", apiJson);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                HttpException exc = (HttpException) e;
                                // A 404 gets the same no-access message as an empty result. Other
                                // HTTP codes and non-HTTP failures get the generic message and are
                                // logged.
                                if (exc.code() == 404) {
                                    if (view != null) {
                                        view.onGetMushafListError("Anda tidak memiliki akses");
                                    }
                                } else {
                                    if (view != null) {
                                        view.onGetMushafListError("Terjadi kesalahan");
                                    }
                                    Timber.e(exc, "error checking api key access");
                                }
                            } else {
                                if (view != null) {
                                    view.onGetMushafListError("Terjadi kesalahan");
                                }
                                Timber.e(e, "error checking api key access");
                            }
                        }

                        @Override
                        public void onComplete() {
                            // onComplete runs only when no error occurred, so this and onError
                            // never both report.
                            if (list.isEmpty()) {
                                if (view != null) {
                                    view.onGetMushafListError("Anda tidak memiliki akses");
                                }
                            } else {
                                if (view != null) {
                                    view.onGetMushafListSucceeded(list);
                                }
                            }
                        }
                    }));
        }
    }
}
