/*
 * Dagger module that supplies one Retrofit per application scope and the Repository built on it.
 * The Retrofit decodes JSON with Gson and returns RxJava2 types.
 */
package com.privavan.hymn.injector.module;

import com.privavan.hymn.HymnApp;
import com.privavan.hymn.injector.scope.PerApplication;
import com.privavan.hymn.respository.RepositoryImpl;
import com.privavan.hymn.respository.interfaces.Repository;

import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class RetrofitModule {

    /**
     * The hymn API server; the system property "hymn.api.url" points it elsewhere.
     */
    public static final String BASE_URL_PROPERTY = "hymn.api.url";

    @PerApplication
    @Provides
    public Retrofit provideRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @PerApplication
    @Provides
    public Repository provideRepository(Retrofit retrofit) {
        // Uses the static application context, so HymnApp.onCreate must have run before this
        // binding is requested.
        return new RepositoryImpl(HymnApp.getContext(), retrofit);
    }
}
