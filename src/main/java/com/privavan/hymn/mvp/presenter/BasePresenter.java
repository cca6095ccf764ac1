/*
 * Presenter lifecycle: attachView hands over the view, then subscribe starts work and unSubscribe
 * stops it.
 */
package com.privavan.hymn.mvp.presenter;

import com.privavan.hymn.mvp.BaseView;

public interface BasePresenter <T extends BaseView>{
    void attachView(T view);

    void subscribe();

    void unSubscribe();
}
