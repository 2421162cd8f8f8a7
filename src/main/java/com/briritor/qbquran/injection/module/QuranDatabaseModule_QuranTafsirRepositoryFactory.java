/*
 * Builds QuranTafsirRepository instances for Dagger: get() takes a QuranTafsirDao from its
 * provider and passes it to QuranDatabaseModule.quranTafsirRepository. Nothing is cached here, so
 * each get() returns whatever the module method gives for a fresh DAO lookup.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranTafsirDao;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_QuranTafsirRepositoryFactory implements Factory<QuranTafsirRepository> {
  private final QuranDatabaseModule module;

  private final Provider<QuranTafsirDao> quranTafsirDaoProvider;

  public QuranDatabaseModule_QuranTafsirRepositoryFactory(QuranDatabaseModule module,
      Provider<QuranTafsirDao> quranTafsirDaoProvider) {
    this.module = module;
    this.quranTafsirDaoProvider = quranTafsirDaoProvider;
  }

  @Override
  public QuranTafsirRepository get() {
    // The DAO provider is queried before the module method runs. A null result from the module
    // becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.quranTafsirRepository(quranTafsirDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranTafsirRepository> create(QuranDatabaseModule module,
      Provider<QuranTafsirDao> quranTafsirDaoProvider) {
    return new QuranDatabaseModule_QuranTafsirRepositoryFactory(module, quranTafsirDaoProvider);
  }

  /** Proxies {@link QuranDatabaseModule#quranTafsirRepository(QuranTafsirDao)}. */
  public static QuranTafsirRepository proxyQuranTafsirRepository(QuranDatabaseModule instance,
      QuranTafsirDao quranTafsirDao) {
    // Unlike get(), this static route does not null-check the module's result.
    return instance.quranTafsirRepository(quranTafsirDao);
  }
}
