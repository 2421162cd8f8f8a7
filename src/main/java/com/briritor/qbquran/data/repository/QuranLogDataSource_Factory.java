/*
 * Dagger factory that builds QuranLogDataSource from a provider of its DAO.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.QuranLogDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuranLogDataSource_Factory implements Factory<QuranLogDataSource> {
  private final Provider<QuranLogDao> quranLogDaoProvider;

  public QuranLogDataSource_Factory(Provider<QuranLogDao> quranLogDaoProvider) {
    this.quranLogDaoProvider = quranLogDaoProvider;
  }

  /**
   * Returns a new data source on each call, with the DAO fetched from the provider at that time.
   */
  @Override
  public QuranLogDataSource get() {
    return new QuranLogDataSource(quranLogDaoProvider.get());
  }

  /**
   * Wraps the provider for the component without invoking it.
   */
  public static Factory<QuranLogDataSource> create(Provider<QuranLogDao> quranLogDaoProvider) {
    return new QuranLogDataSource_Factory(quranLogDaoProvider);
  }
}
