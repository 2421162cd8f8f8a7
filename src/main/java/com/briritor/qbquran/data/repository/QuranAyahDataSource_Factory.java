/*
 * Dagger factory that builds QuranAyahDataSource from a provider of its DAO.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.QuranAyahDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuranAyahDataSource_Factory implements Factory<QuranAyahDataSource> {
  private final Provider<QuranAyahDao> quranAyahDaoProvider;

  public QuranAyahDataSource_Factory(Provider<QuranAyahDao> quranAyahDaoProvider) {
    this.quranAyahDaoProvider = quranAyahDaoProvider;
  }

  /**
   * Every call makes a fresh data source, pulling the DAO from the provider at call time.
   */
  @Override
  public QuranAyahDataSource get() {
    return new QuranAyahDataSource(quranAyahDaoProvider.get());
  }

  /**
   * Static entry point that wraps the provider without calling it.
   */
  public static Factory<QuranAyahDataSource> create(Provider<QuranAyahDao> quranAyahDaoProvider) {
    return new QuranAyahDataSource_Factory(quranAyahDaoProvider);
  }
}
