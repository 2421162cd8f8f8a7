/*
 * Builds a QariRepository for Dagger by calling QuranDatabaseModule.qariRepository with the
 * QariDao that qariDaoProvider supplies. That provider can be backed by
 * QuranDatabaseModule_ProvideQariDaoFactory, which gives the chain from database to DAO to
 * repository, and this class adds no caching of its own.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QariDao;
import com.briritor.qbquran.data.repository.QariRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_QariRepositoryFactory implements Factory<QariRepository> {
  private final QuranDatabaseModule module;

  private final Provider<QariDao> qariDaoProvider;

  public QuranDatabaseModule_QariRepositoryFactory(QuranDatabaseModule module,
      Provider<QariDao> qariDaoProvider) {
    this.module = module;
    this.qariDaoProvider = qariDaoProvider;
  }

  @Override
  public QariRepository get() {
    // The DAO is resolved on every call, and a null repository from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.qariRepository(qariDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QariRepository> create(QuranDatabaseModule module,
      Provider<QariDao> qariDaoProvider) {
    return new QuranDatabaseModule_QariRepositoryFactory(module, qariDaoProvider);
  }

  /** Proxies {@link QuranDatabaseModule#qariRepository(QariDao)}. */
  public static QariRepository proxyQariRepository(QuranDatabaseModule instance, QariDao qariDao) {
    // Bypasses both the provider and the null check.
    return instance.qariRepository(qariDao);
  }
}
