/*
 * Supplies a QuranSurahRepository to Dagger by passing a QuranSurahDao from the held provider to
 * QuranDatabaseModule.quranSurahRepository. Each get() call fetches the DAO and calls the module
 * method again, with no caching in this class. Any reuse of one repository instance has to come
 * from whatever wraps this factory.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranSurahDao;
import com.briritor.qbquran.data.repository.QuranSurahRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_QuranSurahRepositoryFactory implements Factory<QuranSurahRepository> {
  private final QuranDatabaseModule module;

  private final Provider<QuranSurahDao> quranSurahDaoProvider;

  public QuranDatabaseModule_QuranSurahRepositoryFactory(QuranDatabaseModule module,
      Provider<QuranSurahDao> quranSurahDaoProvider) {
    this.module = module;
    this.quranSurahDaoProvider = quranSurahDaoProvider;
  }

  @Override
  public QuranSurahRepository get() {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of handing null to an injection site.
    return Preconditions.checkNotNull(
        module.quranSurahRepository(quranSurahDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranSurahRepository> create(QuranDatabaseModule module,
      Provider<QuranSurahDao> quranSurahDaoProvider) {
    return new QuranDatabaseModule_QuranSurahRepositoryFactory(module, quranSurahDaoProvider);
  }

  /** Proxies {@link QuranDatabaseModule#quranSurahRepository(QuranSurahDao)}. */
  public static QuranSurahRepository proxyQuranSurahRepository(QuranDatabaseModule instance,
      QuranSurahDao quranSurahDao) {
    return instance.quranSurahRepository(quranSurahDao);
  }
}
