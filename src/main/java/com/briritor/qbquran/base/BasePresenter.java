/*
 * Gives presenters one shared set of dependencies: an API service and eight data repositories. The
 * constructor fills them by field injection from the application's Quran component. A subclass can
 * use them as soon as its super constructor returns. Before that, every field is null.
 * Repositories are read through the getters, while apiService is read directly.
 */
package com.briritor.qbquran.base;

import android.content.Context;

import com.briritor.qbquran.api.ApiService;
import com.briritor.qbquran.data.repository.BookmarkFolderRepository;
import com.briritor.qbquran.data.repository.BookmarkItemRepository;
import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranLogRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;
import com.briritor.qbquran.injection.component.QuranComponentProvider;

import javax.inject.Inject;

public class BasePresenter {

    /**
     * Public and without a getter, unlike the repositories below, which have package access and
     * reach other packages only through their getters.
     */
    @Inject
    public ApiService apiService;

    @Inject
    QuranSurahRepository quranSurahRepository;

    @Inject
    QuranAyahRepository quranAyahRepository;

    @Inject
    BookmarkFolderRepository bookmarkFolderRepository;

    @Inject
    BookmarkItemRepository bookmarkItemRepository;

    @Inject
    QariRepository qariRepository;

    @Inject
    TilawahkuRepository tilawahkuRepository;

    @Inject
    QuranLogRepository quranLogRepository;

    @Inject
    QuranTafsirRepository quranTafsirRepository;

    /**
     * The application context must implement QuranComponentProvider, or the cast throws
     * ClassCastException and no presenter can be built. Within this class nothing else assigns the
     * injected fields, so their values come from this call alone.
     */
    public BasePresenter(Context context) {
        ((QuranComponentProvider) context.getApplicationContext()).provideQuranComponent().inject(this);
    }

    public QuranSurahRepository getQuranSurahRepository() {
        return quranSurahRepository;
    }

    public QuranAyahRepository getQuranAyahRepository() {
        return quranAyahRepository;
    }

    public BookmarkItemRepository getBookmarkItemRepository() {
        return bookmarkItemRepository;
    }

    public BookmarkFolderRepository getBookmarkFolderRepository() {
        return bookmarkFolderRepository;
    }

    public QariRepository getQariRepository() {
        return qariRepository;
    }

    public TilawahkuRepository getTilawahkuRepository() {
        return tilawahkuRepository;
    }

    public QuranLogRepository getQuranLogRepository() {
        return quranLogRepository;
    }

    public QuranTafsirRepository getQuranTafsirRepository() {
        return quranTafsirRepository;
    }
}
