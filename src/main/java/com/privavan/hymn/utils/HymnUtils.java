/*
 * Turns a catalog code and a hymn number into display text: a catalog label, a file name, or a
 * title loaded from local data. getHymnName picks the lookup by catalog: HYMN titles come from a
 * hymnal record's lyric, the other catalogs from an Hdir entry's dir field.
 */
package com.privavan.hymn.utils;

import com.privavan.hymn.HymnApp;
import com.privavan.hymn.R;
import com.privavan.hymn.dataloader.RxHdirLoader;
import com.privavan.hymn.dataloader.RxHymnalLoader;
import com.privavan.hymn.ui.fragment.DemandFragment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HymnUtils {
    public static String getCatalogText(int catalog) {
        // Any catalog other than HYMN or ADDITION falls through to the children label.
        return catalog == DemandFragment.HYMN ? HymnApp.getContext().getString(R.string.catalog_hymn)
                : catalog == DemandFragment.ADDITION ? HymnApp.getContext().getString(R.string.catalog_addition)
                : HymnApp.getContext().getString(R.string.catalog_children);
    }

    public static String getHymnFileName(int catalog, String hymnNumber) {
        // For example, catalog HYMN with number 12 gives the HYMN label, a space, 12 and the 首
        // suffix.
        return getCatalogText(catalog) + " " + hymnNumber + "首";
    }

    public static Observable<String> getHymnName(int catalog, String hymnNumber) {
        if (catalog == DemandFragment.HYMN) {
            return getMainHymnName(catalog, hymnNumber);//圣诗
        } else {
            return getAdditionHymnName(catalog, hymnNumber);//补充本/儿童本
        }
    }

    /**
     * 查找圣诗名
     *
     * @return Observable<String>
     */
    public static Observable<String> getMainHymnName(int catalog, String hymnNumber) {
        // A result with fewer than two records emits nothing, so the Observable completes with no
        // title. The title comes from the second record's lyric.
        return RxHymnalLoader.getInstance().findHymnByNumber(catalog, hymnNumber)
                .filter(hymnals -> hymnals != null && hymnals.size() > 1)
                .map(hymnals -> {
                    // The search is for the two characters backslash and n, not a newline; when
                    // none appears after index 0, the file name is used as the title.
                    String lyric = hymnals.get(1).getLyric();
                    return (lyric.indexOf("\\n") > 0) ? lyric.substring(0, lyric.indexOf("\\n") - 1)
                            : getHymnFileName(catalog, hymnNumber);
                });
    }

    /**
     * 查找非圣诗名
     *
     * @return Observable<String>
     */
    public static Observable<String> getAdditionHymnName(int catalog, String hymnNumber) {
        return RxHdirLoader.getInstance().getHirOneByHymnal(catalog, hymnNumber)
                .subscribeOn(Schedulers.io())
                .map(hdir -> hdir.dir);
    }

    public static boolean isListNull(List lists) {
        if (lists == null || lists.size() == 0) {
            return true;
        }
        return false;
    }
}
