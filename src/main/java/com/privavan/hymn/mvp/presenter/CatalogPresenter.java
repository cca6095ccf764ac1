/*
 * Loads the directory tree for one catalog from the Repository on an io thread and hands the
 * result to the view on the main thread. attachView must run first because it creates the
 * CompositeDisposable that every other method uses, and bindData should set the catalog before
 * subscribe triggers loadHDirData. getHymnVoiceUrl fetches a hymn's info and writes its voice url
 * into the given Hdir_Three. Every request shares one container, so clearing it cancels every one
 * of them.
 */
package com.privavan.hymn.mvp.presenter;


import com.privavan.hymn.HymnApp;
import com.privavan.hymn.mvp.contract.CatalogContract;
import com.privavan.hymn.mvp.model.dir.Hdir_Three;
import com.privavan.hymn.respository.interfaces.Repository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import zlc.season.rxdownload2.RxDownload;

public class CatalogPresenter implements CatalogContract.Presenter{
    private final Repository mRepository;
    private CatalogContract.View mView;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Catalog id passed to getHDirOnes; it stays 0 until bindData is called.
     */
    private int mCatalog;

    private RxDownload mRxDownload;

    public CatalogPresenter(Repository repository) {
        mRepository = repository;
        mRxDownload = RxDownload.getInstance(HymnApp.getContext());
    }

    @Override
    public void startDownload(Hdir_Three three) {
    }

    @Override
    public void attachView(CatalogContract.View view) {
        mView = view;
        // A new container on each attach; unSubscribe uses clear rather than dispose, so the same
        // container can be reused after it.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
        loadHDirData();
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void loadHDirData() {
        // Cancels any earlier load, and any pending voice-url request, so only the newest result
        // reaches the view.
        mCompositeDisposable.clear();
        Disposable disposable = mRepository.getHDirOnes(mCatalog)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.initCatalogData(result);
                },Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void bindData(int catalog) {
        this.mCatalog = catalog;
    }

    @Override
    public void getHymnVoiceUrl(Hdir_Three three) {
        // There is no observeOn here, so the url is written to the Hdir_Three on an io thread, and
        // the view is not told about it.
        Disposable disposable = mRepository.getHymnInfo(three.number, three.catalog)
                .subscribeOn(Schedulers.io())
                .map(hymnInfoResultBaseData -> hymnInfoResultBaseData.data.voiceUrl)
                .subscribe(url -> three.url = url, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }
}
