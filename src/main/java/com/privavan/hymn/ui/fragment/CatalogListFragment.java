/*
 * Shows one book's catalog. onViewCreated injects the fragment through a DaggerCatalogComponent
 * and gets a presenter from the module's factory, backed by the application repository. It then
 * attaches itself to the presenter, passes the book and subscribes. The presenter calls
 * initCatalogData back with the section tree, which becomes a new CatalogAdapter.
 */
package com.privavan.hymn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privavan.hymn.HymnApp;
import com.privavan.hymn.R;
import com.privavan.hymn.injector.component.ApplicationComponent;
import com.privavan.hymn.injector.component.DaggerCatalogComponent;
import com.privavan.hymn.injector.module.CatalogModule;
import com.privavan.hymn.injector.module.CatalogModule_GetCatalogPresenterFactory;
import com.privavan.hymn.mvp.contract.CatalogContract;
import com.privavan.hymn.mvp.model.dir.Hdir_One;
import com.privavan.hymn.ui.adapter.CatalogAdapter;

import java.util.List;

/**
 * One book's catalog: sections, subsections and hymns in an expandable list.
 */
public class CatalogListFragment extends Fragment implements CatalogContract.View {

    private static final String EXTRA_CATALOG = "extra_catalog";

    private CatalogContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;

    /**
     * The book is stored in the arguments bundle, so it survives when the system recreates the
     * fragment.
     */
    public static CatalogListFragment newInstance(int catalog) {
        CatalogListFragment fragment = new CatalogListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_CATALOG, catalog);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ApplicationComponent applicationComponent = HymnApp.getApplicationComponent();
        CatalogModule catalogModule = new CatalogModule();
        DaggerCatalogComponent.builder()
                .applicationComponent(applicationComponent)
                .catalogModule(catalogModule)
                .build()
                .inject(this);
        // The presenter is taken straight from the factory, so every view creation gets a fresh
        // one. The method reference supplies the repository whenever the factory asks for it.
        mPresenter = CatalogModule_GetCatalogPresenterFactory
                .create(catalogModule, applicationComponent::repository).get();
        // Steps run in order: the view is attached, the book is set, and subscribe starts the
        // work.
        mPresenter.attachView(this);
        mPresenter.bindData(getArguments().getInt(EXTRA_CATALOG));
        mPresenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        // Paired with the subscribe in onViewCreated, because the pager can destroy and recreate
        // this view.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void initCatalogData(List<Hdir_One> datas) {
        // Each delivery replaces the whole adapter instead of updating the current one.
        mRecyclerView.setAdapter(new CatalogAdapter(datas));
    }

    @Override
    public void showDownloadSuccess() {
    }
}
