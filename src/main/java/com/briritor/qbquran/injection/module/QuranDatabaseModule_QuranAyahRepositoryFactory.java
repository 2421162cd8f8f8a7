/*
 * Turns QuranDatabaseModule.quranAyahRepository into a Dagger Factory that builds a
 * QuranAyahRepository from the QuranAyahDao given by quranAyahDaoProvider. Only the module and the
 * provider are held, so every get() resolves the DAO again and calls the module again.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranAyahDao;
import com.briritor.qbquran.data.repository.QuranAyahRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_QuranAyahRepositoryFactory implements Factory<QuranAyahRepository> {
  private final QuranDatabaseModule module;

  private final Provider<QuranAyahDao> quranAyahDaoProvider;

  public QuranDatabaseModule_QuranAyahRepositoryFactory(QuranDatabaseModule module,
      Provider<QuranAyahDao> quranAyahDaoProvider) {
    this.module = module;
    this.quranAyahDaoProvider = quranAyahDaoProvider;
  }

  @Override
  public QuranAyahRepository get() {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // the repository binding never yields null through get().
    return Preconditions.checkNotNull(module.quranAyahRepository(quranAyahDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranAyahRepository> create(QuranDatabaseModule module,
      Provider<QuranAyahDao> quranAyahDaoProvider) {
    return new QuranDatabaseModule_QuranAyahRepositoryFactory(module, quranAyahDaoProvider);
  }

  /** Proxies {@link QuranDatabaseModule#quranAyahRepository(QuranAyahDao)}. */
  public static QuranAyahRepository proxyQuranAyahRepository(QuranDatabaseModule instance,
      QuranAyahDao quranAyahDao) {
    // Static route for a caller with a DAO already in hand; it does not check for null.
    return instance.quranAyahRepository(quranAyahDao);
  }
}
