/*
 * Shows RxDownload's records in two lists, unfinished and completed. loadRecords fetches every
 * record and splits the records by flag. It runs once when the view is created and again on each
 * DownloadEvent from RxBus. Both kinds of subscription are registered with RxBus under this
 * fragment, so a single unSubscribe in onDestroyView ends them all.
 */
package com.privavan.hymn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privavan.hymn.R;
import com.privavan.hymn.mvp.model.DownloadItem;
import com.privavan.hymn.mvp.model.event.DownloadEvent;
import com.privavan.hymn.ui.adapter.DownloadAdapter;
import com.privavan.hymn.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * Tab "4": downloading and finished records, refreshed whenever a DownloadEvent is posted.
 */
public class MyFragment extends Fragment {

    /**
     * Passed to the two DownloadAdapter instances to tell their lists apart.
     */
    public static final int DOWNLOADING = 1;
    public static final int FINISHED = 2;

    /**
     * Created with the fragment rather than with the view, so the adapters keep their items across
     * a view rebuild until loadRecords refills them.
     */
    private final DownloadAdapter mDownloadingAdapter = new DownloadAdapter(DOWNLOADING);
    private final DownloadAdapter mFinishedAdapter = new DownloadAdapter(FINISHED);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView downloading = view.findViewById(R.id.rv_downloading);
        downloading.setLayoutManager(new LinearLayoutManager(getContext()));
        downloading.setAdapter(mDownloadingAdapter);
        RecyclerView finished = view.findViewById(R.id.rv_finished);
        finished.setLayoutManager(new LinearLayoutManager(getContext()));
        finished.setAdapter(mFinishedAdapter);

        // An event only triggers a reload; its content is ignored.
        RxBus.getDefault().addDispose(this, RxBus.getDefault().toObservable(DownloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> loadRecords(), Throwable::printStackTrace));
        loadRecords();
    }

    private void loadRecords() {
        // Each call registers one more subscription under this fragment; all of them end together
        // at unSubscribe.
        RxBus.getDefault().addDispose(this, RxDownload.getInstance(getContext()).getTotalDownloadRecords()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> {
                    List<DownloadItem> downloadingItems = new ArrayList<>();
                    List<DownloadItem> finishedItems = new ArrayList<>();
                    // Sorts each record into exactly one of the two lists.
                    for (DownloadRecord record : records) {
                        DownloadItem item = new DownloadItem();
                        item.record = record;
                        (record.getFlag() == DownloadFlag.COMPLETED ? finishedItems : downloadingItems).add(item);
                    }
                    // Clear followed by addAll replaces each list completely, so a record that
                    // moved from downloading to completed disappears from the first list.
                    mDownloadingAdapter.clear();
                    mDownloadingAdapter.addAll(downloadingItems);
                    mFinishedAdapter.clear();
                    mFinishedAdapter.addAll(finishedItems);
                }, Throwable::printStackTrace));
    }

    @Override
    public void onDestroyView() {
        // Disposes every subscription added under this fragment, including the event listener and
        // any load still pending.
        RxBus.getDefault().unSubscribe(this);
        super.onDestroyView();
    }
}
