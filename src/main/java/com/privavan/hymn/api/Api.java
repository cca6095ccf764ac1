/*
 * Lazily builds one HymnApiService from a fresh RetrofitModule's Retrofit, outside Dagger. The
 * method is synchronized so that concurrent first calls create only one.
 */
package com.privavan.hymn.api;

import com.privavan.hymn.injector.module.RetrofitModule;

public class Api {

    private static HymnApiService sHymnApiService;

    public static synchronized HymnApiService getHymnRepository() {
        if (sHymnApiService == null) {
            sHymnApiService = new RetrofitModule().provideRetrofit().create(HymnApiService.class);
        }
        return sHymnApiService;
    }
}
