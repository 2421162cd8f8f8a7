/*
 * Loads every surah and every ayah from the repositories inherited from BasePresenter and hands
 * each list to an attached DownloadSettingMurotalView. Each getter registers a lifecycle Observer,
 * so the view receives the list again on every later change while the owner is alive. detachView
 * does not remove these observers; it nulls the view, so later deliveries are skipped.
 */
package com.briritor.qbquran.presenters;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.views.setting.DownloadSettingMurotalView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import timber.log.Timber;

public class DownloadSettingMurotalPresenter extends BasePresenter implements BasePresenterView<DownloadSettingMurotalView> {

    private final CompositeDisposable disposable;
    private DownloadSettingMurotalView views;
    private final Context context;

    /**
     * The context must also be a LifecycleOwner, such as an activity, because both getters cast it
     * in order to observe.
     */
    public DownloadSettingMurotalPresenter(Context context) {
        super(context);
        this.context = context;
        disposable = new CompositeDisposable();
    }

    @Override
    public void attachView(DownloadSettingMurotalView view) {
        views = view;
    }

    @Override
    public void detachView() {
        disposable.clear();
        views = null;
    }


    public void getSurah() {
        try {
            // A context that is not a LifecycleOwner throws ClassCastException, which the catch
            // logs; no observer is registered in that case.
            getQuranSurahRepository()
                    .getAllQuranSurahs()
                    .observe((LifecycleOwner) context, new Observer<List<QuranSurah>>() {
                        @Override
                        public void onChanged(@Nullable List<QuranSurah> quranSurahs) {
                            Timber.d("[dev01] Quran Ayah size: " + quranSurahs.size());
                            if (views != null) {
                                views.onLoadSurah(quranSurahs);
                            }
                        }
                    });

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Works the same way as getSurah, for ayahs.
     */
    public void getAyah(){
        try{
            getQuranAyahRepository()
                    .getAllQuranAyahs()
                    .observe((LifecycleOwner) context, new Observer<List<QuranAyah>>() {
                        @Override
                        public void onChanged(@Nullable List<QuranAyah> quranAyahs) {
                            Timber.d("[dev01] Quran Ayah size: " + quranAyahs.size());
                            if (views != null) {
                                views.onLoadAyah(quranAyahs);
                            }
                        }
                    });
        }catch (Exception e){
            Timber.e(e);
        }
    }

}
