/*
 * Shows search results through an inline adapter over mResults, with the RecyclerView bound by
 * ButterKnife. The keyword search returns lists of Hymnal rows. These are flattened, reduced to
 * one row per hymn, passed one at a time through RxHdirLoader, and collected into a single list.
 * The chain runs on IO and the list is added on the main thread. onDestroyView disposes the chain
 * and unbinds the views.
 */
package com.privavan.hymn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privavan.hymn.R;
import com.privavan.hymn.dataloader.RxHdirLoader;
import com.privavan.hymn.dataloader.RxHymnalLoader;
import com.privavan.hymn.mvp.model.Hymnal;
import com.privavan.hymn.ui.activity.LyricActivity;
import com.privavan.hymn.utils.HymnUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The hymns whose lyric holds the keyword, each with its section; a tap opens its lyrics.
 */
public class SearchResultFragment extends Fragment {

    private static final String EXTRA_KEYWORD = "extra_keyword";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder mUnbinder;
    private Disposable mDisposable;
    /**
     * Backs the adapter; filled from the search's list.
     */
    private final List<Hymnal> mResults = new ArrayList<>();

    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // simple_list_item_2 supplies the two platform text views, text1 and text2, that
                // binding fills.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Hymnal hymnal = mResults.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1))
                        .setText(HymnUtils.getHymnFileName(hymnal.catalog, hymnal.number));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(hymnal.dir);
                // The listener captures this row's hymnal, so a recycled holder gets a new
                // listener on every bind.
                holder.itemView.setOnClickListener(v ->
                        LyricActivity.newInstance(v.getContext(), hymnal.catalog, hymnal.number));
            }

            @Override
            public int getItemCount() {
                return mResults.size();
            }
        };
        mRecyclerView.setAdapter(adapter);

        // One row per hymn, even when several of its stanzas hold the keyword.
        mDisposable = RxHymnalLoader.getInstance()
                .searchHymnByKeyword(getArguments().getString(EXTRA_KEYWORD))
                .flatMap(Observable::fromIterable)
                .distinct(hymnal -> hymnal.catalog + "/" + hymnal.number)
                .concatMap(hymnal -> RxHdirLoader.getInstance().setHirOneByHymnal(hymnal))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mResults.addAll(list);
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a search that is still running, so its callback cannot touch the views
        // being unbound.
        mDisposable.dispose();
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
