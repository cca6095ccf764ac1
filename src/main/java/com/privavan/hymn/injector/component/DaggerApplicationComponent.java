/*
 * Implements ApplicationComponent with four providers built from ApplicationModule and
 * RetrofitModule. Each provider is wrapped in Dagger's DoubleCheck, so the first get() creates the
 * object and later calls return that same instance. The Builder must receive both modules before
 * build(). The Repository provider is handed the Retrofit provider, so the first request for a
 * Repository also creates the shared Retrofit, or reuses it if it already exists.
 */
package com.privavan.hymn.injector.component;

import android.app.Application;

import com.privavan.hymn.HymnApp;
import com.privavan.hymn.injector.module.ApplicationModule;
import com.privavan.hymn.injector.module.ApplicationModule_ProvideApplicationFactory;
import com.privavan.hymn.injector.module.ApplicationModule_ProvideHymnAppFactory;
import com.privavan.hymn.injector.module.RetrofitModule;
import com.privavan.hymn.injector.module.RetrofitModule_ProvideRepositoryFactory;
import com.privavan.hymn.injector.module.RetrofitModule_ProvideRetrofitFactory;
import com.privavan.hymn.respository.interfaces.Repository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<HymnApp> provideHymnAppProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Repository> provideRepositoryProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: provideRetrofitProvider must be assigned before the Repository factory
   * captures it, or that factory would receive null.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideHymnAppProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideHymnAppFactory.create(builder.applicationModule));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitFactory.create(builder.retrofitModule));

    this.provideRepositoryProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRepositoryFactory.create(
                builder.retrofitModule, provideRetrofitProvider));
  }

  @Override
  public Application application() {
    // Each accessor delegates to its cached provider, so repeated calls on one component return
    // the same object.
    return provideApplicationProvider.get();
  }

  @Override
  public HymnApp hymnApp() {
    return provideHymnAppProvider.get();
  }

  @Override
  public Repository repository() {
    return provideRepositoryProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private RetrofitModule retrofitModule;

    private Builder() {}

    /**
     * Both modules are required, and a missing one raises IllegalStateException naming that
     * module's class.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (retrofitModule == null) {
        throw new IllegalStateException(
            RetrofitModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null at once through checkNotNull instead of failing later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }
  }
}
