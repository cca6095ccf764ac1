/*
 * Main screen with four bottom tabs, each tied to a fragment by the keys "1" to "4".
 * RadioViewGroup pairs the tab views with the fragments held by FragmentManage, and the first tab
 * is selected after setup. The screen also starts database preparation on an IO thread. Pressing
 * back once shows a hint, and a second press within two seconds finishes the screen.
 */
package com.privavan.hymn.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.privavan.hymn.HymnApp;
import com.privavan.hymn.R;
import com.privavan.hymn.ui.BaseActivity;
import com.privavan.hymn.ui.fragment.CatalogFragment;
import com.privavan.hymn.ui.fragment.DemandFragment;
import com.privavan.hymn.ui.fragment.MyFragment;
import com.privavan.hymn.ui.fragment.SearchFragment;
import com.privavan.hymn.utils.DataUtil;
import com.privavan.hymn.utils.frag.FragmentManage;
import com.privavan.hymn.utils.frag.RadioViewGroup;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    
    @BindView(R.id.layout_music)
    RelativeLayout rl1;
    @BindView(R.id.layout_catalog)
    RelativeLayout rl2;
    @BindView(R.id.layout_search)
    RelativeLayout rl3;
    @BindView(R.id.layout_my)
    RelativeLayout rl4;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    
    RadioViewGroup radioViewGroup;
    FragmentManage fragmentManage;
    
    private long firstTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initUiAndListener();
        
        initDBData();
        // The tabs are registered and linked to the fragment manager in initUiAndListener, so this
        // selection has to come after that call.
        radioViewGroup.selected("1");
    }

    public void initUiAndListener() {
        // Both helpers get the application context, and fragments go into the R.id.frame_context
        // container.
        fragmentManage = new FragmentManage(HymnApp.getContext(), R.id.frame_context, getSupportFragmentManager());
        radioViewGroup = new RadioViewGroup(HymnApp.getContext(), true);
        radioViewGroup.put("1", rl1);
        radioViewGroup.put("2", rl2);
        radioViewGroup.put("3", rl3);
        radioViewGroup.put("4", rl4);
        fragmentManage.put("1", new DemandFragment());
        fragmentManage.put("2", new CatalogFragment());
        fragmentManage.put("3", new SearchFragment());
        fragmentManage.put("4", new MyFragment());
        radioViewGroup.setSelected(fragmentManage);
    }
    
    /**
     * 在IO线程中准备数据库数据
     */
    private void initDBData() {
        // observeOn moves the emission's consumer to the IO scheduler, so packDataBase runs off
        // the main thread and onCreate is not blocked. Failures are only printed.
        Observable.just(1)
                  .observeOn(Schedulers.io())
                  .subscribe(o -> DataUtil.packDataBase(MainActivity.this), Throwable::printStackTrace);
    }
    
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // firstTime starts at 0, so the first press always shows the hint. For example, presses at
        // t and t+1500 ms finish the screen, while presses at t and t+2500 ms show the hint again
        // and restart the window.
        if (secondTime - firstTime > 2000) {
            Snackbar.make(mRootView, "再按一次退出", Snackbar.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }
}
