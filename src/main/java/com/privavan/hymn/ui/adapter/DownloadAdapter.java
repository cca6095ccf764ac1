/*
 * Lists downloads and keeps each row in step with its download's live status. Each bind subscribes
 * to status events for the row's url and feeds them to the row's DownloadController and progress
 * views. A click goes to the controller, which calls back to start, pause or open the player. In
 * the downloading list, completed items are removed and announced on the bus. Deleting disposes
 * the row's subscription, deletes the service download and then removes the item.
 */
package com.privavan.hymn.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privavan.hymn.R;
import com.privavan.hymn.mvp.model.DownloadItem;
import com.privavan.hymn.mvp.model.event.DownloadEvent;
import com.privavan.hymn.ui.activity.PlayControlActivity;
import com.privavan.hymn.ui.fragment.MyFragment;
import com.privavan.hymn.utils.DownloadController;
import com.privavan.hymn.utils.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;
import zlc.season.rxdownload2.function.Utils;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

    private List<DownloadItem> mDataList = new ArrayList<>();
    /**
     * Set by each holder's constructor from its item view, so it stays null until the first holder
     * is created; start and open both read it.
     */
    Context mContext;
    /**
     * List mode from the owner, compared with MyFragment.DOWNLOADING.
     */
    private int status;
    /**
     * Last flag seen, one field for all rows; used only to log when an event's flag differs from
     * it.
     */
    private int flag;

    public DownloadAdapter(int status) {
        this.status = status;
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_download_manager, viewGroup, false);

        return new DownloadViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder viewHolder, int position) {

        // A rebound or reused holder stops following the download it showed before.
        if (viewHolder.data != null) {
            Utils.dispose(viewHolder.data.disposable);
        }
        viewHolder.data = mDataList.get(position);
        // The name shown is extra2 when it has text, otherwise the save name.
        String name = Utils.empty(viewHolder.data.record.getExtra2()) ?
                viewHolder.data.record.getSaveName() : viewHolder.data.record.getExtra2();
        viewHolder.mName.setText(name);
        Utils.log(viewHolder.data.record.getUrl());

        // finished downloads are dropped from the downloading list, after this layout
        // pass, as the list may not change while it is bound
        if (status == MyFragment.DOWNLOADING && viewHolder.data.record.getFlag() == DownloadFlag.COMPLETED) {
            DownloadItem finished = viewHolder.data;
            viewHolder.itemView.post(() -> remove(finished));
        }


        // Each bind subscribes to the status stream of its url and keeps the disposable on the
        // item; the next bind of this holder and delete dispose it.
        viewHolder.data.disposable = viewHolder.mRxDownload
                .receiveDownloadStatus(viewHolder.data.record.getUrl())
                .subscribe(event -> {
                    if (flag != event.getFlag()) {
                        flag = event.getFlag();
                        Utils.log(flag + "");
                    }
                    // Every event reaches the controller first, so its state and status text
                    // follow the download whatever the flag.
                    viewHolder.mDownloadController.setEvent(event);
                    if (event.getFlag() == DownloadFlag.FAILED) {
                        event.getError().printStackTrace();
                    } else if (event.getFlag() == DownloadFlag.COMPLETED) {
                        setProgressUnVisible(viewHolder);
                        if (status == MyFragment.DOWNLOADING) {
                            RxBus.getDefault().post(
                                    new DownloadEvent(viewHolder.data.record.getUrl()));
                        }
                    } else {
                        updateProgressStatus(viewHolder, event.getDownloadStatus());
                    }
                });

        // The controller picks the callback from its current state. open reads back the catalog
        // and number that the catalog screen stored in extras 4 and 5.
        viewHolder.mItemView.setOnClickListener(view ->
                viewHolder.mDownloadController.handleClick(new DownloadController.Callback() {
                    @Override
                    public void startDownload() {
                        start(viewHolder, viewHolder.data);
                    }

                    @Override
                    public void pauseDownload() {
                        pause(viewHolder, viewHolder.data);
                    }

                    @Override
                    public void open() {
                        DownloadRecord record = viewHolder.data.record;
                        // A record whose extra4 is not a decimal number makes parseInt throw here.
                        int catalog = Integer.parseInt(record.getExtra4());
                        String number = record.getExtra5();
                        PlayControlActivity.newInstance(mContext, catalog, number);
                    }
                }));

        // The position is read at click time, so earlier removals count; it is -1 once the holder
        // has left the list.
        viewHolder.mDelete
                .setOnClickListener(view -> delete(viewHolder, viewHolder.getAdapterPosition()));
    }


    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Hides the whole progress area, status text included, once a download completes.
     */
    private void setProgressUnVisible(DownloadViewHolder viewHolder) {
        viewHolder.mProgress.setVisibility(View.GONE);
        viewHolder.mPercent.setVisibility(View.GONE);
        viewHolder.mSize.setVisibility(View.GONE);
        viewHolder.mStatusText.setVisibility(View.GONE);
    }

    /**
     * The bar is indeterminate for chunked transfers; otherwise max and progress take the byte
     * counts, so 2,500,000 of 5,000,000 bytes draws it half full. The parameter hides the
     * adapter's status field.
     */
    private void updateProgressStatus(DownloadViewHolder viewHolder, DownloadStatus status) {
        viewHolder.mProgress.setIndeterminate(status.isChunked);
        viewHolder.mProgress.setMax((int) status.getTotalSize());
        viewHolder.mProgress.setProgress((int) status.getDownloadSize());
        viewHolder.mPercent.setText(status.getPercent());
        viewHolder.mSize.setText(status.getFormatStatusString());
    }

    /**
     * Asks for storage permission, then hands the record's url and save name to the download
     * service. A denial becomes an error that only prints a stack trace.
     */
    public void start(DownloadViewHolder viewHolder, DownloadItem bean) {
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(granted -> {
                    if (!granted) {
                        throw new RuntimeException("no permission");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewHolder.mRxDownload
                        .transformService(bean.record.getUrl(), bean.record.getSaveName()))
                .subscribe(
                        o -> Toast.makeText(mContext, "下载开始", Toast.LENGTH_SHORT).show(),
                        Throwable::printStackTrace
                );
    }

    /**
     * Asks the service to pause the url's download; the result is not observed.
     */
    final void pause(DownloadViewHolder viewHolder, DownloadItem bean) {
        viewHolder.mRxDownload.pauseServiceDownload(bean.record.getUrl()).subscribe();
    }


    private void delete(DownloadViewHolder viewHolder, int position) {
        // Drops clicks that arrive with -1 or a position past the end.
        if (position < 0 || mDataList.size() <= position) {
            return;
        }
        final DownloadItem bean = mDataList.get(position);
        //Make sure you have disposed the bean
        Utils.dispose(bean.disposable);
        // doFinally runs on completion and on error alike, so the row goes away either way; remove
        // looks the item up again, since the list may have shifted meanwhile.
        viewHolder.mRxDownload
                .deleteServiceDownload(bean.record.getUrl(), true)
                .doFinally(() -> remove(bean))
                .subscribe();
    }


    /**
     * Notifies only the removed row, so other rows keep their bindings.
     */
    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes the item from where it is now, if the list still holds it.
     */
    private void remove(DownloadItem item) {
        int index = mDataList.indexOf(item);
        if (index >= 0) {
            remove(index);
        }
    }

    /**
     * Redraws every row, which rebinds each holder and renews its status subscription.
     */
    public void add(DownloadItem item) {
        mDataList.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<DownloadItem> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it are not notified.
     */
    public List<DownloadItem> getData() {
        return mDataList;
    }

    /**
     * Holds one row's views, its own RxDownload handle, a DownloadController and the item it last
     * showed; data lets the next bind dispose the old subscription.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        View mItemView;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_percent)
        TextView mPercent;
        @BindView(R.id.progress)
        ProgressBar mProgress;
        @BindView(R.id.tv_size)
        TextView mSize;
        @BindView(R.id.tv_status)
        TextView mStatusText;
        @BindView(R.id.btn_delete)
        ImageView mDelete;

        public RxDownload mRxDownload;
        public DownloadController mDownloadController;
        DownloadItem data;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
            mRxDownload = RxDownload.getInstance(mContext);
            // The controller writes into the status text and stays in Normal until the first event
            // arrives.
            mDownloadController = new DownloadController(mStatusText);
            mDownloadController.setState(new DownloadController.Normal());
        }

    }

}
