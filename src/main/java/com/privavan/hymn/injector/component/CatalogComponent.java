/*
 * Activity-scoped Dagger component that depends on ApplicationComponent and declares injection
 * into CatalogListFragment with CatalogModule.
 */
package com.privavan.hymn.injector.component;

import com.privavan.hymn.injector.module.CatalogModule;
import com.privavan.hymn.injector.scope.PerActivity;
import com.privavan.hymn.ui.fragment.CatalogListFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CatalogModule.class})
public interface CatalogComponent {

    /**
     * 注入 CatalogListFragment
     */
    void inject(CatalogListFragment fragment);

}
