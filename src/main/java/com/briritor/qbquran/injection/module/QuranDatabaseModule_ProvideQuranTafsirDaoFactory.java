/*
 * Provides a QuranTafsirDao through a Dagger Factory: get() takes the QbQuranDb from
 * bririTorDbProvider and passes it to QuranDatabaseModule.provideQuranTafsirDao, without caching
 * either object between calls. create() builds the factory for wiring, and the static proxy lets a
 * caller that holds a database skip the provider.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranTafsirDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_ProvideQuranTafsirDaoFactory implements Factory<QuranTafsirDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideQuranTafsirDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public QuranTafsirDao get() {
    // The provider is consulted before the module; a null result raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideQuranTafsirDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranTafsirDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideQuranTafsirDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideQuranTafsirDao(QbQuranDb)}. */
  public static QuranTafsirDao proxyProvideQuranTafsirDao(QuranDatabaseModule instance,
      QbQuranDb bririTorDb) {
    return instance.provideQuranTafsirDao(bririTorDb);
  }
}
