/*
 * Repository that gets hymn info from a Retrofit API service and first-level catalog entries from
 * a local loader. Each method returns the underlying Observable without subscribing, so the caller
 * picks the threads and starts the work.
 */
package com.privavan.hymn.respository;

import android.content.Context;

import com.privavan.hymn.api.HymnApiService;
import com.privavan.hymn.api.model.BaseData;
import com.privavan.hymn.api.model.HymnInfoResult;
import com.privavan.hymn.dataloader.RxHdirLoader;
import com.privavan.hymn.mvp.model.dir.Hdir_One;
import com.privavan.hymn.respository.interfaces.Repository;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Retrofit;

public class RepositoryImpl implements Repository {
    
    private Context mContext;
    private HymnApiService mHymnApiService;
    
    
    public RepositoryImpl(Context context, Retrofit retrofit) {
        this.mContext = context;
        // The API service is built once from the given Retrofit and kept for every getHymnInfo
        // call.
        this.mHymnApiService = retrofit.create(HymnApiService.class);
    }
    
    @Override
    public Observable<BaseData<HymnInfoResult>> getHymnInfo(String keyword, int catalog) {
        return mHymnApiService.getHymnInfo(keyword, catalog);
    }
    
    @Override
    public Observable<List<Hdir_One>> getHDirOnes(int catalog) {
        
        // Catalog data comes from the shared loader singleton, not from the API or the stored
        // context.
        return RxHdirLoader.getInstance().findAllHirOneByCatalog(catalog);
    }
    
}
