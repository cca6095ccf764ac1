/*
 * Supplies HymnApp to Dagger: get() and provideInstance both end in proxyProvideHymnApp, which
 * asks the module on every call, so nothing is cached here.
 */
package com.privavan.hymn.injector.module;

import com.privavan.hymn.HymnApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHymnAppFactory implements Factory<HymnApp> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHymnAppFactory(ApplicationModule module) {
      this.module = module;
  }

  @Override
  public HymnApp get() {
    return provideInstance(module);
  }

  public static HymnApp provideInstance(ApplicationModule module) {
    return proxyProvideHymnApp(module);
  }

  public static ApplicationModule_ProvideHymnAppFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHymnAppFactory(module);
  }

  public static HymnApp proxyProvideHymnApp(ApplicationModule instance) {
    // Dagger's checkNotNull throws a NullPointerException with this message if provideHymnApp
    // returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideHymnApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
