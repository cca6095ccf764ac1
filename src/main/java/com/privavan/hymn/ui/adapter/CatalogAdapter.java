/*
 * Shows a hymn catalog as an expandable list, from which a user can open a hymn's lyrics or
 * download its audio. The library calls getItemViewType for each model object and then getItemView
 * with that type, so the two methods must agree. A download takes three hops: the hymn name is
 * fetched, then the voice url is fetched from the API and stored on the model, then a download is
 * started whose extras carry catalog and number for the download list to read back.
 */
package com.privavan.hymn.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privavan.hymn.R;
import com.privavan.hymn.api.Api;
import com.privavan.hymn.mvp.model.DownloadItem;
import com.privavan.hymn.mvp.model.dir.HdirOneItem;
import com.privavan.hymn.mvp.model.dir.HdirTwoItem;
import com.privavan.hymn.mvp.model.dir.Hdir_One;
import com.privavan.hymn.mvp.model.dir.Hdir_Three;
import com.privavan.hymn.mvp.model.dir.Hdir_Two;
import com.privavan.hymn.mvp.model.event.DownloadEvent;
import com.privavan.hymn.ui.activity.LyricActivity;
import com.privavan.hymn.utils.HymnUtils;
import com.privavan.hymn.utils.RxBus;
import com.squareup.phrase.Phrase;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractAdapterItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;

public class CatalogAdapter extends BaseExpandableAdapter {

    /**
     * Type codes shared by getItemViewType and getItemView; any other value, such as the -1 for an
     * unknown model, makes getItemView return null.
     */
    private final int ITEM_TYPE_HDIR_ONE = 1;
    private final int ITEM_TYPE_HDIR_TWO = 2;
    private final int ITEM_TYPE_HDIR_THREE = 3;

    public CatalogAdapter(List datas) {
        super(datas);
    }

    @Override
    public AbstractAdapterItem<Object> getItemView(Object o) {
        // The library hands back the boxed Integer from getItemViewType, so this cast unboxes it;
        // a Hdir_Two object, for example, gives 2 and so an HdirTwoItem.
        switch ((int) o) {
            case ITEM_TYPE_HDIR_ONE:
                return new HdirOneItem();
            case ITEM_TYPE_HDIR_TWO:
                return new HdirTwoItem();
            case ITEM_TYPE_HDIR_THREE:
                return new HdirThreeItem();
            default:
                return null;
        }
    }

    @Override
    public Object getItemViewType(Object o) {
        if (o instanceof Hdir_One)
            return ITEM_TYPE_HDIR_ONE;
        if (o instanceof Hdir_Two)
            return ITEM_TYPE_HDIR_TWO;
        if (o instanceof Hdir_Three)
            return ITEM_TYPE_HDIR_THREE;
        return -1;
    }

    /**
     * Row for one hymn, bound once to an inflated view and then updated for each Hdir_Three it
     * shows; onBindViews must have set mContext, mRootView and mRxDownload before onUpdateViews
     * runs.
     */
    public class HdirThreeItem extends AbstractAdapterItem {
        @BindView(R.id.tv_name)
        TextView mDir;
        @BindView(R.id.tv_status)
        TextView mStatusText;
        @BindView(R.id.iv_download)
        ImageView mDownload;

        private RxDownload mRxDownload;
        private Context mContext;
        private View mRootView;

        @Override
        public int getLayoutResId() {
            return R.layout.item_hdir_three;
        }

        @Override
        public void onBindViews(View rootView) {
            mRootView = rootView;
            ButterKnife.bind(this, rootView);
            mContext = rootView.getContext();
            mDir = rootView.findViewById(R.id.tv_name);
            mDownload = rootView.findViewById(R.id.iv_download);
            mRxDownload = RxDownload.getInstance(mContext);
        }

        @Override
        public void onSetViews() {
        }

        @Override
        public void onUpdateViews(Object o, int i) {
            if (o instanceof Hdir_Three) {
                Hdir_Three three = (Hdir_Three) o;
                Phrase.from(mDir.getContext().getString(R.string.hymn_number))
                        .put("number", three.number)
                        .into(mDir);

                // A hymn counts as downloaded when the downloader has files for its url; the flag
                // is stored back on the model and decides whether the download icon shows.
                three.loaded = mRxDownload.getRealFiles(three.url) != null;
                mDownload.setVisibility(three.loaded ? View.GONE : View.VISIBLE);

                // Listeners are set again on each update, so a reused row acts on the hymn it
                // shows now, not the one it showed before.
                mRootView.setOnClickListener(view ->
                        LyricActivity.newInstance(mRootView.getContext(), three.catalog, three.number));

                // The name lookup runs on an io thread and its result comes back on the main
                // thread, where getHymnVoiceUrl starts a permission request.
                mDownload.setOnClickListener(view -> HymnUtils.getHymnName(three.catalog, three.number)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                name -> getHymnVoiceUrl(three, name),
                                Throwable::printStackTrace)
                );
            }
        }

        /**
         * Network work runs on io and the filter is moved back to the main thread because it
         * touches the icon and shows a toast. A denied permission becomes an error that skips the
         * API call; without an error consumer in subscribe, RxJava 2 would treat any error as
         * unhandled.
         */
        private void getHymnVoiceUrl(Hdir_Three three, String name) {
            RxPermissions.getInstance(mContext).request(Manifest.permission.ACCESS_NETWORK_STATE)
                    .doOnNext(granted -> {
                        if (!granted) {
                            throw new RuntimeException("no permission");
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(granted -> Api.getHymnRepository().getHymnInfo(three.number, three.catalog))
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(data -> {
                        // A code other than 200, or no data, hides the icon, shows a toast and
                        // drops the item. A 200 with data goes on to read voiceUrl.
                        if (data.code != 200 || data.data == null) {
                            mDownload.setVisibility(View.GONE);
                            Toast.makeText(mContext, "抱歉，这首诗歌暂未上传", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        return true;
                    })
                    .map(data -> data.data.voiceUrl)
                    .doOnError(Throwable::printStackTrace)
                    .doOnNext(url -> three.url = url)
                    .subscribe(url -> start(three, name), error -> { /* printed by doOnError */ });
        }

        /**
         * Needs three.url, which getHymnVoiceUrl sets just before. The hymn name becomes the save
         * name, and extras 4 and 5 hold catalog and number, which the download list parses back to
         * open the player.
         */
        private void start(Hdir_Three three, String name) {
            DownloadBean downloadBean = new DownloadBean.Builder(three.url)
                    .setSaveName(name)
                    .setExtra4(String.valueOf(three.catalog))
                    .setExtra5(three.number)
                    .build();

            RxPermissions.getInstance(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnNext(granted -> {
                        if (!granted) {
                            throw new RuntimeException("no permission");
                        }
                    })
                    .observeOn(Schedulers.io())
                    .compose(mRxDownload.transformService(downloadBean))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        // On the first emission the row hides its icon, marks the hymn loaded and
                        // posts the url on the bus.
                        mDownload.setVisibility(View.GONE);
                        three.loaded = true;
                        RxBus.getDefault().post(new DownloadEvent(three.url));
                        Toast.makeText(mContext, "下载开始", Toast.LENGTH_SHORT).show();
                    }, Throwable::printStackTrace);
        }

        private void pause(DownloadItem bean) {
            mRxDownload.pauseServiceDownload(bean.record.getUrl()).subscribe();
        }
    }

}
