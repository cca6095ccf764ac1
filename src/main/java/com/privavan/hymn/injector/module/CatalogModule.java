/*
 * Dagger module binding the catalog Presenter contract to a new CatalogPresenter built from the
 * Repository the graph supplies.
 */
package com.privavan.hymn.injector.module;

import com.privavan.hymn.mvp.contract.CatalogContract;
import com.privavan.hymn.mvp.presenter.CatalogPresenter;
import com.privavan.hymn.respository.interfaces.Repository;

import dagger.Provides;

@dagger.Module
public class  CatalogModule {
    /**
     * Unscoped, so every request builds a fresh presenter.
     */
    @Provides
    CatalogContract.Presenter getCatalogPresenter(Repository repository){
        return new CatalogPresenter(repository);
    }
}
