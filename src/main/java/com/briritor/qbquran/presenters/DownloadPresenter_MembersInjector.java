/*
 * Dagger member injector for DownloadPresenter. injectMembers takes an ApiService from the
 * provider and assigns it to the presenter's apiService field, which must therefore be
 * non-private.
 */
package com.briritor.qbquran.presenters;

import com.briritor.qbquran.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadPresenter_MembersInjector implements MembersInjector<DownloadPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public DownloadPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DownloadPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new DownloadPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(DownloadPresenter instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Static, so it can set the field on an instance without an injector object.
   */
  public static void injectApiService(DownloadPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
