/*
 * Builds a QuranLogDao for Dagger by calling QuranDatabaseModule.provideQuranLogDao with the
 * database from bririTorDbProvider, yielding the DAO type that
 * QuranDatabaseModule_QuranLogRepositoryFactory takes. Only the module and the provider are
 * stored, so each get() repeats the lookup and the module call.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranLogDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_ProvideQuranLogDaoFactory implements Factory<QuranLogDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideQuranLogDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public QuranLogDao get() {
    // A null DAO from the module fails here with NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(module.provideQuranLogDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranLogDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideQuranLogDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideQuranLogDao(QbQuranDb)}. */
  public static QuranLogDao proxyProvideQuranLogDao(QuranDatabaseModule instance,
      QbQuranDb bririTorDb) {
    return instance.provideQuranLogDao(bririTorDb);
  }
}
