/*
 * Dagger module that hands out the one HymnApp given to its constructor, under its own type and as
 * the platform Application, both bindings carrying the PerApplication scope.
 */
package com.privavan.hymn.injector.module;

import android.app.Application;

import com.privavan.hymn.HymnApp;
import com.privavan.hymn.injector.scope.PerApplication;

import dagger.Provides;

@dagger.Module
public class ApplicationModule {

    /**
     * Both provider methods return this same reference.
     */
    private final HymnApp mHymnApp;

    public ApplicationModule(HymnApp hymnApp) {
        mHymnApp = hymnApp;
    }

    @PerApplication
    @Provides
    public HymnApp provideHymnApp() {
        return mHymnApp;
    }

    /**
     * Returns the same instance as provideHymnApp, typed as the platform Application.
     */
    @PerApplication
    @Provides
    public Application provideApplication() {
        return mHymnApp;
    }
}
