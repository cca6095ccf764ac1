/*
 * Lazily created singleton over the hymnal DAO that offers three deferred queries: hymnals by
 * catalog and number, an existence check for the same key, and a lyric keyword search. Each query
 * also filters by the language stored in LocalStorage, reads it when subscribed, emits one value
 * and then completes.
 */
package com.privavan.hymn.dataloader;

import android.content.Context;

import com.privavan.hymn.HymnApp;
import com.privavan.hymn.mvp.model.Hymnal;
import com.privavan.hymn.mvp.model.HymnalDao;
import com.privavan.hymn.provider.Session;

import io.reactivex.Observable;

import java.util.List;

public class RxHymnalLoader {

    private HymnalDao mHymnalDao;

    private static RxHymnalLoader sInstance;
    private RxHymnalLoader(Context context) {
        mHymnalDao = Session.getInstance(context).getHymnalDao();
    }

    /**
     * The first call builds the instance with HymnApp's context, and later calls return that same
     * object.
     */
    public static RxHymnalLoader getInstance() {
        if (sInstance == null) {
            synchronized (RxHymnalLoader.class) {
                if (sInstance == null) {
                    sInstance = new RxHymnalLoader(HymnApp.getContext());
                }
            }
        }
        return sInstance;
    }


    public Observable<List<Hymnal>> findHymnByNumber(final int catalog, final String number) {
        return Observable.create(e -> {
            List<Hymnal> datas = mHymnalDao.queryBuilder()
                    .where(HymnalDao.Properties.Catalog.eq(catalog),
                            HymnalDao.Properties.Number.eq(number),
                            HymnalDao.Properties.Language.eq(LocalStorage.getLanguage())).list();
            e.onNext(datas);
            e.onComplete();
        });
    }


    public Observable<Boolean> isHaveHymnal(final int catalog, final String number) {
        return Observable.create(e -> {
            long count = mHymnalDao.queryBuilder()
                    .where(HymnalDao.Properties.Catalog.eq(catalog),
                            HymnalDao.Properties.Number.eq(number),
                            HymnalDao.Properties.Language.eq(LocalStorage.getLanguage())).count();
            // Counts the rows instead of loading them. One or more matches give true, so duplicate
            // rows still give true.
            e.onNext(count > 0);
            e.onComplete();
        });
    }


    public Observable<List<Hymnal>> searchHymnByKeyword(final String keyword) {
        return Observable.create(e -> {
            List<Hymnal> datas = mHymnalDao.queryBuilder()
                    .where(HymnalDao.Properties.Lyric.like("%" + keyword + "%"),
                            HymnalDao.Properties.Language.eq(LocalStorage.getLanguage())).list();
            e.onNext(datas);
            e.onComplete();
        });
    }



}
