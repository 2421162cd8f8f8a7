/*
 * Dagger factory that builds QuranTafsirDataSource from a provider of its DAO.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.QuranTafsirDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuranTafsirDataSource_Factory implements Factory<QuranTafsirDataSource> {
  private final Provider<QuranTafsirDao> quranTafsirDaoProvider;

  public QuranTafsirDataSource_Factory(Provider<QuranTafsirDao> quranTafsirDaoProvider) {
    this.quranTafsirDaoProvider = quranTafsirDaoProvider;
  }

  /**
   * Each call returns a new data source built with the DAO the provider gives at that moment.
   */
  @Override
  public QuranTafsirDataSource get() {
    return new QuranTafsirDataSource(quranTafsirDaoProvider.get());
  }

  /**
   * Static entry point for the component; it keeps the provider without calling it.
   */
  public static Factory<QuranTafsirDataSource> create(
      Provider<QuranTafsirDao> quranTafsirDaoProvider) {
    return new QuranTafsirDataSource_Factory(quranTafsirDaoProvider);
  }
}
