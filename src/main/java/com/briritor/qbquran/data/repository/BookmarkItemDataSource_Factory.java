/*
 * Supplies BookmarkItemDataSource instances to Dagger. Every get() takes a DAO from the provider
 * and builds a new data source, so nothing is cached here. The static create() only wraps the
 * constructor.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.BookmarkItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkItemDataSource_Factory implements Factory<BookmarkItemDataSource> {
  private final Provider<BookmarkItemDao> bookmarkItemDaoProvider;

  public BookmarkItemDataSource_Factory(Provider<BookmarkItemDao> bookmarkItemDaoProvider) {
    this.bookmarkItemDaoProvider = bookmarkItemDaoProvider;
  }

  @Override
  public BookmarkItemDataSource get() {
    return new BookmarkItemDataSource(bookmarkItemDaoProvider.get());
  }

  public static Factory<BookmarkItemDataSource> create(
      Provider<BookmarkItemDao> bookmarkItemDaoProvider) {
    return new BookmarkItemDataSource_Factory(bookmarkItemDaoProvider);
  }
}
