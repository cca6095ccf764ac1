/*
 * Robolectric tests of the catalog tab and of the loaders that follow the stored language. A
 * helper opens the main activity, selects the catalog tab, finds one book's pager page and waits
 * for its list; tests then tap rows by their text and compare the visible row texts, or follow a
 * hymn row into the lyric screen. The last test packs the database and switches the language
 * between gb and big5 to see which rows the hymnal and catalog loaders return.
 */
package com.privavan.hymn;

import static com.privavan.hymn.TestSupport.click;
import static com.privavan.hymn.TestSupport.idleUntil;
import static com.privavan.hymn.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privavan.hymn.dataloader.LocalStorage;
import com.privavan.hymn.dataloader.RxHdirLoader;
import com.privavan.hymn.dataloader.RxHymnalLoader;
import com.privavan.hymn.ui.activity.LyricActivity;
import com.privavan.hymn.ui.fragment.CatalogFragment;
import com.privavan.hymn.utils.DataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    /** Opens the catalog tab and gives the list of the book on the given page. */
    private RecyclerView catalog(int page) throws Exception {
        FragmentActivity activity = (FragmentActivity) TestSupport.launch().get();
        click(activity.findViewById(R.id.layout_catalog));
        // Tag "2" is the catalog tab's fragment, which exists only after its tab has been clicked.
        Fragment catalog = activity.getSupportFragmentManager().findFragmentByTag("2");
        ViewPager pager = catalog.getView().findViewById(R.id.view_pager);
        assertEquals(CatalogFragment.class, catalog.getClass());
        assertEquals("补充本", pager.getAdapter().getPageTitle(1).toString());
        // FragmentPagerAdapter tags each page fragment as android:switcher: plus the pager id and
        // the page index, so this finds the book shown on that page.
        Fragment book = catalog.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
        RecyclerView list = book.getView().findViewById(R.id.recyclerView);
        // The adapter arrives after the view exists; rows and taps read its children, so querying
        // earlier would see an empty list.
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private void tap(RecyclerView list, String row) {
        // indexOf gives -1 when no laid-out row has that text, so the row must be visible.
        click(list.getChildAt(rows(list).indexOf(row)));
    }

    @Test
    public void sectionsExpandToHymnRowsWithAppendixRange() throws Exception {
        RecyclerView list = catalog(0);
        assertEquals(Arrays.asList("颂赞", "附录"), rows(list));
        tap(list, "颂赞");
        tap(list, "颂赞父神");
        assertEquals(Arrays.asList("颂赞", "颂赞父神", "第1首", "第2首", "颂赞主恩", "附录"), rows(list));
        tap(list, "附录");
        tap(list, "附录诗歌");
        // Rows 0 to 6 are the first seven of the expanded list, 颂赞 through 附录诗歌, so indexes 7 to 9
        // are the appendix hymns.
        assertEquals(Arrays.asList("第附1首", "第附2首", "第附3首"), rows(list).subList(7, 10));
        // Collapsing a section hides its subsections and their hymns.
        tap(list, "颂赞");
        // The 附录 branch stays open, so only the collapsed section's rows disappear.
        assertEquals(Arrays.asList("颂赞", "附录", "附录诗歌", "第附1首", "第附2首", "第附3首"), rows(list));
        tap(list, "颂赞");
        // Reopening 颂赞 brings back 颂赞父神 still expanded, with hymn 1 at index 2 as before.
        assertEquals("第1首", rows(list).get(2));
    }

    @Test
    public void otherBooksListOneRowPerHymn() throws Exception {
        RecyclerView list = catalog(2);
        tap(list, "儿童诗歌");
        tap(list, "天父看顾我");
        // In this book a section lists hymn titles, and tapping a title adds one number row
        // beneath it.
        assertEquals(Arrays.asList("儿童诗歌", "小小的种子", "天父看顾我", "第2首"), rows(list));
    }

    @Test
    public void hymnRowOpensLyricsWithChorusOnItsStanzas() throws Exception {
        RecyclerView list = catalog(0);
        tap(list, "颂赞");
        tap(list, "颂赞主恩");
        tap(list, "第3首");
        // The tap records the started intent on the application shadow; the test builds
        // LyricActivity from it itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        LyricActivity lyric = Robolectric.buildActivity(LyricActivity.class, intent).setup().get();
        assertEquals("诗歌 第3首", ((Toolbar) lyric.findViewById(R.id.tool_bar)).getTitle().toString());
        RecyclerView stanzas = lyric.findViewById(R.id.rv_lyric);
        // Four items are a header row holding the meter and the three stanzas.
        idleUntil(() -> stanzas.getAdapter().getItemCount() == 4);
        // Enlarging the list lays out all four rows so getChildAt can reach them.
        TestSupport.layoutTall(stanzas);
        String[] texts = new String[4];
        for (int i = 0; i < 4; i++) {
            texts[i] = ((TextView) stanzas.getChildAt(i).findViewById(R.id.tv_hymnal)).getText().toString();
        }
        assertEquals("8.6.8.6.\n", texts[0]);
        assertEquals("1\n主的恩典够用，\n软弱时有力量。", texts[1]);
        assertEquals("2\n主的恩典长阔，\n高深过于天地。\n主恩够用，\n主恩够用！", texts[2]);
        // Stanza 1 has no chorus while stanzas 2 and 3 end with it, so the chorus is added per
        // stanza.
        assertEquals("3\n主的恩典永远，\n直到见主面时。\n主恩够用，\n主恩够用！", texts[3]);
    }

    @Test
    public void loadersReadTheLanguageSetLast() {
        DataUtil.packDataBase(app);
        assertEquals("gb", LocalStorage.getLanguage());
        // With gb, book 1 hymn 1 yields four rows; the same query under big5 yields two.
        assertEquals(4, RxHymnalLoader.getInstance().findHymnByNumber(1, "1").blockingFirst().size());
        LocalStorage.setLanguage("big5");
        List<com.privavan.hymn.mvp.model.Hymnal> hymn = RxHymnalLoader.getInstance()
                .findHymnByNumber(1, "1").blockingFirst();
        assertEquals(2, hymn.size());
        // The Java escape makes this a literal backslash followed by n, as stored in the big5
        // data.
        assertEquals("榮耀歸於父神，\\n天上地下同聲唱。", hymn.get(1).lyric);
        // No big5 catalog rows: the catalog follows the language too.
        assertEquals(0, RxHdirLoader.getInstance().findAllHirOneByCatalog(1).blockingFirst().size());
        LocalStorage.setLanguage("gb");
        // Switching back to gb restores the two catalog rows, so the loaders read the language on
        // each query.
        assertEquals(2, RxHdirLoader.getInstance().findAllHirOneByCatalog(1).blockingFirst().size());
    }
}
