/*
 * Dagger factory that yields a Retrofit by calling provideRetrofit on the held RetrofitModule,
 * going through get, provideInstance and proxyProvideRetrofit in that order. It has no
 * dependencies of its own, and a null from the module method ends in an exception instead of being
 * returned.
 */
package com.privavan.hymn.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module) {
      this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(RetrofitModule module) {
    return proxyProvideRetrofit(module);
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit proxyProvideRetrofit(RetrofitModule instance) {
    return Preconditions.checkNotNull(instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
