/*
 * Shows the lyrics of one hymn, chosen by the catalog and number in the launching intent, as a
 * list with toolbar actions to play or share it. Loading uses two chained background queries. The
 * hymn's verses arrive first and then trigger the chorus lookup. On the main thread, each chorus
 * is copied onto the verses its range covers before the list goes to the adapter. Without extras
 * no menu, adapter or query is set up, so the screen stays empty.
 */
package com.privavan.hymn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.code19.library.StringUtils;
import com.privavan.hymn.R;
import com.privavan.hymn.dataloader.RxChorus;
import com.privavan.hymn.dataloader.RxHymnalLoader;
import com.privavan.hymn.mvp.model.Chorus;
import com.privavan.hymn.mvp.model.Hymnal;
import com.privavan.hymn.ui.BaseActivity;
import com.privavan.hymn.ui.adapter.LyricAdapter;
import com.privavan.hymn.ui.fragment.ShareDialogFragment;
import com.privavan.hymn.utils.HymnUtils;
import com.squareup.phrase.Phrase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LyricActivity extends BaseActivity {
    
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.rv_lyric)
    RecyclerView mLyricRv;
    
    private LyricAdapter mAdapter;
    private int catalog;
    private String number;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyric_text);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 when catalog is missing; number may be null.
            catalog = bundle.getInt("catalog");
            number = bundle.getString("number");
            String cText = HymnUtils.getCatalogText(catalog);
            String menuText = Phrase.from(getApplicationContext(), R.string.toolbar_catalog_number)
                                    .put("catalog", cText)
                                    .put("number", number)
                                    .format()
                                    .toString();
            mToolbar.inflateMenu(R.menu.menu_play);
            mToolbar.setNavigationOnClickListener(view -> finish());
            mToolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_play) {
                    PlayControlActivity.newInstance(this, catalog, number);
                } else if (item.getItemId() == R.id.menu_share) {
                    ShareDialogFragment.newInstance(number, catalog).show(getSupportFragmentManager(),
                            ShareDialogFragment.TAG_SHARE_FRAGMENT);
                }
                return true;
            });
            mToolbar.setTitle(menuText);
            
            mAdapter = new LyricAdapter();
            mLyricRv.setLayoutManager(new LinearLayoutManager(this));
            mLyricRv.setAdapter(mAdapter);
    
            // The query runs on an IO thread and its result comes back on the main thread, where
            // initChorusList starts the second query.
            RxHymnalLoader.getInstance()
                    .findHymnByNumber(catalog, number)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::initChorusList, Throwable::printStackTrace);
            
        }
    }
    
    /**
     * Reads the catalog and number fields set in onCreate. A failure in either query is only
     * printed, which leaves the list empty.
     */
    public void initChorusList(List<Hymnal> list) {
        RxChorus.getInstance()
                .findChorusByNumber(catalog, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chorusList -> {
                    setHymnData(list, chorusList);
                }, Throwable::printStackTrace);
    }
    
    private void setHymnData(List<Hymnal> hymnalList, List<Chorus> chorusList) {
        // With no verses the adapter is never updated, so any chorus results are ignored.
        if (hymnalList.isEmpty()) {
            return;
        }
        if (!chorusList.isEmpty()) {
            for (int i = 0; i < chorusList.size(); i++) {
                Chorus chorus = chorusList.get(i);
                int start, end;
                // 以“附”开头的范围需去掉首字符再解析
                if (chorus.begin.contains("附")) {
                    // For example, begin "附3" and end "附5" parse to 3 and 5, and text that does
                    // not parse becomes 0. Only begin is checked, and end is stripped the same
                    // way.
                    start = StringUtils.convert2Int(chorus.begin.substring(1), 0);
                    end = StringUtils.convert2Int(chorus.end.substring(1), 0);
                } else {
                    start = StringUtils.convert2Int(chorus.begin, 0);
                    end = StringUtils.convert2Int(chorus.end, 0);
                }
                // Both bounds are inclusive and are used directly as list indexes. For example,
                // start 2 and end 4 set the chorus on items 2, 3 and 4. A later chorus overwrites
                // an earlier one on shared indexes, and every index must stay below
                // hymnalList.size().
                for (int num = start; num <= end; num++) {
                    hymnalList.get(num).chorus = chorus.getChorus();
                }
            }
        }
        // The adapter gets the same list objects, now carrying their chorus text.
        mAdapter.setHymnalList(hymnalList);
    }

    /**
     * The extra keys "catalog" and "number" must match the ones onCreate reads.
     */
    public static void newInstance(Context context, int catalog, String number) {
        Intent intent = new Intent(context, LyricActivity.class);
        intent.putExtra("catalog", catalog);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }
}
