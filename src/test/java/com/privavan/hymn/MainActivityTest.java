/*
 * Robolectric tests of the main activity launched from the manifest. A helper checks that exactly
 * one tab is selected and that only its fragment is visible; other tests cover the double back
 * press to exit, playing a hymn by number, searching and opening lyrics, and searching and playing
 * under the big5 language. Each test launches the main activity after the shared TestSupport setup
 * and tears it down afterwards.
 */
package com.privavan.hymn;

import static com.privavan.hymn.TestSupport.click;
import static com.privavan.hymn.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privavan.hymn.dataloader.LocalStorage;
import com.privavan.hymn.ui.activity.LyricActivity;
import com.privavan.hymn.ui.activity.MainActivity;
import com.privavan.hymn.ui.activity.PlayControlActivity;
import com.privavan.hymn.ui.fragment.CatalogFragment;
import com.privavan.hymn.ui.fragment.DemandFragment;
import com.privavan.hymn.ui.fragment.MyFragment;
import com.privavan.hymn.ui.fragment.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tab views in key order: key "1" is at index 0, key "4" at index 3.
     */
    private static final int[] TABS = {R.id.layout_music, R.id.layout_catalog, R.id.layout_search, R.id.layout_my};

    private Application app;
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUp();
        main = (FragmentActivity) TestSupport.launch().get();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    /** Asserts that the tab under key is selected and only its fragment shows. */
    private void assertShows(String key, Class<? extends Fragment> type) {
        FragmentManager fragments = main.getSupportFragmentManager();
        assertEquals(type, fragments.findFragmentByTag(key).getClass());
        for (int i = 1; i <= 4; i++) {
            Fragment tab = fragments.findFragmentByTag(String.valueOf(i));
            // A tab whose fragment was never created counts as hidden, like one that exists but is
            // not visible.
            assertEquals(i == Integer.parseInt(key), tab != null && tab.isVisible());
            // The selected view must match the shown fragment, so the tab views and fragments stay
            // in step.
            assertEquals(i == Integer.parseInt(key), main.findViewById(TABS[i - 1]).isSelected());
        }
    }

    @Test
    public void startsFromManifestOnTabOne() {
        assertTrue(main.getApplication() instanceof HymnApp);
        assertTrue(main instanceof MainActivity);
        assertShows("1", DemandFragment.class);
        // At launch only the first tab's fragment exists; the others are created on their first
        // click.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void eachTabShowsItsFragment() {
        click(main.findViewById(R.id.layout_search));
        assertShows("3", SearchFragment.class);
        click(main.findViewById(R.id.layout_catalog));
        assertShows("2", CatalogFragment.class);
        click(main.findViewById(R.id.layout_my));
        assertShows("4", MyFragment.class);
        click(main.findViewById(R.id.layout_music));
        assertShows("1", DemandFragment.class);
    }

    @Test
    public void firstBackShowsHintSecondCloses() {
        main.onBackPressed();
        // Idling the main looper lets the snackbar appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        TextView hint = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("再按一次退出", hint.getText().toString());
        main.onBackPressed();
        // The second press within the hint's time closes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void playByNumberOpensKnownHymnsOnly() throws Exception {
        EditText number = main.findViewById(R.id.et_number);
        click(main.findViewById(R.id.btn_play));
        // Playing with an empty number only shows the hint toast.
        assertEquals(app.getString(R.string.hymn_number_hint), ShadowToast.getTextOfLatestToast());

        // This radio button picks the supplement book, whose number is passed on as
        // DemandFragment.ADDITION.
        click(main.findViewById(R.id.rb_addition));
        number.setText("5");
        click(main.findViewById(R.id.btn_play));
        idleUntil(() -> app.getString(R.string.hymn_not_found).equals(ShadowToast.getTextOfLatestToast()));
        // An unknown number shows the not-found toast and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        number.setText("2");
        click(main.findViewById(R.id.btn_play));
        // Peeking waits for the intent without consuming it, so the next line still gets it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayControlActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(DemandFragment.ADDITION, player.getIntExtra("catalog", 0));
        assertEquals("2", player.getStringExtra("number"));
    }

    /** Searches the keyword on the search tab and gives the result list once it has rows. */
    private RecyclerView search(String keyword) throws Exception {
        click(main.findViewById(R.id.layout_search));
        ((EditText) main.findViewById(R.id.et_keyword)).setText(keyword);
        click(main.findViewById(R.id.btn_search));
        // The result list lives in a child fragment of the search tab, found by container id.
        Fragment result = main.getSupportFragmentManager().findFragmentByTag("3")
                .getChildFragmentManager().findFragmentById(R.id.search_result);
        RecyclerView list = result.getView().findViewById(R.id.recyclerView);
        // Results arrive later, so this waits until the list has at least one row.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void searchListsHymnsWithSectionsAndOpensLyrics() throws Exception {
        RecyclerView list = search("恩典");
        TestSupport.layoutTall(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is joined as title / section, for example 诗歌 3首 / 颂赞.
            rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText() + " / "
                    + ((TextView) list.getChildAt(i).findViewById(android.R.id.text2)).getText());
        }
        // Results keep book order, and hymns in book 1's appendix show their appendix section.
        assertEquals(Arrays.asList("诗歌 3首 / 颂赞", "诗歌 4首 / 颂赞", "诗歌 附1首 / 附录", "补充本 2首 / 补充本"), rows);

        click(list.getChildAt(2));
        Intent lyric = shadowOf(main).getNextStartedActivity();
        assertEquals(LyricActivity.class.getName(), lyric.getComponent().getClassName());
        assertEquals(1, lyric.getIntExtra("catalog", 0));
        // The appendix row opens lyrics with the number 附1 in book 1.
        assertEquals("附1", lyric.getStringExtra("number"));
    }

    @Test
    public void hymnsWithoutSectionsInTheLanguageAreFoundAndPlayed() throws Exception {
        // the big5 lyrics have no sections of their own
        LocalStorage.setLanguage("big5");
        // The one big5 match is still found although it has no section.
        assertEquals(1, search("榮耀").getAdapter().getItemCount());
        PlayControlActivity player = TestSupport.openPlayer(DemandFragment.ADDITION, "1");
        RecyclerView pictures = player.findViewById(R.id.recyclerView);
        idleUntil(() -> pictures.getAdapter() != null);
        // Settling only has to finish without throwing; nothing else is checked for this player.
        TestSupport.settle();
    }
}
