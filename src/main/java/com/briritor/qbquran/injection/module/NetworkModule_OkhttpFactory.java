/*
 * Supplies OkHttpClient instances to a Dagger graph by delegating to the module's okhttp() method.
 */
package com.briritor.qbquran.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_OkhttpFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_OkhttpFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Each call invokes okhttp() again, and a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.okhttp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new NetworkModule_OkhttpFactory(module);
  }

  /**
   * Unlike get(), this returns okhttp()'s result without a null check.
   */
  public static OkHttpClient proxyOkhttp(NetworkModule instance) {
    return instance.okhttp();
  }
}
