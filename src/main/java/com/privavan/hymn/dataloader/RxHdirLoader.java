/*
 * Builds the hymn table of contents from Hdir rows and finds the section a hymnal belongs to, as a
 * lazily created singleton over the Hdir DAO. Level-1 rows are top sections. A level-2 row belongs
 * to the level-1 row that has the same groupId, and it holds begin and end number strings.
 * findAllHirOneByCatalog loads the level-1 rows for a catalog and then runs a synchronous level-2
 * query for each one. Each level-2 range is expanded into one entry per number, giving a
 * three-level tree. Every query also filters by the stored language, which is read when the query
 * runs.
 */
package com.privavan.hymn.dataloader;

import android.content.Context;

import com.code19.library.StringUtils;
import com.privavan.hymn.HymnApp;
import com.privavan.hymn.mvp.model.Hdir;
import com.privavan.hymn.mvp.model.HdirDao;
import com.privavan.hymn.mvp.model.Hymnal;
import com.privavan.hymn.mvp.model.dir.Hdir_One;
import com.privavan.hymn.mvp.model.dir.Hdir_Three;
import com.privavan.hymn.mvp.model.dir.Hdir_Two;
import com.privavan.hymn.provider.Session;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;

public class RxHdirLoader {

    private HdirDao mHdirDao;
    private RxDownload mRxDownload;

    private static RxHdirLoader sInstance;
    private RxHdirLoader(Context context) {
        mHdirDao = Session.getInstance(context).getHdirDao();
        mRxDownload = RxDownload.getInstance(context);
    }

    public static RxHdirLoader getInstance() {
        if (sInstance == null) {
            synchronized (RxHdirLoader.class) {
                if (sInstance == null) {
                    sInstance = new RxHdirLoader(HymnApp.getContext());
                }
            }
        }
        return sInstance;
    }


    public Observable<List<Hdir_One>> findAllHirOneByCatalog(final int catalog) {
        return Observable.create((ObservableOnSubscribe<List<Hdir>>) e -> {
            List<Hdir> datas = mHdirDao.queryBuilder()
                    .where(HdirDao.Properties.Language.eq(LocalStorage.getLanguage()),
                            HdirDao.Properties.Catalog.eq(catalog),
                            HdirDao.Properties.Level.eq(1))
                    .list();
            e.onNext(datas);
            e.onComplete();
        })
        .map(hdirList -> {
            return initHdirOneList(hdirList);
        });
    }


    /**
     * Sets the hymnal's dir from the level-1 range that holds its number, and emits the same
     * hymnal instance; without such a range its dir stays as it was.
     */
    public Observable<Hymnal> setHirOneByHymnal(final Hymnal hymnal) {
        return Observable.create(emitter -> {
            List<Hdir> datas = mHdirDao.queryBuilder()
                    .where(HdirDao.Properties.Language.eq(LocalStorage.getLanguage()),
                            HdirDao.Properties.Catalog.eq(hymnal.catalog),
                            HdirDao.Properties.Level.eq(1),
                            HdirDao.Properties.Begin.le(hymnal.number),
                            HdirDao.Properties.End.ge(hymnal.number)).list();
            if (datas != null && datas.size() > 0) {
                hymnal.setDir(datas.get(0).dir);
            }
            // The same hymnal object is emitted, so the caller's instance is updated in place.
            emitter.onNext(hymnal);
            emitter.onComplete();
        });
    }


    /**
     * Matches only a level-2 row whose begin equals dir exactly; without one it emits nothing.
     */
    public Observable<Hdir> getHirOneByHymnal(final int catalog, final String dir) {
        return Observable.create(emitter -> {
            List<Hdir> datas = mHdirDao.queryBuilder()
                    .where(HdirDao.Properties.Language.eq(LocalStorage.getLanguage()),
                            HdirDao.Properties.Catalog.eq(catalog),
                            HdirDao.Properties.Level.eq(2),
                            HdirDao.Properties.Begin.eq(dir)
                            ).list();
            if (datas != null && datas.size() > 0) {
                emitter.onNext(datas.get(0));
            }
            emitter.onComplete();
        });
    }


    private List<Hdir_One> initHdirOneList(List<Hdir> hdirs) {
        List<Hdir_One> dataList = new ArrayList<>();
        for (int i = 0; i < hdirs.size(); i++) {
            Hdir hdir = hdirs.get(i);
            Hdir_One hdirOne = new Hdir_One();
            hdirOne.dir = hdir.dir;
            // Each level-1 row triggers its own level-2 query by groupId and catalog, so N
            // sections cost N+1 queries.
            hdirOne.mHdirTwo = findAllHirTwoByGroupId(hdir.groupId, hdir.catalog);
            dataList.add(hdirOne);
        }
        return dataList;
    }


    /**
     * Runs its query immediately on the calling thread, unlike the Observable-returning methods.
     */
    public List<Hdir_Two> findAllHirTwoByGroupId(int groupId, int catalog) {
        List<Hdir> hdirs = mHdirDao.queryBuilder()
                .where(HdirDao.Properties.Language.eq(LocalStorage.getLanguage()),
                        HdirDao.Properties.GroupId.eq(groupId),
                        HdirDao.Properties.Catalog.eq(catalog),
                        HdirDao.Properties.Level.eq(2))
                .list();
        return initHdirTwoList(hdirs);
    }


    private List<Hdir_Two> initHdirTwoList(List<Hdir> hdirs) {
        List<Hdir_Two> dataList = new ArrayList<>();
        for (Hdir hdir : hdirs) {
            Hdir_Two hdirTwo = new Hdir_Two();
            hdirTwo.dir = hdir.dir;
            List<Hdir_Three> hdirThrees = new ArrayList<>();
            int begin = 0;
            int end = 0;
            // 附录编号以“附”开头，数字部分从第二个字符开始
            if (hdir.begin.contains("附")) {
                // Parses after dropping the first character; a part that fails to parse becomes 0.
                // For example, begin "附3" and end "附5" give the range 3 to 5.
                begin = StringUtils.convert2Int(hdir.begin.substring(1), 0);
                end = StringUtils.convert2Int(hdir.end.substring(1), 0);
            } else {
                begin = StringUtils.convert2Int(hdir.begin, 0);
                // For example, begin "101" and end "103" yield the numbers "101", "102" and "103".
                // If end is below begin, no entries are made. If both fail to parse, the range 0
                // to 0 yields a single entry "0".
                end = StringUtils.convert2Int(hdir.end, 0);
            }
            for (int i = begin; i <= end; i++) {
                Hdir_Three hdirThree = new Hdir_Three();
                // Adds the prefix back so that each generated number string has the same form as
                // the stored begin value, for example "附4".
                hdirThree.number = hdir.begin.contains("附") ? ("附" + i) : String.valueOf(i);
                hdirThree.catalog = hdir.catalog;
                hdirThree.url = "https://qd.myapp.com/myapp/qqteam/AndroidQQ/mobileqq_android.apk";
                hdirThrees.add(hdirThree);
            }
            hdirTwo.mHdirThree = hdirThrees;
            dataList.add(hdirTwo);
        }
        return dataList;
    }



}
