/*
 * Supplies ApiService to Dagger's object graph. get() takes a Retrofit from the injected provider
 * and passes it to NetworkModule.api. If the module returns null, Preconditions.checkNotNull
 * throws a NullPointerException carrying the @Provides message. create builds the factory from the
 * module and the provider.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ApiFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // A Retrofit is requested from the provider on each call, so whether calls share one instance
    // depends on how that provider is scoped.
    return Preconditions.checkNotNull(
        module.api(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() applies.
   */
  public static ApiService proxyApi(NetworkModule instance, Retrofit retrofit) {
    return instance.api(retrofit);
  }
}
