package com.privavan.hymn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privavan.hymn.ui.activity.LyricActivity;
import com.privavan.hymn.ui.activity.PlayControlActivity;
import com.privavan.hymn.utils.FileUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hymnapi.HymnApiServer;

/** What the host does around the app in tests: the API server, permissions, the launcher. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Robolectric keeps static fields from one test to the next while each test has a new
     * application and files: clears the app's and its libraries' singletons and starts the app
     * again, starts the API stand-in and grants the manifest's install-time permissions.
     */
    public static Application setUp() throws Exception {
        for (String[] field : new String[][]{
                {"com.privavan.hymn.provider.Session", "daoMaster"},
                {"com.privavan.hymn.provider.Session", "daoSession"},
                {"com.privavan.hymn.dataloader.RxHymnalLoader", "sInstance"},
                {"com.privavan.hymn.dataloader.RxHdirLoader", "sInstance"},
                {"com.privavan.hymn.dataloader.RxChorus", "sInstance"},
                {"com.privavan.hymn.api.Api", "sHymnApiService"},
                {"com.privavan.hymn.utils.RxBus", "defaultInstance"},
                {"zlc.season.rxdownload2.RxDownload", "sInstance"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // FileUtil keeps the first test's external storage in static fields: that storage stays
        // the device's for the whole run, emptied for each test.
        Path external = Paths.get(FileUtil.SAVE_SD_PHOTO).getParent().getParent();
        if (Files.exists(external)) {
            try (Stream<Path> files = Files.walk(external)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(external);
        ShadowEnvironment.setExternalStorageDirectory(external);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HymnApiServer.start();
        // An uncaught exception on the main thread ends the app on a device: here it ends the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // The application was created before the singletons were cleared: start it again.
        app.onCreate();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
        return app;
    }

    public static void tearDown() {
        Glide.tearDown();
    }

    /** Starts the launcher activity of the manifest and waits until the hymn database is in place. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ComponentName component = intent.getComponent();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup();
        File db = app.getDatabasePath("hymns.db");
        long size;
        try (InputStream asset = app.getAssets().open("hymns.db")) {
            size = asset.readAllBytes().length;
        }
        idleUntil(() -> db.length() >= size);
        return controller;
    }

    /** Runs the main looper until cond holds; background work posts back to it. */
    public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets background work end and its results reach the main thread. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Opens the hymn's lyrics, then the player from the lyrics toolbar's play item. */
    public static PlayControlActivity openPlayer(int catalog, String number) {
        Intent lyricIntent = new Intent(RuntimeEnvironment.getApplication(), LyricActivity.class)
                .putExtra("catalog", catalog).putExtra("number", number);
        LyricActivity lyric = Robolectric.buildActivity(LyricActivity.class, lyricIntent).setup().get();
        ((Toolbar) lyric.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_play, 0);
        Intent intent = shadowOf(lyric).getNextStartedActivity();
        return Robolectric.buildActivity(PlayControlActivity.class, intent).setup().get();
    }

    /** Lays the list out on a screen tall enough for all its rows. */
    public static void layoutTall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20_000);
    }

    /** Lays the list out as a tall screen would and gives each row's R.id.tv_name text. */
    public static List<String> rows(RecyclerView list) {
        layoutTall(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return rows;
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
