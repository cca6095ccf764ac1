/*
 * Dagger factory that produces Repository instances from a RetrofitModule. Each get call goes
 * through provideInstance, which asks retrofitProvider for a Retrofit at that moment and hands it
 * to proxyProvideRepository. That method calls the module's provideRepository and throws if it
 * returns null. Nothing is cached here, so whether a Repository is reused depends on the provider
 * and the module.
 */
package com.privavan.hymn.injector.module;

import com.privavan.hymn.respository.interfaces.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for the Repository binding, built on top of whatever Retrofit the retrofitProvider supplies.
 */
public final class RetrofitModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideRepositoryFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Repository get() {
    return provideInstance(module, retrofitProvider);
  }

  public static Repository provideInstance(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched per call, not at construction, so the provider is touched only when
    // a Repository is requested.
    return proxyProvideRepository(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideRepositoryFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideRepositoryFactory(module, retrofitProvider);
  }

  public static Repository proxyProvideRepository(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
