/*
 * Robolectric tests of hymn audio downloads served by a local API server. Setup grants storage
 * permission and builds the audio URL from the server's base address; helpers start a download
 * from the player or from catalog hymn rows, read the download records, and find the lists on the
 * My tab. Tests check the saved file and its size, which rows may download, that denied permission
 * starts nothing, pausing and resuming, moving to the finished list, deletion, and that the event
 * bus disposes only one subscriber's disposables.
 */
package com.privavan.hymn;

import static com.privavan.hymn.TestSupport.click;
import static com.privavan.hymn.TestSupport.idleUntil;
import static com.privavan.hymn.TestSupport.rows;
import static com.privavan.hymn.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privavan.hymn.mvp.model.DownloadItem;
import com.privavan.hymn.ui.activity.PlayControlActivity;
import com.privavan.hymn.ui.adapter.DownloadAdapter;
import com.privavan.hymn.ui.fragment.MyFragment;
import com.privavan.hymn.utils.DataUtil;
import com.privavan.hymn.utils.FileUtil;
import com.privavan.hymn.utils.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import hymnapi.HymnApiServer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Expected byte length of the served file, compared against the saved file once a download
     * completes.
     */
    private static final long AUDIO_SIZE = 44 + 64000;

    private Application app;
    private String audioUrl;
    /**
     * Downloads are saved in the audio folder under the hymn's title.
     */
    private final File audioFile = new File(FileUtil.SAVE_SD_AUDIO, "荣耀归于父神");

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUp();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // start gives the server's base address; this path is what book 1, hymn 1 downloads from.
        audioUrl = HymnApiServer.start() + "audio/1-1.wav";
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    private List<DownloadRecord> records() {
        // blockingFirst waits for the first list of records that RxDownload emits.
        return RxDownload.getInstance(app).getTotalDownloadRecords().blockingFirst();
    }

    /** Opens the player of hymn 1 and taps its download icon. */
    private PlayControlActivity downloadFromPlayer() throws Exception {
        return downloadFromPlayer("1");
    }

    private PlayControlActivity downloadFromPlayer(String number) throws Exception {
        // The database is packed before the player opens so that it can find the hymn.
        DataUtil.packDataBase(app);
        PlayControlActivity player = TestSupport.openPlayer(1, number);
        View icon = player.findViewById(R.id.iv_download);
        // The icon shows only once the player has loaded; it turns GONE when a download is
        // accepted.
        idleUntil(() -> icon.getVisibility() == View.VISIBLE);
        click(icon);
        idleUntil(() -> icon.getVisibility() == View.GONE);
        assertEquals("下载开始", ShadowToast.getTextOfLatestToast());
        return player;
    }

    /** The first book's catalog with section 颂赞父神 open: its hymns 1 and 2 are rows 2 and 3. */
    private RecyclerView catalogWithHymnRows() throws Exception {
        FragmentActivity main = (FragmentActivity) TestSupport.launch().get();
        click(main.findViewById(R.id.layout_catalog));
        // Tag "2" is the catalog tab and page 0 its first book, as in CatalogTest.
        Fragment book = main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        RecyclerView list = book.getView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null);
        // Child 0 is the first section; opening it exposes the subsection, whose tap adds hymn
        // rows 2 and 3.
        click(list.getChildAt(0));
        click(list.getChildAt(rows(list).indexOf("颂赞父神")));
        TestSupport.layoutTall(list);
        return list;
    }

    private RecyclerView myList(FragmentActivity main, int id) {
        // Tag "4" is the My tab's fragment; it exists only after layout_my has been clicked.
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("4");
        return my.getView().findViewById(id);
    }

    @Test
    public void playerDownloadsTheAudioIntoTheAudioFolder() throws Exception {
        downloadFromPlayer();
        // getRealFiles stays null until the download finishes, so this polls for completion.
        idleUntil(() -> RxDownload.getInstance(app).getRealFiles(audioUrl) != null);
        assertEquals(audioFile, RxDownload.getInstance(app).getRealFiles(audioUrl)[0]);
        assertEquals(AUDIO_SIZE, audioFile.length());
        DownloadRecord record = records().get(0);
        assertEquals("1", record.getExtra4());
        // Both extras hold "1", matching the book and number the player was opened with.
        assertEquals("1", record.getExtra5());
    }

    @Test
    public void catalogRowDownloadsUploadedHymnsOnly() throws Exception {
        RecyclerView list = catalogWithHymnRows();
        View uploaded = list.getChildAt(2).findViewById(R.id.iv_download);
        View notUploaded = list.getChildAt(3).findViewById(R.id.iv_download);

        click(notUploaded);
        // A hymn that is not uploaded still hides its icon, but only shows the toast and records
        // nothing.
        idleUntil(() -> notUploaded.getVisibility() == View.GONE);
        assertEquals("抱歉，这首诗歌暂未上传", ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());

        click(uploaded);
        idleUntil(() -> uploaded.getVisibility() == View.GONE);
        assertEquals("下载开始", ShadowToast.getTextOfLatestToast());
        assertEquals(audioUrl, records().get(0).getUrl());
        assertEquals("荣耀归于父神", records().get(0).getSaveName());
    }

    @Test
    public void downloadWithoutPermissionLeavesIconAndStartsNothing() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DataUtil.packDataBase(app);
        View playerIcon = TestSupport.openPlayer(1, "1").findViewById(R.id.iv_download);
        idleUntil(() -> playerIcon.getVisibility() == View.VISIBLE);
        click(playerIcon);
        View rowIcon = catalogWithHymnRows().getChildAt(2).findViewById(R.id.iv_download);
        click(rowIcon);
        settle();
        // A second tap with network-state permission also denied must leave things unchanged as
        // well.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        click(rowIcon);
        settle();
        assertEquals(View.VISIBLE, playerIcon.getVisibility());
        assertEquals(View.VISIBLE, rowIcon.getVisibility());
        // Without permission neither icon hides and no record is created.
        assertTrue(records().isEmpty());
    }

    @Test
    public void busUnsubscribesOnlyTheGivenSubscriber() {
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        MyFragment one = new MyFragment();
        RxBus.getDefault().addDispose(one, first);
        // Disposables are grouped by subscriber object, so two distinct MyFragment instances keep
        // separate groups.
        RxBus.getDefault().addDispose(new MyFragment(), second);
        RxBus.getDefault().unSubscribe(one);
        assertTrue(first.isDisposed());
        assertFalse(second.isDisposed());
    }

    @Test
    public void downloadsTabListsFinishedRecordOpensPlayerAndDeletes() throws Exception {
        downloadFromPlayer();
        idleUntil(() -> RxDownload.getInstance(app).getRealFiles(audioUrl) != null);
        FragmentActivity main = (FragmentActivity) TestSupport.launch().get();
        click(main.findViewById(R.id.layout_my));
        RecyclerView finished = myList(main, R.id.rv_finished);
        idleUntil(() -> finished.getAdapter().getItemCount() == 1);
        TestSupport.layoutTall(finished);
        View row = finished.getChildAt(0);
        assertEquals("荣耀归于父神", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // A finished download is listed only under finished, never under downloading.
        assertEquals(0, myList(main, R.id.rv_downloading).getAdapter().getItemCount());

        click(row.findViewById(R.id.item_layout));
        // The row's tap opens the player with the book and number kept in the record.
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayControlActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("catalog", 0));
        assertEquals("1", player.getStringExtra("number"));

        click(row.findViewById(R.id.btn_delete));
        assertEquals(0, finished.getAdapter().getItemCount());
        assertTrue(records().isEmpty());
        assertFalse(audioFile.exists());
        // Deleting removes the list row, the record and the file together, so getRealFiles returns
        // null again.
        assertNull(RxDownload.getInstance(app).getRealFiles(audioUrl));
    }

    /** Waits until the download in row index of the downloading list runs, then taps it to pause. */
    private void pauseRow(RecyclerView downloading, int index) throws Exception {
        // The list must hold index+1 rows before the row at index can be laid out and read.
        idleUntil(() -> downloading.getAdapter().getItemCount() == index + 1);
        TestSupport.layoutTall(downloading);
        View row = downloading.getChildAt(index);
        TextView status = row.findViewById(R.id.tv_status);
        // The row is tapped only while running, so the tap pauses rather than starts it.
        idleUntil(() -> "下载中...".equals(status.getText().toString()));
        click(row.findViewById(R.id.item_layout));
        idleUntil(() -> "已暂停".equals(status.getText().toString()));
    }

    @Test
    public void pausedDownloadCompletesWhenStartedAgainAndReusedRowKeepsItsOwn() throws Exception {
        FragmentActivity main = (FragmentActivity) TestSupport.launch().get();
        click(main.findViewById(R.id.layout_my));
        RecyclerView downloading = myList(main, R.id.rv_downloading);
        downloadFromPlayer();
        pauseRow(downloading, 0);
        // A paused download has produced no real file yet.
        assertNull(RxDownload.getInstance(app).getRealFiles(audioUrl));
        downloadFromPlayer("3");
        pauseRow(downloading, 1);

        // hymn 1 completes, and hymn 3 moves up into the row that showed hymn 1
        click(downloading.getChildAt(0).findViewById(R.id.item_layout));
        RecyclerView finished = myList(main, R.id.rv_finished);
        idleUntil(() -> finished.getAdapter().getItemCount() == 1);
        // The completed hymn leaves the downloading list, leaving hymn 3 alone.
        assertEquals(1, downloading.getAdapter().getItemCount());
        assertEquals(AUDIO_SIZE, audioFile.length());
        TestSupport.layoutTall(downloading);
        TestSupport.layoutTall(finished);
        click(finished.getChildAt(0).findViewById(R.id.btn_delete));
        settle();
        TextView status = downloading.getChildAt(0).findViewById(R.id.tv_status);
        // The row that showed hymn 1 now shows hymn 3 and must keep hymn 3's paused status, not
        // the deleted record's.
        assertEquals("已暂停", status.getText().toString());
    }

    @Test
    public void downloadingListDropsRecordThatFinishedBeforeItsRowWasBound() throws Exception {
        FragmentActivity main = (FragmentActivity) TestSupport.launch().get();
        click(main.findViewById(R.id.layout_my));
        downloadFromPlayer();
        idleUntil(() -> RxDownload.getInstance(app).getRealFiles(audioUrl) != null);
        RecyclerView downloading = myList(main, R.id.rv_downloading);
        DownloadItem item = new DownloadItem();
        item.record = records().get(0);
        ((DownloadAdapter) downloading.getAdapter()).addAll(List.of(item));
        TestSupport.layoutTall(downloading);
        // Binding such a row must remove it, emptying the list.
        idleUntil(() -> downloading.getAdapter().getItemCount() == 0);
    }
}
