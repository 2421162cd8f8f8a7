/*
 * Assigns BaseActivity's three repository fields from Dagger providers when the component injects
 * an activity. injectMembers asks each provider once, in a fixed order, and writes the result
 * through the static setters. Those setters assign the package-private fields directly, so this
 * class has to stay in BaseActivity's package.
 */
package com.briritor.qbquran.base;

import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QuranLogRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<TilawahkuRepository> tilawahkuRepositoryProvider;

  private final Provider<QuranLogRepository> quranLogRepositoryProvider;

  private final Provider<QariRepository> qariRepositoryProvider;

  public BaseActivity_MembersInjector(
      Provider<TilawahkuRepository> tilawahkuRepositoryProvider,
      Provider<QuranLogRepository> quranLogRepositoryProvider,
      Provider<QariRepository> qariRepositoryProvider) {
    this.tilawahkuRepositoryProvider = tilawahkuRepositoryProvider;
    this.quranLogRepositoryProvider = quranLogRepositoryProvider;
    this.qariRepositoryProvider = qariRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<TilawahkuRepository> tilawahkuRepositoryProvider,
      Provider<QuranLogRepository> quranLogRepositoryProvider,
      Provider<QariRepository> qariRepositoryProvider) {
    return new BaseActivity_MembersInjector(
        tilawahkuRepositoryProvider, quranLogRepositoryProvider, qariRepositoryProvider);
  }

  /**
   * Calls get() once per provider on each injection. Whether an activity receives a shared or a
   * fresh repository depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectTilawahkuRepository(instance, tilawahkuRepositoryProvider.get());
    injectQuranLogRepository(instance, quranLogRepositoryProvider.get());
    injectQariRepository(instance, qariRepositoryProvider.get());
  }

  /**
   * Static so the component can set a single field without building an injector.
   */
  public static void injectTilawahkuRepository(
      BaseActivity instance, TilawahkuRepository tilawahkuRepository) {
    instance.tilawahkuRepository = tilawahkuRepository;
  }

  public static void injectQuranLogRepository(
      BaseActivity instance, QuranLogRepository quranLogRepository) {
    instance.quranLogRepository = quranLogRepository;
  }

  public static void injectQariRepository(
      BaseActivity instance, QariRepository qariRepository) {
    instance.qariRepository = qariRepository;
  }
}
