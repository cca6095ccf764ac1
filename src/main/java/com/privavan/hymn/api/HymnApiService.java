/*
 * Retrofit description of the two hymn endpoints; each call returns an RxJava Observable that
 * emits the server's BaseData wrapper.
 */
package com.privavan.hymn.api;

import com.privavan.hymn.api.model.BaseData;
import com.privavan.hymn.api.model.HymnInfoResult;
import com.privavan.hymn.api.model.ShareInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HymnApiService {

    /**
     * Both arguments are sent as URL query parameters, for example keyword=x&catalog=1 on
     * hymn/info, resolved against the Retrofit base URL.
     */
    @GET("hymn/info")
    Observable<BaseData<HymnInfoResult>> getHymnInfo(@Query("keyword") String keyword,
                                                     @Query("catalog") int catalog);

    @GET("hymn/share")
    Observable<BaseData<ShareInfo>> getShareInfo(@Query("number") String number,
                                                 @Query("catalog") int catalog);
}
