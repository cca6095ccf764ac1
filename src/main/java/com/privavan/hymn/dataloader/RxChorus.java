/*
 * Lazily created singleton over the chorus DAO that looks up chorus rows by catalog and number as
 * an Observable. The query runs only when the Observable is subscribed. It reads the current
 * language from LocalStorage at that moment, so a language change affects later subscriptions but
 * not ones already running.
 */
package com.privavan.hymn.dataloader;

import android.content.Context;

import com.privavan.hymn.HymnApp;
import com.privavan.hymn.mvp.model.Chorus;
import com.privavan.hymn.mvp.model.ChorusDao;
import com.privavan.hymn.provider.Session;

import io.reactivex.Observable;

import java.util.List;

public class RxChorus {

    private ChorusDao mChorusDao;

    private static RxChorus sInstance;
    private RxChorus(Context context) {
        mChorusDao = Session.getInstance(context).getChorusDao();
    }

    /**
     * The first call builds the instance with the application context from HymnApp, and later
     * calls return that same object.
     */
    public static RxChorus getInstance() {
        if (sInstance == null) {
            synchronized (RxChorus.class) {
                if (sInstance == null) {
                    sInstance = new RxChorus(HymnApp.getContext());
                }
            }
        }
        return sInstance;
    }


    public Observable<List<Chorus>> findChorusByNumber(final int catalog, final String number) {
        return Observable.create(e -> {
            List<Chorus> datas = mChorusDao.queryBuilder()
                    .where(ChorusDao.Properties.Catalog.eq(catalog),
                            ChorusDao.Properties.Number.eq(number),
                            ChorusDao.Properties.Language.eq(LocalStorage.getLanguage())).list();
            // Emits the result list once, possibly empty, then completes.
            e.onNext(datas);
            e.onComplete();
        });
    }



}
