/*
 * Dagger factory that builds TilawahkuDataSource from a provider of its DAO.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.TilawahkuDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TilawahkuDataSource_Factory implements Factory<TilawahkuDataSource> {
  private final Provider<TilawahkuDao> tilawahkuDaoProvider;

  public TilawahkuDataSource_Factory(Provider<TilawahkuDao> tilawahkuDaoProvider) {
    this.tilawahkuDaoProvider = tilawahkuDaoProvider;
  }

  /**
   * Makes a new data source per call with the DAO taken from the provider right then.
   */
  @Override
  public TilawahkuDataSource get() {
    return new TilawahkuDataSource(tilawahkuDaoProvider.get());
  }

  /**
   * Static entry point that wraps the provider for the component without calling it.
   */
  public static Factory<TilawahkuDataSource> create(Provider<TilawahkuDao> tilawahkuDaoProvider) {
    return new TilawahkuDataSource_Factory(tilawahkuDaoProvider);
  }
}
