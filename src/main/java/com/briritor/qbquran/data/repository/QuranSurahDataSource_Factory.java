/*
 * Dagger factory that builds QuranSurahDataSource from a provider of its DAO.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.QuranSurahDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuranSurahDataSource_Factory implements Factory<QuranSurahDataSource> {
  private final Provider<QuranSurahDao> quranSurahDaoProvider;

  public QuranSurahDataSource_Factory(Provider<QuranSurahDao> quranSurahDaoProvider) {
    this.quranSurahDaoProvider = quranSurahDaoProvider;
  }

  /**
   * Each call creates a new data source and asks the provider for the DAO at that point.
   */
  @Override
  public QuranSurahDataSource get() {
    return new QuranSurahDataSource(quranSurahDaoProvider.get());
  }

  /**
   * Stores the given provider in a new factory; nothing is fetched until get().
   */
  public static Factory<QuranSurahDataSource> create(Provider<QuranSurahDao> quranSurahDaoProvider) {
    return new QuranSurahDataSource_Factory(quranSurahDaoProvider);
  }
}
