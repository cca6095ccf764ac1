/*
 * Robolectric tests of the share sheet opened from the lyrics screen of hymn 1 in catalog 1. setUp
 * taps the toolbar's share item, finds the sheet by its tag and waits until its private mShareInfo
 * field, read by reflection, is set. It then lays the sheet's target list out tall enough for
 * every row to exist, so the tests can reach a target by its child index and check the toast,
 * clipboard and dismissal that follow.
 */
package com.privavan.hymn;

import static com.privavan.hymn.TestSupport.click;
import static com.privavan.hymn.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.privavan.hymn.ui.activity.LyricActivity;
import com.privavan.hymn.ui.fragment.ShareDialogFragment;
import com.privavan.hymn.utils.DataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import hymnapi.HymnApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    private Application app;
    /**
     * Set in setUp and shared by both tests.
     */
    private ShareDialogFragment sheet;
    /**
     * Laid out tall in setUp, so getChildAt(i) is the row at adapter position i.
     */
    private RecyclerView targets;

    /** Opens the lyrics of hymn 1 and its share sheet, and waits for the share info. */
    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUp();
        DataUtil.packDataBase(app);
        // The same catalog and number extras that TestSupport.openPlayer uses.
        Intent intent = new Intent(app, LyricActivity.class).putExtra("catalog", 1).putExtra("number", "1");
        LyricActivity lyric = Robolectric.buildActivity(LyricActivity.class, intent).setup().get();
        ((Toolbar) lyric.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        // Runs the pending fragment transaction; without it findFragmentByTag below would return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (ShareDialogFragment) lyric.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.TAG_SHARE_FRAGMENT);
        // Found by name, so renaming the field makes this throw NoSuchFieldException.
        Field shareInfo = ShareDialogFragment.class.getDeclaredField("mShareInfo");
        shareInfo.setAccessible(true);
        // The share info arrives from background work, so the test waits, up to idleUntil's 10
        // seconds, before using the rows.
        idleUntil(() -> {
            try {
                return shareInfo.get(sheet) != null;
            } catch (IllegalAccessException e) {
                // Cannot occur after setAccessible(true); it is rethrown so that it fails the
                // test.
                throw new AssertionError(e);
            }
        });
        targets = sheet.getDialog().findViewById(R.id.recycler_view);
        TestSupport.layoutTall(targets);
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    @Test
    public void weChatWithoutTheAppToastsAndStaysOpenUntilCancel() {
        // Exactly three share targets.
        assertEquals(3, targets.getAdapter().getItemCount());
        // Row 0 is WeChat; no such package is installed under Robolectric, so the app shows the
        // not-installed toast.
        click(targets.getChildAt(0));
        assertEquals(app.getString(R.string.common_weChat_not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.getDialog().isShowing());

        // Only the cancel text closes the sheet here, and isAdded turns false once it is
        // dismissed.
        click(sheet.getDialog().findViewById(R.id.cancel_txt));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void copyLinkPutsTheShareUrlOnTheClipboard() throws Exception {
        click(targets.getChildAt(2));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is stored as a URI item, so it is read with getUri rather than getText.
        assertEquals(HymnApiServer.start() + "share/1/1", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals(app.getString(R.string.common_copy_link_success), ShadowToast.getTextOfLatestToast());
        // Copying the link closes the sheet by itself.
        assertFalse(sheet.isAdded());
    }
}
