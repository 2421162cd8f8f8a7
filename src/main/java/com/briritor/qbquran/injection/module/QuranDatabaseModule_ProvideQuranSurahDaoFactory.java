/*
 * Wraps QuranDatabaseModule.provideQuranSurahDao in a Dagger Factory, so a QuranSurahDao is
 * obtained by first asking bririTorDbProvider for the QbQuranDb and then handing it to the module.
 * No state beyond the module and provider is kept, so each get() repeats both steps.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranSurahDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_ProvideQuranSurahDaoFactory implements Factory<QuranSurahDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideQuranSurahDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public QuranSurahDao get() {
    // checkNotNull throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(module.provideQuranSurahDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranSurahDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideQuranSurahDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideQuranSurahDao(QbQuranDb)}. */
  public static QuranSurahDao proxyProvideQuranSurahDao(QuranDatabaseModule instance,
      QbQuranDb bririTorDb) {
    // No null check here.
    return instance.provideQuranSurahDao(bririTorDb);
  }
}
