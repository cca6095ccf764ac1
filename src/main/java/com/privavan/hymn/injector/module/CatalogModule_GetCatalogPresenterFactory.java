/*
 * Dagger factory that turns a CatalogModule and a Repository provider into catalog presenters. get
 * delegates to the static provideInstance, which pulls a Repository from the provider on each call
 * and passes it to proxyGetCatalogPresenter. That method calls the module's getCatalogPresenter
 * and rejects a null result. create is a static shortcut for the constructor, and nothing here
 * caches a presenter.
 */
package com.privavan.hymn.injector.module;

import com.privavan.hymn.mvp.contract.CatalogContract;
import com.privavan.hymn.respository.interfaces.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatalogModule_GetCatalogPresenterFactory implements Factory<CatalogContract.Presenter> {
  private final CatalogModule module;

  private final Provider<Repository> repositoryProvider;

  public CatalogModule_GetCatalogPresenterFactory(CatalogModule module,
      Provider<Repository> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CatalogContract.Presenter get() {
    return provideInstance(module, repositoryProvider);
  }

  public static CatalogContract.Presenter provideInstance(CatalogModule module,
      Provider<Repository> repositoryProvider) {
    return proxyGetCatalogPresenter(module, repositoryProvider.get());
  }

  public static CatalogModule_GetCatalogPresenterFactory create(CatalogModule module,
      Provider<Repository> repositoryProvider) {
    return new CatalogModule_GetCatalogPresenterFactory(module, repositoryProvider);
  }

  public static CatalogContract.Presenter proxyGetCatalogPresenter(CatalogModule instance,
      Repository repository) {
    // checkNotNull throws a NullPointerException with this message if getCatalogPresenter returns
    // null.
    return Preconditions.checkNotNull(instance.getCatalogPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
