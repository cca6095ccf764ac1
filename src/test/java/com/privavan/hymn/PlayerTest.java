/*
 * Robolectric tests of the hymn player screen, each opened by TestSupport.openPlayer from the
 * lyrics of catalog 1 and a hymn number: number 1 is a hymn the server knows, 2 one it does not,
 * and 3 is used for sharing. Each test starts from TestSupport.setUp, which resets the app's
 * singletons and starts the app again, and ends with TestSupport.tearDown. Results of background
 * loading are posted back to the main thread, so every check on them waits with idleUntil, which
 * keeps running the main looper. The static helpers read drawn pixels so the tests can check
 * pictures and the play/pause button.
 */
package com.privavan.hymn;

import static com.privavan.hymn.TestSupport.click;
import static com.privavan.hymn.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.privavan.hymn.ui.activity.PlayControlActivity;
import com.privavan.hymn.utils.DataUtil;
import com.privavan.hymn.widget.PlayPauseView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import hymnapi.HymnApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Kept so the share test can read the activities started from this application through
     * shadowOf(app).
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUp();
        // Runs after TestSupport.setUp, which has already called onCreate again, so the database
        // is packed for this test's application.
        DataUtil.packDataBase(app);
    }

    @After
    public void tearDown() {
        // Glide keeps a static instance, so it is torn down between tests.
        TestSupport.tearDown();
    }

    /**
     * True only when the view shows a BitmapDrawable whose pixel (1, 1) is exactly opaque red; a
     * drawable of any other type, such as a placeholder, gives false, so a wait on this holds
     * until a bitmap is shown.
     */
    static boolean isRed(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1) == Color.RED;
    }

    /** Draws the view; a word on it shows as white pixels. */
    static Bitmap drawn(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scans column by column and stops at the first pure white pixel; a bitmap with no white pixel
     * is read in full.
     */
    static boolean hasWord(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.WHITE) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void knownHymnShowsTitleAndPicturesAndPlaysAndPauses() throws Exception {
        PlayControlActivity player = TestSupport.openPlayer(1, "1");
        Toolbar toolbar = player.findViewById(R.id.tool_bar);
        RecyclerView pictures = player.findViewById(R.id.recyclerView);
        // Checking getChildCount before getChildAt(0) keeps the wait from reading a row that is
        // not there yet; the title, the adapter and the first picture load separately.
        idleUntil(() -> "荣耀归于父神".equals(String.valueOf(toolbar.getTitle()))
                && pictures.getAdapter() != null && pictures.getChildCount() > 0
                && isRed(pictures.getChildAt(0).findViewById(R.id.image_view)));
        // Exactly two picture rows for this hymn.
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_download).getVisibility());

        PlayPauseView playPause = player.findViewById(R.id.play_pause);
        SeekBar seekBar = player.findViewById(R.id.seek_song_touch);
        assertFalse(playPause.isPlaying());
        // Drawn before the click so its pixels can be compared with the playing state.
        Bitmap paused = drawn(playPause);
        click(playPause);
        // The seek bar only counts as ready once it is visible, so the wait holds until playback
        // has really started.
        idleUntil(() -> seekBar.getVisibility() == View.VISIBLE && playPause.isPlaying());
        Bitmap playing = drawn(playPause);
        // one circle whose colour tells the states apart, each with its word
        assertNotEquals(paused.getPixel(paused.getWidth() / 2, 3), playing.getPixel(playing.getWidth() / 2, 3));
        assertTrue(hasWord(paused) && hasWord(playing));
        // 60_000 is the duration that the ShadowMediaPlayer info provider in TestSupport.setUp
        // gives every media source.
        assertEquals(60_000, seekBar.getMax());
        click(playPause);
        idleUntil(() -> !playPause.isPlaying());
    }

    @Test
    public void seekBarFollowsPlaybackAfterADrag() throws Exception {
        PlayControlActivity player = TestSupport.openPlayer(1, "1");
        PlayPauseView playPause = player.findViewById(R.id.play_pause);
        SeekBar seekBar = player.findViewById(R.id.seek_song_touch);
        // The download icon is only awaited here as a sign that the hymn has loaded before play is
        // pressed.
        idleUntil(() -> player.findViewById(R.id.iv_download).getVisibility() == View.VISIBLE);
        click(playPause);
        idleUntil(() -> seekBar.getVisibility() == View.VISIBLE && playPause.isPlaying());
        // Without a layout the bar is zero wide and a touch has no position; at 1000 wide, x = 500
        // lands near the middle.
        seekBar.layout(0, 0, 1000, 100);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN then an UP at the same point act as a tap on the track; with max 60_000 the
            // middle is about 30_000, less the padding, hence the loose check above 20_000.
            seekBar.dispatchTouchEvent(MotionEvent.obtain(down, down, action, 500, 50, 0));
        }
        int dragged = seekBar.getProgress();
        assertTrue(dragged > 20_000);
        // Advances the main looper's clock by 2 seconds; at least 1_000 of those 2_000 ms must
        // show in the progress, so updates keep following playback after the drag instead of
        // stopping or jumping back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(seekBar.getProgress() >= dragged + 1_000);
    }

    @Test
    public void unknownHymnToastsAndCloses() throws Exception {
        // Number 2 is not known to the server.
        PlayControlActivity player = TestSupport.openPlayer(1, "2");
        // The screen closes itself, so the test waits for isFinishing and then checks the toast it
        // left.
        idleUntil(player::isFinishing);
        assertEquals("抱歉，这首诗歌暂未上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareItemOpensChooserWithShareUrl() throws Exception {
        PlayControlActivity player = TestSupport.openPlayer(1, "3");
        ((Toolbar) player.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        // The chooser is started only after the share data arrives, so the test waits for it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // HymnApiServer.start() gives the server's base URL; the shared text is that base followed
        // by share/catalog/number.
        assertEquals(HymnApiServer.start() + "share/1/3", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
