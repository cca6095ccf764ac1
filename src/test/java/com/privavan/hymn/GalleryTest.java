/*
 * Robolectric tests of the picture gallery opened from the player. Setup replaces the media store
 * provider with a minimal one that accepts inserts, packs the database, opens the player for book
 * 1 hymn 1, taps the second picture and builds GalleryActivity from the intent it started. Tests
 * check the page and title the gallery opens on, that sharing needs a saved picture, that a failed
 * save shows no toast, and that saving writes the file and sharing then sends a content URI from
 * the app's file provider.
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privavan.hymn.ui.activity.GalleryActivity;
import com.privavan.hymn.ui.activity.PlayControlActivity;
import com.privavan.hymn.utils.DataUtil;
import com.privavan.hymn.utils.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private Application app;
    private GalleryActivity gallery;
    private Toolbar toolbar;

    /**
     * The device's media store as apps with legacy external storage see it: it takes the file
     * path (_data) that FileUtil inserts, which Robolectric's own fake refuses.
     */
    public static class LegacyMediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Any insert succeeds and returns the table URI with "1" appended; no data is kept.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries return no cursor, and updates and deletes change nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUp();
        // Registering under MediaStore.AUTHORITY routes media store calls to this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
                Robolectric.setupContentProvider(LegacyMediaProvider.class));
        DataUtil.packDataBase(app);
        PlayControlActivity player = TestSupport.openPlayer(1, "1");
        RecyclerView pictures = player.findViewById(R.id.recyclerView);
        idleUntil(() -> pictures.getAdapter() != null);
        // Enlarging the list lays out both pictures so child 1 can be tapped.
        TestSupport.layoutTall(pictures);
        click(pictures.getChildAt(1).findViewById(R.id.image_view));
        Intent intent = shadowOf(player).getNextStartedActivity();
        gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        toolbar = gallery.findViewById(R.id.tool_bar);
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    @Test
    public void opensOnTappedPictureAndSharesOnlyWhenSaved() throws Exception {
        ViewPager pager = gallery.findViewById(R.id.vp_photos);
        // The pager opens on index 1, the picture that was tapped.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("荣耀归于父神", toolbar.getTitle().toString());

        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        assertEquals("请先保存图片才可以分享", ShadowToast.getTextOfLatestToast());
        // Sharing before saving only shows the hint toast and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void saveThatCannotWriteThePictureReportsNoSuccess() throws Exception {
        // a folder stands where the picture would be written
        assertTrue(new File(FileUtil.getSavedImage("荣耀归于父神2.jpg"), "taken").mkdirs());
        // Saving cannot create the file where a folder already exists.
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        TestSupport.settle();
        // The failure shows no toast at all, neither success nor error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePictureThenShareSendsIt() throws Exception {
        // The saved name is the title followed by 2 for the picture at index 1.
        File saved = FileUtil.getSavedImage("荣耀归于父神2.jpg");
        assertFalse(saved.exists());
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        idleUntil(() -> "图片已保存至/hymn/image/文件夹下".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);

        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // Sharing starts a chooser that wraps the ACTION_SEND intent as its EXTRA_INTENT.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.privavan.hymn.fileProvider", uri.getAuthority());
        // The stream is a content URI from the app's file provider whose path ends with the saved
        // file's folder and name.
        assertTrue(uri.getPath().endsWith("/hymn/image/荣耀归于父神2.jpg"));
    }
}
