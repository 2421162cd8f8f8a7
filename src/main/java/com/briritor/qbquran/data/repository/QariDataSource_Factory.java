/*
 * Gives Dagger QariDataSource instances. Each get() takes a DAO from the provider and builds a new
 * data source, and create() only calls the constructor.
 */
package com.briritor.qbquran.data.repository;

import com.briritor.qbquran.data.database.QariDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QariDataSource_Factory implements Factory<QariDataSource> {
  private final Provider<QariDao> qariDaoProvider;

  public QariDataSource_Factory(Provider<QariDao> qariDaoProvider) {
    this.qariDaoProvider = qariDaoProvider;
  }

  @Override
  public QariDataSource get() {
    return new QariDataSource(qariDaoProvider.get());
  }

  public static Factory<QariDataSource> create(Provider<QariDao> qariDaoProvider) {
    return new QariDataSource_Factory(qariDaoProvider);
  }
}
