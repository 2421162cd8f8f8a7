/*
 * Turns QuranDatabaseModule.bookmarkFolderRepository into a Dagger Factory, so a
 * BookmarkFolderRepository is built from whatever BookmarkFolderDao the injected provider returns.
 * Nothing is cached: each get() asks the provider again and calls the module again.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.BookmarkFolderDao;
import com.briritor.qbquran.data.repository.BookmarkFolderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_BookmarkFolderRepositoryFactory implements Factory<BookmarkFolderRepository> {
  private final QuranDatabaseModule module;

  /**
   * Read only inside get(), so any reuse of the DAO comes from this provider rather than from this
   * class.
   */
  private final Provider<BookmarkFolderDao> bookmarkFolderDaoProvider;

  public QuranDatabaseModule_BookmarkFolderRepositoryFactory(QuranDatabaseModule module,
      Provider<BookmarkFolderDao> bookmarkFolderDaoProvider) {
    this.module = module;
    this.bookmarkFolderDaoProvider = bookmarkFolderDaoProvider;
  }

  @Override
  public BookmarkFolderRepository get() {
    return Preconditions.checkNotNull(module.bookmarkFolderRepository(bookmarkFolderDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarkFolderRepository> create(QuranDatabaseModule module,
      Provider<BookmarkFolderDao> bookmarkFolderDaoProvider) {
    return new QuranDatabaseModule_BookmarkFolderRepositoryFactory(module, bookmarkFolderDaoProvider);
  }

  /** Proxies {@link QuranDatabaseModule#bookmarkFolderRepository(BookmarkFolderDao)}. */
  public static BookmarkFolderRepository proxyBookmarkFolderRepository(QuranDatabaseModule instance,
      BookmarkFolderDao bookmarkFolderDao) {
    // Unlike get(), this path has no null check, so a null from the module reaches the caller.
    return instance.bookmarkFolderRepository(bookmarkFolderDao);
  }
}
