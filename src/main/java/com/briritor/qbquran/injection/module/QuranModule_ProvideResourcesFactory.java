/*
 * Dagger factory for the Resources binding. Each get() asks QuranModule for the application
 * context's Resources and throws NullPointerException with the given message if that is null.
 */
package com.briritor.qbquran.injection.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuranModule_ProvideResourcesFactory implements Factory<Resources> {
  private final QuranModule module;

  public QuranModule_ProvideResourcesFactory(QuranModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(
        module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(QuranModule module) {
    return new QuranModule_ProvideResourcesFactory(module);
  }
}
