/*
 * Supplies a QuranAyahDao by passing the QbQuranDb from bririTorDbProvider to
 * QuranDatabaseModule.provideQuranAyahDao inside a Dagger Factory. The DAO it returns is the kind
 * QuranDatabaseModule_QuranAyahRepositoryFactory needs, and neither the database nor the DAO is
 * cached, so every get() goes through both steps.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.QuranAyahDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_ProvideQuranAyahDaoFactory implements Factory<QuranAyahDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideQuranAyahDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public QuranAyahDao get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideQuranAyahDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuranAyahDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideQuranAyahDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideQuranAyahDao(QbQuranDb)}. */
  public static QuranAyahDao proxyProvideQuranAyahDao(QuranDatabaseModule instance,
      QbQuranDb bririTorDb) {
    // Direct call with a database the caller supplies; there is no null check.
    return instance.provideQuranAyahDao(bririTorDb);
  }
}
