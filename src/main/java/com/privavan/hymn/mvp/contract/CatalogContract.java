/*
 * Groups a View, which takes a list of Hdir_One and a download-success call, with a Presenter
 * typed on that View that loads directory data, binds by position, and handles voice URLs and
 * downloads for an Hdir_Three.
 */
package com.privavan.hymn.mvp.contract;

import com.privavan.hymn.mvp.BaseView;
import com.privavan.hymn.mvp.model.dir.Hdir_One;
import com.privavan.hymn.mvp.model.dir.Hdir_Three;
import com.privavan.hymn.mvp.presenter.BasePresenter;

import java.util.List;

public interface CatalogContract {

    interface View extends BaseView {

        void initCatalogData(List<Hdir_One> datas);

        void showDownloadSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void bindData(int position);

        void loadHDirData();

        void getHymnVoiceUrl(Hdir_Three hymnal);

        void startDownload(Hdir_Three hymnal);
    }
}
