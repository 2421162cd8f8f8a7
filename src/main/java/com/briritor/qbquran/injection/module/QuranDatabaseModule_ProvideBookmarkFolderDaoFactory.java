/*
 * Sits between the database binding and the bookmark-folder DAO binding: a QbQuranDb provider
 * feeds QuranDatabaseModule.provideBookmarkFolderDao, and the resulting DAO is the type that
 * QuranDatabaseModule_BookmarkFolderRepositoryFactory takes through its own provider. create() is
 * the entry point for wiring, while the static proxy serves callers that already hold the
 * database.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.BookmarkFolderDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets a BookmarkFolderDao from the database that bririTorDbProvider supplies. A fresh database
 * lookup and module call happen on each get().
 */
public final class QuranDatabaseModule_ProvideBookmarkFolderDaoFactory implements Factory<BookmarkFolderDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideBookmarkFolderDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public BookmarkFolderDao get() {
    // A null from the module throws NullPointerException here rather than being passed on.
    return Preconditions.checkNotNull(module.provideBookmarkFolderDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarkFolderDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideBookmarkFolderDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideBookmarkFolderDao(QbQuranDb)}. */
  public static BookmarkFolderDao proxyProvideBookmarkFolderDao(QuranDatabaseModule instance,
      QbQuranDb bririTorDb) {
    return instance.provideBookmarkFolderDao(bririTorDb);
  }
}
