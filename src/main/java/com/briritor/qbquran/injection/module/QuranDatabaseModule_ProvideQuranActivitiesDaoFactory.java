/*
 * Adapts QuranDatabaseModule.provideQuranActivitiesDao to Dagger's Factory, so anything bound to
 * QuranActivitiesDao receives the DAO built from the database binding. The two static methods give
 * two routes: create() returns a Factory that defers the database lookup to get(), while the proxy
 * calls the module at once with a database the caller supplies.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranActivitiesDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets a QuranActivitiesDao from the QbQuranDb that bririTorDbProvider supplies. Nothing is kept
 * between calls, so each get() fetches the database again.
 */
public final class QuranDatabaseModule_ProvideQuranActivitiesDaoFactory implements Factory<QuranActivitiesDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideQuranActivitiesDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public QuranActivitiesDao get() {
    // checkNotNull turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideQuranActivitiesDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranActivitiesDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideQuranActivitiesDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideQuranActivitiesDao(QbQuranDb)}. */
  public static QuranActivitiesDao proxyProvideQuranActivitiesDao(QuranDatabaseModule instance,
      QbQuranDb bririTorDb) {
    return instance.provideQuranActivitiesDao(bririTorDb);
  }
}
