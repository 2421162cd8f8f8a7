/*
 * Sets the nine @Inject fields of a BasePresenter from providers held by this injector. The
 * constructor and create only store the providers. Each value is fetched with get() when
 * injectMembers runs, so whether a presenter gets a shared or a fresh object depends entirely on
 * the provider passed in. The static inject methods each write one field and can be called alone.
 * They work only because they sit in BasePresenter's package, where the repository fields have
 * package access.
 */
package com.briritor.qbquran.base;

import com.briritor.qbquran.api.ApiService;
import com.briritor.qbquran.data.repository.BookmarkFolderRepository;
import com.briritor.qbquran.data.repository.BookmarkItemRepository;
import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranLogRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of presenters; it keeps no state besides the nine providers.
 */
public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
    /**
     * Held, not resolved: no provider is called until injectMembers runs.
     */
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<QuranSurahRepository> quranSurahRepositoryProvider;
    private final Provider<QuranAyahRepository> quranAyahRepositoryProvider;
    private final Provider<BookmarkFolderRepository> bookmarkFolderRepositoryProvider;
    private final Provider<BookmarkItemRepository> bookmarkItemRepositoryProvider;
    private final Provider<QariRepository> qariRepositoryProvider;
    private final Provider<TilawahkuRepository> tilawahkuRepositoryProvider;
    private final Provider<QuranLogRepository> quranLogRepositoryProvider;
    private final Provider<QuranTafsirRepository> quranTafsirRepositoryProvider;

    public BasePresenter_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<QuranSurahRepository> quranSurahRepositoryProvider, Provider<QuranAyahRepository> quranAyahRepositoryProvider, Provider<BookmarkFolderRepository> bookmarkFolderRepositoryProvider, Provider<BookmarkItemRepository> bookmarkItemRepositoryProvider, Provider<QariRepository> qariRepositoryProvider, Provider<TilawahkuRepository> tilawahkuRepositoryProvider, Provider<QuranLogRepository> quranLogRepositoryProvider, Provider<QuranTafsirRepository> quranTafsirRepositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.quranSurahRepositoryProvider = quranSurahRepositoryProvider;
        this.quranAyahRepositoryProvider = quranAyahRepositoryProvider;
        this.bookmarkFolderRepositoryProvider = bookmarkFolderRepositoryProvider;
        this.bookmarkItemRepositoryProvider = bookmarkItemRepositoryProvider;
        this.qariRepositoryProvider = qariRepositoryProvider;
        this.tilawahkuRepositoryProvider = tilawahkuRepositoryProvider;
        this.quranLogRepositoryProvider = quranLogRepositoryProvider;
        this.quranTafsirRepositoryProvider = quranTafsirRepositoryProvider;
    }

    /**
     * Same as calling the constructor; the arguments go in the same order as its nine parameters
     * and are only stored.
     */
    public static MembersInjector<BasePresenter> create(Provider<ApiService> apiServiceProvider, Provider<QuranSurahRepository> quranSurahRepositoryProvider, Provider<QuranAyahRepository> quranAyahRepositoryProvider, Provider<BookmarkFolderRepository> bookmarkFolderRepositoryProvider, Provider<BookmarkItemRepository> bookmarkItemRepositoryProvider, Provider<QariRepository> qariRepositoryProvider, Provider<TilawahkuRepository> tilawahkuRepositoryProvider, Provider<QuranLogRepository> quranLogRepositoryProvider, Provider<QuranTafsirRepository> quranTafsirRepositoryProvider) {
        return new BasePresenter_MembersInjector(apiServiceProvider, quranSurahRepositoryProvider, quranAyahRepositoryProvider, bookmarkFolderRepositoryProvider, bookmarkItemRepositoryProvider, qariRepositoryProvider, tilawahkuRepositoryProvider, quranLogRepositoryProvider, quranTafsirRepositoryProvider);
    }

    /**
     * Calls get() on each provider once per call, in field declaration order. If a provider
     * throws, the fields before it are already written and the fields after it stay unset. Calling
     * it twice on one presenter fetches new values and overwrites the old ones.
     */
    @Override
    public void injectMembers(BasePresenter instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectQuranSurahRepository(instance, quranSurahRepositoryProvider.get());
        injectQuranAyahRepository(instance, quranAyahRepositoryProvider.get());
        injectBookmarkFolderRepository(instance, bookmarkFolderRepositoryProvider.get());
        injectBookmarkItemRepository(instance, bookmarkItemRepositoryProvider.get());
        injectQariRepository(instance, qariRepositoryProvider.get());
        injectTilawahkuRepository(instance, tilawahkuRepositoryProvider.get());
        injectQuranLogRepository(instance, quranLogRepositoryProvider.get());
        injectQuranTafsirRepository(instance, quranTafsirRepositoryProvider.get());
    }

    /**
     * Writes the public field directly with whatever it is given; a null argument is stored
     * without any check.
     */
    public static void injectApiService(BasePresenter instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    /**
     * Compiles only from com.briritor.qbquran.base, because quranSurahRepository has package
     * access in BasePresenter.
     */
    public static void injectQuranSurahRepository(BasePresenter instance, QuranSurahRepository quranSurahRepository) {
        instance.quranSurahRepository = quranSurahRepository;
    }

    public static void injectQuranAyahRepository(BasePresenter instance, QuranAyahRepository quranAyahRepository) {
        instance.quranAyahRepository = quranAyahRepository;
    }

    public static void injectBookmarkFolderRepository(BasePresenter instance, BookmarkFolderRepository bookmarkFolderRepository) {
        instance.bookmarkFolderRepository = bookmarkFolderRepository;
    }

    public static void injectBookmarkItemRepository(BasePresenter instance, BookmarkItemRepository bookmarkItemRepository) {
        instance.bookmarkItemRepository = bookmarkItemRepository;
    }

    /**
     * Overwrites any repository already set, so calling it after construction replaces what the
     * component injected.
     */
    public static void injectQariRepository(BasePresenter instance, QariRepository qariRepository) {
        instance.qariRepository = qariRepository;
    }

    public static void injectTilawahkuRepository(BasePresenter instance, TilawahkuRepository tilawahkuRepository) {
        instance.tilawahkuRepository = tilawahkuRepository;
    }

    public static void injectQuranLogRepository(BasePresenter instance, QuranLogRepository quranLogRepository) {
        instance.quranLogRepository = quranLogRepository;
    }

    /**
     * Last in injectMembers' order, so a failure in any earlier provider leaves this field null.
     */
    public static void injectQuranTafsirRepository(BasePresenter instance, QuranTafsirRepository quranTafsirRepository) {
        instance.quranTafsirRepository = quranTafsirRepository;
    }
}
