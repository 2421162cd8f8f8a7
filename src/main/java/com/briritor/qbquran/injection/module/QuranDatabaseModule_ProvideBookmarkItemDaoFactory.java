/*
 * Connects the database binding to the bookmark-item DAO: the QbQuranDb from the provider goes
 * into QuranDatabaseModule.provideBookmarkItemDao, and the DAO that comes out matches the input
 * type of QuranDatabaseModule_BookmarkItemRepositoryFactory. Use create() when wiring providers,
 * or the static proxy when a database is already in hand.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.BookmarkItemDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets a BookmarkItemDao from the database that bririTorDbProvider supplies. Each get() repeats
 * both the provider lookup and the module call.
 */
public final class QuranDatabaseModule_ProvideBookmarkItemDaoFactory implements Factory<BookmarkItemDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideBookmarkItemDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public BookmarkItemDao get() {
    // The database is fetched first; if the module then returns null, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBookmarkItemDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarkItemDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideBookmarkItemDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideBookmarkItemDao(QbQuranDb)}. */
  public static BookmarkItemDao proxyProvideBookmarkItemDao(QuranDatabaseModule instance,
      QbQuranDb bririTorDb) {
    // No null check on this path.
    return instance.provideBookmarkItemDao(bririTorDb);
  }
}
