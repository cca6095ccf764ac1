/*
 * Shows a bottom-sheet share dialog for one hymn, given by number and catalog through the
 * newInstance arguments. onCreateView inflates and binds the views, onViewCreated fills a
 * three-column grid with every Const.Share value, and onActivityCreated starts a network request
 * whose result lands in mShareInfo on the main thread. Item clicks read mShareInfo, so sharing or
 * copying does nothing until that request has succeeded. The request is held in
 * mCompositeDisposable and cleared in onDestroy, while onDestroyView drops the share SDK's global
 * context if it still points at this fragment's activity.
 */
package com.privavan.hymn.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.code19.library.AppUtils;
import com.privavan.hymn.Const;
import com.privavan.hymn.HymnApp;
import com.privavan.hymn.R;
import com.privavan.hymn.api.Api;
import com.privavan.hymn.api.model.ShareInfo;
import com.privavan.hymn.ui.adapter.ShareViewHolder;
import com.privavan.hymn.utils.FileUtil;
import com.privavan.hymn.widget.CommonBottomSheetDialogFragment;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class ShareDialogFragment extends CommonBottomSheetDialogFragment {

    public static final String TAG_SHARE_FRAGMENT = "share_fragment";
    private static final String EXTRA_NUMBER = "extra_number";
    private static final String EXTRA_CATALOG = "extra_catalog";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the share-info request so that onDestroy can cancel it; clear() leaves the container
     * usable afterwards.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Stays null until a response with code 200 and non-null data arrives; both share paths return
     * without acting while it is null.
     */
    private ShareInfo mShareInfo;

    /**
     * The arguments go through a Bundle so the system can recreate the fragment with the same
     * number and catalog; onActivityCreated reads them back under the same keys.
     */
    public static ShareDialogFragment newInstance(String number, int catalog) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NUMBER, number);
        bundle.putInt(EXTRA_CATALOG, catalog);
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        // The fragment is retained across configuration changes, so onDestroy, and with it the
        // cancelling of the request, runs only when the fragment is finally removed.
        setRetainInstance(true);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        EfficientRecyclerAdapter<Const.Share> shareAdapter
                = new EfficientRecyclerAdapter<>(R.layout.item_share_layout, ShareViewHolder.class, Arrays.asList(Const.Share.values()));
        // The switch uses the grid position, so it depends on the order of Const.Share values: 0
        // shares to WEIXIN, 1 to WEIXIN_CIRCLE and 2 copies the link, while any other position
        // just dismisses.
        shareAdapter.setOnItemClickListener((adapter, view1, item, position) -> {
            switch (position) {
                case 0://微信好友
                    // When the package is missing, the listener returns before dismissing, so the
                    // sheet stays open behind the toast.
                    if (!AppUtils.isInstalled(mActivity, "com.tencent.mm")) {
                        showToast(R.string.common_weChat_not_installed);
                        return;
                    }
                    doActionShare(SHARE_MEDIA.WEIXIN);
                    break;
                case 1://微信朋友圈
                    if (!AppUtils.isInstalled(mActivity, "com.tencent.mm")) {
                        showToast(R.string.common_weChat_not_installed);
                        return;
                    }
                    doActionShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 2://复制链接
                    shareCopyLink();
                    break;
            }
            // Reached after each handled case, including a share that did nothing because
            // mShareInfo was still null.
            dismissAllowingStateLoss();
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(shareAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without arguments no request is made, and mShareInfo stays null for the life of the
        // dialog.
        Bundle arguments = getArguments();
        if (arguments != null) {
            getShareInfo(arguments.getString(EXTRA_NUMBER), arguments.getInt(EXTRA_CATALOG));
        }
    }

    private void getShareInfo(String number, int catalog) {
        // The network call runs on the io scheduler and is observed on the main thread. Responses
        // with another code or null data are filtered out, and errors go only to fillInStackTrace,
        // so a failed request shows nothing and leaves mShareInfo unchanged.
        Disposable disposable = Api.getHymnRepository().getShareInfo(number, catalog)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(base -> base.code == 200 && base.data != null)
                .map(base -> base.data)
                .subscribe(shareInfo -> mShareInfo = shareInfo, Throwable::fillInStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @OnClick(R.id.cancel_txt)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    /**
     * 复制链接
     */
    public void shareCopyLink() {
        if (mShareInfo != null) {
            FileUtil.copyUrl(mActivity, mShareInfo.shareUrl);
            showToast(R.string.common_copy_link_success);
        }
    }

    // UMImage 依赖 ContextUtil 的 Context，为空时先设置
    private void doActionShare(SHARE_MEDIA platform) {
        if (mShareInfo == null) {
            return;
        }
        if (ContextUtil.getContext() == null) {
            ContextUtil.setContext(mActivity);
        }
        UMImage image = new UMImage(getContext(), R.mipmap.app_logo);
        UMWeb web = new UMWeb(mShareInfo.shareUrl);
        web.setTitle(mShareInfo.hymnTypeName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(mShareInfo.hymnName);//描述
        // The callback is a static nested class that uses the application context, so it holds no
        // reference to this fragment or its activity when the result comes back later.
        ShareAction shareAction = new ShareAction(getActivity()).setPlatform(platform);
        shareAction.withMedia(web);
        shareAction.setCallback(new ShareCallback());
        shareAction.share();
    }


    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Done here so the SDK's static context does not keep the activity once the dialog's views
        // are gone; releaseShareContext clears it only when it equals this activity, leaving a
        // context set elsewhere in place.
        releaseShareContext(mActivity);
        super.onDestroyView();
    }


    private void releaseShareContext(Context context) {
        if (ContextUtil.getContext() != null && ContextUtil.getContext().equals(context)) {
            ContextUtil.setContext(null);
        }
    }


    /**
     * Each result shows a toast through HymnApp's context; onStart does nothing.
     */
    static class ShareCallback implements UMShareListener {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(HymnApp.getContext(), R.string.common_share_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            throwable.printStackTrace();
            Toast.makeText(HymnApp.getContext(), R.string.common_share_failure, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(HymnApp.getContext(), R.string.common_share_canceled, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    }
}
