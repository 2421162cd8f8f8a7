/*
 * Supplies Retrofit to Dagger's object graph. get() takes an OkHttpClient from the injected
 * provider, hands it to NetworkModule.retrofit and throws a NullPointerException with the
 * @Provides message if the result is null. create wraps the module and provider, and proxyRetrofit
 * calls the module method directly with a client the caller supplies.
 */
package com.briritor.qbquran.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client comes from clientProvider on every call; sharing depends on that provider's
    // scope.
    return Preconditions.checkNotNull(
        module.retrofit(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_RetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyRetrofit(NetworkModule instance, OkHttpClient client) {
    return instance.retrofit(client);
  }
}
