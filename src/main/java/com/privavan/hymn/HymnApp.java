/*
 * Application entry point. onCreate keeps this instance in a static field, builds the Dagger
 * application component from ApplicationModule and RetrofitModule, and sets RxDownload's default
 * save folder. The static getters read that field. Before onCreate runs, getContext returns null
 * and getApplicationComponent throws.
 */
package com.privavan.hymn;

import android.app.Application;
import android.content.Context;

import com.privavan.hymn.injector.component.ApplicationComponent;
import com.privavan.hymn.injector.component.DaggerApplicationComponent;
import com.privavan.hymn.injector.module.ApplicationModule;
import com.privavan.hymn.injector.module.RetrofitModule;
import com.privavan.hymn.utils.FileUtil;

import zlc.season.rxdownload2.RxDownload;

public class HymnApp extends Application {

    private static HymnApp sInstance;

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getContext() already works for anything that runs during the rest
        // of onCreate.
        sInstance = this;
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .retrofitModule(new RetrofitModule())
                .build();
        RxDownload.getInstance(this).defaultSavePath(FileUtil.SAVE_SD_AUDIO);
    }

    public static Context getContext() {
        return sInstance;
    }

    public static ApplicationComponent getApplicationComponent() {
        return sInstance.mApplicationComponent;
    }
}
