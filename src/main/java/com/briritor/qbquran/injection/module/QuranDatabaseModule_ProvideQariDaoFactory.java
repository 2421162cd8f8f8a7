/*
 * Produces a QariDao by handing the QbQuranDb from bririTorDbProvider to
 * QuranDatabaseModule.provideQariDao, with a Dagger Factory wrapped around that call. Its output
 * is the input that QuranDatabaseModule_QariRepositoryFactory asks for, so the chain runs from
 * database to DAO to repository.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QariDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_ProvideQariDaoFactory implements Factory<QariDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideQariDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public QariDao get() {
    // Each call fetches the database again and rejects a null DAO with NullPointerException.
    return Preconditions.checkNotNull(module.provideQariDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QariDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideQariDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideQariDao(QbQuranDb)}. */
  public static QariDao proxyProvideQariDao(QuranDatabaseModule instance, QbQuranDb bririTorDb) {
    // Skips the provider and the null check.
    return instance.provideQariDao(bririTorDb);
  }
}
