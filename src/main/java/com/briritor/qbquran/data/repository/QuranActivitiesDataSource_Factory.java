/*
 * Dagger factory that builds QuranActivitiesDataSource from a provider of its DAO.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.QuranActivitiesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuranActivitiesDataSource_Factory implements Factory<QuranActivitiesDataSource> {
  private final Provider<QuranActivitiesDao> quranActivitiesDaoProvider;

  public QuranActivitiesDataSource_Factory(Provider<QuranActivitiesDao> quranActivitiesDaoProvider) {
    this.quranActivitiesDaoProvider = quranActivitiesDaoProvider;
  }

  /**
   * Each call builds a new data source and asks the provider for the DAO at that moment. Any
   * sharing or scoping comes from the provider, not from this class.
   */
  @Override
  public QuranActivitiesDataSource get() {
    return new QuranActivitiesDataSource(quranActivitiesDaoProvider.get());
  }

  /**
   * The component uses this to wrap a DAO provider. The provider is stored and is not called until
   * get().
   */
  public static Factory<QuranActivitiesDataSource> create(
      Provider<QuranActivitiesDao> quranActivitiesDaoProvider) {
    return new QuranActivitiesDataSource_Factory(quranActivitiesDaoProvider);
  }
}
