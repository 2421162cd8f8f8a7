/*
 * Wraps QuranDatabaseModule.bookmarkItemRepository as a Dagger Factory for BookmarkItemRepository,
 * chaining a BookmarkItemDao provider into that module method. The factory holds only the module
 * and the provider, so each get() yields whatever a fresh module call returns.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.BookmarkItemDao;
import com.briritor.qbquran.data.repository.BookmarkItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_BookmarkItemRepositoryFactory implements Factory<BookmarkItemRepository> {
  private final QuranDatabaseModule module;

  private final Provider<BookmarkItemDao> bookmarkItemDaoProvider;

  public QuranDatabaseModule_BookmarkItemRepositoryFactory(QuranDatabaseModule module,
      Provider<BookmarkItemDao> bookmarkItemDaoProvider) {
    this.module = module;
    this.bookmarkItemDaoProvider = bookmarkItemDaoProvider;
  }

  @Override
  public BookmarkItemRepository get() {
    // Preconditions.checkNotNull throws NullPointerException with the given message when the
    // module returns null, so consumers never receive a null repository from get().
    return Preconditions.checkNotNull(module.bookmarkItemRepository(bookmarkItemDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarkItemRepository> create(QuranDatabaseModule module,
      Provider<BookmarkItemDao> bookmarkItemDaoProvider) {
    return new QuranDatabaseModule_BookmarkItemRepositoryFactory(module, bookmarkItemDaoProvider);
  }

  /** Proxies {@link QuranDatabaseModule#bookmarkItemRepository(BookmarkItemDao)}. */
  public static BookmarkItemRepository proxyBookmarkItemRepository(QuranDatabaseModule instance,
      BookmarkItemDao bookmarkItemDao) {
    // Takes the DAO directly and skips the null check.
    return instance.bookmarkItemRepository(bookmarkItemDao);
  }
}
