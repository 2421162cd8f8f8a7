package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranLogDao;
import com.briritor.qbquran.data.repository.QuranLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_QuranLogRepositoryFactory implements Factory<QuranLogRepository> {
  private final QuranDatabaseModule module;

  /**
   * Despite its name, this provider supplies the QuranLogDao passed to quranLogRepository.
   */
  private final Provider<QuranLogDao> homeMenuDaoProvider;

  public QuranDatabaseModule_QuranLogRepositoryFactory(QuranDatabaseModule module,
      Provider<QuranLogDao> homeMenuDaoProvider) {
    this.module = module;
    this.homeMenuDaoProvider = homeMenuDaoProvider;
  }

  @Override
  public QuranLogRepository get() {
    // Each call fetches the dao again. A null repository throws NullPointerException.
    return Preconditions.checkNotNull(module.quranLogRepository(homeMenuDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranLogRepository> create(QuranDatabaseModule module,
      Provider<QuranLogDao> homeMenuDaoProvider) {
    return new QuranDatabaseModule_QuranLogRepositoryFactory(module, homeMenuDaoProvider);
  }

  /** Proxies {@link QuranDatabaseModule#quranLogRepository(QuranLogDao)}. */
  public static QuranLogRepository proxyQuranLogRepository(QuranDatabaseModule instance,
      QuranLogDao homeMenuDao) {
    // Calls the module directly, with no null check.
    return instance.quranLogRepository(homeMenuDao);
  }
}
