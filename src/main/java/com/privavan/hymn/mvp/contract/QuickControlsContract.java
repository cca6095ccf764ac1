/*
 * Pairs a View for lyric pictures and progress updates with a Presenter that only updates the
 * now-playing card.
 */
package com.privavan.hymn.mvp.contract;

import com.privavan.hymn.mvp.BaseView;
import com.privavan.hymn.mvp.presenter.BasePresenter;

public interface QuickControlsContract {

    interface View extends BaseView {


        void showLyricPicture();


        void startUpdateProgress();


        void setProgressMax(int maxProgress);
    }


    interface Presenter extends BasePresenter<View> {

        void updateNowPlayingCard();
    }
}
