/*
 * Dagger factory for the Context binding. get() returns QuranModule.applicationContext(), which is
 * the context the module was constructed with.
 */
package com.briritor.qbquran.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuranModule_ApplicationContextFactory implements Factory<Context> {
  private final QuranModule module;

  public QuranModule_ApplicationContextFactory(QuranModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null context is rejected here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.applicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(QuranModule module) {
    return new QuranModule_ApplicationContextFactory(module);
  }

  /** Proxies {@link QuranModule#applicationContext()}. */
  public static Context proxyApplicationContext(QuranModule instance) {
    // Calls the package-private module method with no null check.
    return instance.applicationContext();
  }
}
