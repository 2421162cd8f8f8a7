/*
 * Adapts QuranDatabaseModule.quranLogRepository to Dagger's Factory, creating a QuranLogRepository
 * from the QuranLogDao that quranLogDaoProvider hands over on each get(). create() is used to wire
 * the provider in, and the static proxy calls the module directly with a DAO the caller holds.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranLogDao;
import com.briritor.qbquran.data.repository.QuranLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_QuranLogRepositoryFactory implements Factory<QuranLogRepository> {
  private final QuranDatabaseModule module;

  private final Provider<QuranLogDao> quranLogDaoProvider;

  public QuranDatabaseModule_QuranLogRepositoryFactory(QuranDatabaseModule module,
      Provider<QuranLogDao> quranLogDaoProvider) {
    this.module = module;
    this.quranLogDaoProvider = quranLogDaoProvider;
  }

  @Override
  public QuranLogRepository get() {
    // The DAO is fetched first; a null repository from the module then fails with
    // NullPointerException and this message.
    return Preconditions.checkNotNull(module.quranLogRepository(quranLogDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranLogRepository> create(QuranDatabaseModule module,
      Provider<QuranLogDao> quranLogDaoProvider) {
    return new QuranDatabaseModule_QuranLogRepositoryFactory(module, quranLogDaoProvider);
  }

  /** Proxies {@link QuranDatabaseModule#quranLogRepository(QuranLogDao)}. */
  public static QuranLogRepository proxyQuranLogRepository(QuranDatabaseModule instance,
      QuranLogDao quranLogDao) {
    return instance.quranLogRepository(quranLogDao);
  }
}
