/*
 * Data source contract for the app. Both methods return RxJava Observables: one holds a remote
 * hymn-info result wrapped in BaseData, the other a list of first-level catalog entries.
 */
package com.privavan.hymn.respository.interfaces;

import com.privavan.hymn.api.model.BaseData;
import com.privavan.hymn.api.model.HymnInfoResult;
import com.privavan.hymn.mvp.model.dir.Hdir_One;

import io.reactivex.Observable;

import java.util.List;

public interface Repository {
    /**
     * 根据关键字和目录号返回hymnInfo信息的Observable
     *
     * @param keyword 关键字
     * @param catalog 目录号
     */
    Observable<BaseData<HymnInfoResult>> getHymnInfo(
            String keyword, int catalog);
    
    /**
     * 根据catalog读取目录
     *
     * @param catalog 目录号
     */
    Observable<List<Hdir_One>> getHDirOnes(int catalog);
    
}
