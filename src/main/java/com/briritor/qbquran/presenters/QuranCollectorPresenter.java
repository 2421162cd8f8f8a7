/*
 * Serves Quran data to a QuranCollectorView: surahs, ayahs by page, juz or surah, tafsir, qari
 * entries, Tilawahku entries and reading logs. Reads come from repository LiveData observed
 * against the context, which must be a LifecycleOwner. Each emission is passed to the view if one
 * is attached. Writes and deletes run as Rx jobs on an IO thread, with results delivered on the
 * main thread. loadDataQaris also syncs the local qari table with the server once per presenter.
 * The sync updates matches, adds new entries and removes those gone from the server unless their
 * audio is on the device.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.database.QuranLog;
import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.views.QuranCollectorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class QuranCollectorPresenter extends BasePresenter implements BasePresenterView<QuranCollectorView> {
    private final Context context;
    /**
     * Null when detached. Every callback checks it, because LiveData and Rx results can arrive
     * after detachView.
     */
    private QuranCollectorView views;
    /**
     * Holds only the server qari fetch. The repository writes below are subscribed on their own,
     * so detachView does not cancel them.
     */
    private final CompositeDisposable cdisposable;
    private final String TAG = "QURAN_COLLECTOR";
    /**
     * Set by the first qari emission and never reset, so the server sync in loadDataQaris runs at
     * most once per presenter.
     */
    private boolean hasProcessingQari = false;

    public QuranCollectorPresenter(Context context) {
        super(context);
        this.context = context;
        this.cdisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(QuranCollectorView mView) {
        views = mView;
    }

    @Override
    public void detachView() {
        // Disposing here cancels a pending qari fetch. LiveData observers are not removed here;
        // they follow the owner's lifecycle instead.
        cdisposable.clear();
        views = null;
    }

    public void loadDataSurahs() {
        try {
            // The cast throws ClassCastException if the context is not a LifecycleOwner, and the
            // catch logs it. Each call registers one more observer on the owner.
            getQuranSurahRepository().getAllQuranSurahs().observe((LifecycleOwner) context, surahs -> {
                if (views != null) {
                    views.onLoadBySurah(surahs);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void loadDataAyahs() {
        try {
            getQuranAyahRepository().getAllQuranAyahs().observe((LifecycleOwner) context, ayahs -> {
                if (views != null) {
                    views.onLoadByAyah(ayahs);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void loadDataAyahsByPage(int type, int page, boolean isMadinah) {
        try {
            switch (type) {
                // In page mode the argument is a page number, with a separate query when isMadinah
                // is set.
                case ContentUtils.MODE_PAGE:
                    if (isMadinah) {
                        getQuranAyahRepository().getQuranAyahByPageMadinah(page).observe((LifecycleOwner) context, ayahs -> {
                            Log.i(TAG, String.format("Quran Ayah size: %s", ayahs.size()));
                            if (views != null) {
                                views.onLoadByPage(ayahs);
                            }
                        });
                    } else {
                        getQuranAyahRepository().getQuranAyahByPage(page).observe((LifecycleOwner) context, ayahs -> {
                            Log.i(TAG, String.format("Quran Ayah size: %s", ayahs.size()));
                            if (views != null) {
                                views.onLoadByPage(ayahs);
                            }
                        });
                    }
                    break;
                case ContentUtils.MODE_JUZ:
                    // Here the page argument is used as a juz number.
                    getQuranAyahRepository().getQuranAyahByJuz(page).observe((LifecycleOwner) context, ayahs -> {
                        Log.i(TAG, String.format("Quran Ayah size: %s", ayahs.size()));
                        if (views != null) {
                            views.onLoadByPage(ayahs);
                        }
                    });
                    break;
                default: // surah
                    // Any other type treats the argument as a surah number; all three modes
                    // deliver through onLoadByPage.
                    getQuranAyahRepository().getQuranAyahBySurah(page).observe((LifecycleOwner) context, ayahs -> {
                        Log.i(TAG, String.format("Quran Ayah size: %s", ayahs.size()));
                        if (views != null) {
                            views.onLoadByPage(ayahs);
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void loadTafsirByIds(String tafsirCode, List<String> tafsirIds) {
        try {
            // Failures here are swallowed without logging.
            getQuranTafsirRepository().getAllTafsirByIds(tafsirCode, tafsirIds).observe((LifecycleOwner) context, tafsirs -> {
                if (views != null) {
                    views.onLoadTafsirByIds(tafsirs);
                }
            });
        } catch (Exception ignored) {}
    }

    public void loadDataAllPage() {
        try {
            getQuranAyahRepository().getQuranAyahByPageDistinct().observe((LifecycleOwner) context, ayahs -> {
                Log.i(TAG, String.format("Quran Ayah size: %s", ayahs.size()));
                if (views != null) {
                    views.onLoadByAllPage(ayahs);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void loadDataAyahsBySurah(int surah) {
        try {
            // Only logs the count; nothing is sent to the view.
            getQuranAyahRepository().getQuranAyahBySurah(surah).observe((LifecycleOwner) context, ayahs -> {
                Timber.d("[tracer7] Quran Ayah size: " + ayahs.size());
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void loadDataAyahsBySurahNAyah(int surah, int ayah) {
        try {
            getQuranAyahRepository().getQuranAyahBySurahNAyah(surah, ayah).observe((LifecycleOwner) context, ayahs -> {
                if (views != null) {
                    views.onLoadAyahBySurahNAyah(ayahs);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void loadDataAyahBySurahJuzDistinct() {
        try {
            getQuranAyahRepository().getQuranAyahBySurahJuzDistinct().observe((LifecycleOwner) context, ayahs -> {
                Timber.d("[tracer7] list size: " + ayahs.size());
                if (views != null) {
                    views.onLoadAyahBySurahJuzDistinct(ayahs);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void loadDataAyahByTranslate(String[] keywords) {
        try {
            getQuranAyahRepository().getQuranAyahByTranslate(keywords).observe((LifecycleOwner) context, ayahs -> {
                Timber.d("[tracer7] list size: " + ayahs.size());
                if (views != null) {
                    views.onLoadAyahByTranslate(ayahs);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Qaris
     */
    public void loadDataQaris () {
        try {
            getQariRepository().getAllQaris().observe((LifecycleOwner) context, quranQaris -> {
                // The first emission starts the server sync with a copy of the local rows, so
                // later database changes do not alter the list the sync compares against. Writes
                // from the sync cause new emissions, and the flag keeps those from syncing again.
                if (!hasProcessingQari) {
                    hasProcessingQari = true;
                    List<Qari> locals = new ArrayList<>();
                    locals.addAll(quranQaris);
                    getQari(locals);
                }

                // Only murotal entries go to the view; entries of other types stay in the table
                // for the sync.
                List<Qari> tmpList = new ArrayList<>();
                for (Qari tmp : quranQaris) {
                    if (tmp.getType().equals("murotal")) tmpList.add(tmp);
                }

                if (views != null) {
                    views.onLoadQaris(tmpList);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void getQari(List<Qari> locals) {
        // Fetched with the stored user token as a Bearer header. onError does nothing, so a
        // failure leaves the local table as it was.
        cdisposable.add(apiService.getAudios("Bearer " + UserPreference.getUserToken(context), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Qari>>() {
                    List<Qari> respQariList;
                    @Override
                    public void onNext(List<Qari> qariData) {
                        // Keeps the latest emitted list; the sync runs in onComplete so it works
                        // from the final response.
                        respQariList= qariData;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (respQariList!=null && respQariList.size() > 0) {
                            List<Qari> updates = new ArrayList<>();
                            for (int i = 0; i < respQariList.size(); i++) {
                                Qari tmpNew = respQariList.get(i);
                                // Server entries that exist locally take the local id, so
                                // insertOrReplace overwrites that row. Unknown ones are rebuilt
                                // through the constructor as new rows. Example: local A and B with
                                // server A and C updates A and adds C.
                                Qari tmp = getQariByCode(locals, tmpNew.getCode());
                                if (tmp != null) {
                                    tmpNew.setId(tmp.getId());
                                    updates.add(tmpNew);
                                } else {
                                    updates.add(new Qari(tmpNew.getType(), tmpNew.getCode(), tmpNew.getName(), tmpNew.getBaseUrl(), tmpNew.isSecured()));
                                }
                            }
                            insertQaris(updates);

                            // remove local qaris no longer on the server unless their files were downloaded
                            List<Qari> deletes = new ArrayList<>();
                            // Continuing that example, B is absent from the server and is deleted.
                            // It is kept if it is murotal with audio files on disk, or another
                            // type whose azan file exists.
                            for (Qari tmp : locals) {
                                Qari exist = getQariByCode(respQariList, tmp.getCode());
                                if (exist == null) {
                                    if (tmp.getType().equals("murotal")) {
                                        List<File> files = ContentUtils.getFilesAudio(context, tmp.getCode());
                                        if (files.size() == 0) {
                                            deletes.add(tmp);
                                        }
                                    } else {
                                        File f = new File(ContentUtils.getAzanFileName(context, tmp.getCode()));
                                        if (!f.exists()) {
                                            deletes.add(tmp);
                                        }
                                    }
                                }
                            }
                            if (deletes.size() > 0) {
                                deleteQaris(deletes);
                            }
                        }
                    }
                }));
    }

    private Qari getQariByCode(List<Qari> list, String code) {
        Qari result = null;
        for (Qari tmp : list) {
            // First match wins; returns null when no code matches.
            if (tmp.getCode().equals(code)) {
                result = tmp; break;
            }
        }
        return result;
    }

    private void insertQaris(List<Qari> qariList) {
        try {
            for (Qari qari : qariList) {
                // Each row is its own async write, so a failed write is logged by its own
                // subscriber and does not stop the others.
                insertOrReplaceQari(qari);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void insertOrReplaceQari(Qari qari) {
        try {
            getQariRepository().insertOrReplace(qari)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> {
                                Timber.d("qari insert success");
                            },
                            throwable -> {
                                Timber.e(throwable, "qari insert error - " + throwable.getMessage());
                            }
                    );
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void deleteQaris(List<Qari> qariList) {
        try {
            List<String> ids = new ArrayList<>();
            for (Qari tmp : qariList) {
                // Ids are passed to the repository as strings.
                ids.add(tmp.getId() + "");
            }
            if (ids.size() > 0) {
                getQariRepository().deleteAllByIds(ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    Timber.d("qari delete success");
                                },
                                throwable -> {
                                    Timber.e(throwable, "qari delete error - " + throwable.getMessage());
                                }
                        );
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Tilawahku
     */
    public void loadDataTilawahkus() {
        try {
            getTilawahkuRepository().getAllTilawahkuWithoutLastRead().observe((LifecycleOwner) context, tilawahkus -> {
                Timber.d("[tracer7] list size: " + tilawahkus.size());
                if (views != null) {
                    views.onLoadTilawahkus(tilawahkus);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void insertOrReplaceTilawahku(Tilawahku tilawahku) {
        try {
            // The view hears of success or failure; a failure passes along the throwable's
            // message.
            getTilawahkuRepository().insertOrReplace(tilawahku)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                                if (views != null) {
                                    views.onSuccessInsertOrReplaceTilawahku();
                                }
                            },
                            throwable -> {
                                Timber.e(throwable);
                                if (views != null) {
                                    views.onErrorInsertOrReplaceTilawahku(throwable.getMessage());
                                }
                            }
                    );
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void getLogBySession(String sessionId) {
        try {
            getQuranLogRepository().getLogBySessionId(sessionId).observe((LifecycleOwner) context, it -> {
                if (views != null) {
                    views.onLoadQuranLog(it);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void insertQuranLog(QuranLog log) {
        // Logs the page list before the write, so it appears even if the write fails.
        Timber.d("insertQuranLog: --> " + log.getPageListString());
        try {
            getQuranLogRepository().insertOrReplace(log)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        Timber.d("insertQuranLog: --> success");
                    },
                    throwable -> {
                        Timber.e(throwable, "insertQuranLog: --> failed ");
                    });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void deleteTilawahkuByPembatasId(int pembatasId) {
        try {
            // Deletes by the local int id and passes that id back to the view on success.
            getTilawahkuRepository().deleteByPembatasId(pembatasId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                                Timber.d("[tracer7] PEMBATAS DELETE BY ID: " + pembatasId);
                                if (views != null) {
                                    views.onSuccessDeleteTilawahkuByPembatasId(pembatasId);
                                }
                            },
                            throwable -> {
                                if (views != null) {
                                    views.onErrorDeleteTilawahkuByPembatasId(throwable.getMessage());
                                }
                            }
                    );
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void deleteTilawahkuByPembatasId(String pembatasIdServer) {
        try {
            getTilawahkuRepository().deleteByPembatasIdServer(pembatasIdServer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                                Timber.d("[tracer7] PEMBATAS DELETE BY ID: " + pembatasIdServer);
                                if (views != null) {
                                    // Here the delete is keyed by the server id string, which has
                                    // no int form, so the view receives 0 as the id.
                                    views.onSuccessDeleteTilawahkuByPembatasId(0);
                                }
                            },
                            throwable -> {
                                if (views != null) {
                                    views.onErrorDeleteTilawahkuByPembatasId(throwable.getMessage());
                                }
                            }
                    );
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void getList(int maxLastDay) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The cutoff is now minus maxLastDay days. For example, 7 gives the same time of day a
            // week ago, passed as epoch millis.
            calendar.add(Calendar.DAY_OF_MONTH, -1 * maxLastDay);
            getQuranLogRepository().getAllLog(calendar.getTimeInMillis()).observe((LifecycleOwner) context, it -> {
                Log.i(TAG, "getList: " + it.size());
                if (views != null) {
                    views.onLoadLog(it);
                }
            });
        } catch (Exception e) {
            // If setting up the query fails, the view gets null instead of a list, so its handler
            // must accept null.
            if (views != null) {
                views.onLoadLog(null);
            }

            Timber.e(e);
        }
    }
}
