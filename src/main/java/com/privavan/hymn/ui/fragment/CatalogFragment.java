/*
 * Hosts a ViewPager with one CatalogListFragment per book and binds a TabLayout to it, so the tab
 * titles come from getPageTitle. The CATALOGS array sets the page count, the page order, each
 * page's argument and each title.
 */
package com.privavan.hymn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privavan.hymn.R;
import com.privavan.hymn.utils.HymnUtils;

/**
 * Tab "2": the three books, one CatalogListFragment page each.
 */
public class CatalogFragment extends Fragment {

    /**
     * Page index maps to book: 0 is HYMN, 1 is ADDITION, 2 is CHILDREN.
     */
    private static final int[] CATALOGS = {DemandFragment.HYMN, DemandFragment.ADDITION, DemandFragment.CHILDREN};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catalog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // A limit of 2 with three pages keeps every page alive, so switching tabs does not rebuild
        // any list.
        viewPager.setOffscreenPageLimit(CATALOGS.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when no fragment is already stored under that
                // position's tag.
                return CatalogListFragment.newInstance(CATALOGS[position]);
            }

            @Override
            public int getCount() {
                return CATALOGS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each title is the book's display text, taken from the same array entry as the
                // page's argument.
                return HymnUtils.getCatalogText(CATALOGS[position]);
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
