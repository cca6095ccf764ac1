package com.privavan.hymn.injector.component;

import android.app.Application;

import com.privavan.hymn.HymnApp;
import com.privavan.hymn.injector.module.ApplicationModule;
import com.privavan.hymn.injector.module.RetrofitModule;
import com.privavan.hymn.injector.scope.PerApplication;
import com.privavan.hymn.respository.interfaces.Repository;

import dagger.Component;

/**
 * Intent : 管理RetrofitModule，ApplicationModule对象，在一些公用地方可以注入Application以及Repository对象
 */
@PerApplication
@Component(modules = {ApplicationModule.class, RetrofitModule.class})
public interface ApplicationComponent {

    /**
     * 注入 HymnApp
     */
    HymnApp hymnApp();

    /**
     * 注入Application
     */
    Application application();

    /**
     * 注入Repository
     */
    Repository repository();
}
