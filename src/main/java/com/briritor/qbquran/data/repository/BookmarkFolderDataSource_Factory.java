/*
 * Supplies BookmarkFolderDataSource objects to Dagger. Each get() takes a DAO from the provider at
 * that moment and builds a new data source, with nothing cached here. create() is a static
 * shortcut to the constructor.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.BookmarkFolderDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkFolderDataSource_Factory implements Factory<BookmarkFolderDataSource> {
  private final Provider<BookmarkFolderDao> bookmarkFolderDaoProvider;

  public BookmarkFolderDataSource_Factory(Provider<BookmarkFolderDao> bookmarkFolderDaoProvider) {
    this.bookmarkFolderDaoProvider = bookmarkFolderDaoProvider;
  }

  @Override
  public BookmarkFolderDataSource get() {
    return new BookmarkFolderDataSource(bookmarkFolderDaoProvider.get());
  }

  public static Factory<BookmarkFolderDataSource> create(
      Provider<BookmarkFolderDao> bookmarkFolderDaoProvider) {
    return new BookmarkFolderDataSource_Factory(bookmarkFolderDaoProvider);
  }
}
