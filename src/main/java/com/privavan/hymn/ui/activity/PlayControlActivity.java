/*
 * Plays one hymn, chosen by the catalog and number intent extras, and shows its pictures. It also
 * lets the user download the audio or share a link to it. onCreate loads the title, sets up the
 * toolbar, seek bar and HymnPlayer, then calls getHymnInfo. That call stores musicUrl, which both
 * play/pause and download use, and makes both controls clickable. While audio plays,
 * mUpdateProgress copies the player position into the seek bar. Every subscription goes into
 * mCompositeDisposable.
 */
package com.privavan.hymn.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.code19.library.DensityUtil;
import com.privavan.hymn.HymnApp;
import com.privavan.hymn.HymnPlayer;
import com.privavan.hymn.R;
import com.privavan.hymn.api.Api;
import com.privavan.hymn.api.model.ShareInfo;
import com.privavan.hymn.mvp.model.event.DownloadEvent;
import com.privavan.hymn.ui.BaseActivity;
import com.privavan.hymn.ui.adapter.ImageAdapter;
import com.privavan.hymn.utils.HymnUtils;
import com.privavan.hymn.utils.RxBus;
import com.privavan.hymn.widget.PlayPauseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;

public class PlayControlActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.seek_song_touch)
    SeekBar mSeekBar;

    @BindView(R.id.play_pause)
    PlayPauseView mPlayPauseView;

    @BindView(R.id.iv_download)
    ImageView mDownloadImage;

    private ImageAdapter mImageAdapter;

    /**
     * Defaults to 0 when the activity starts without extras; it is passed to the repository calls
     * and stored with downloads.
     */
    private int catalog;
    private String number;
    private RxDownload mRxDownload;

    private HymnPlayer mHymnPlayer;
    /**
     * Null until getHymnInfo succeeds; the click handlers read it as it stands at that moment.
     */
    String musicUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_control);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            catalog = bundle.getInt("catalog");
            number = bundle.getString("number");
            // The title arrives asynchronously, and onDownloadClick later uses it as the save
            // name.
            mCompositeDisposable.add(HymnUtils.getHymnName(catalog, number)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((name) -> mToolbar.setTitle(name)));
        }

        mToolbar.inflateMenu(R.menu.menu_share);
        mToolbar.setNavigationOnClickListener(view -> finish());
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_share) {
                getShareInfo(catalog, number);
            }
            return true;
        });

        // Adds 36 dp, converted to pixels, of top padding to the bar.
        mSeekBar.setPadding(0, DensityUtil.dip2px(HymnApp.getContext(), 36), 0, 0);
        // Fills the secondary progress to the bar's current max; the prepared listener later
        // replaces that max with the track duration.
        mSeekBar.setSecondaryProgress(mSeekBar.getMax());
        mRxDownload = RxDownload.getInstance(getApplicationContext());

        mHymnPlayer = new HymnPlayer(getApplicationContext());
        mHymnPlayer.setOnPreparedListener((mp) -> {
            // Progress shares its unit with the player's duration, position() and seek(), so no
            // conversion is needed anywhere.
            mSeekBar.setMax((int) mHymnPlayer.duration());
            mSeekBar.setVisibility(View.VISIBLE);
        });
        mPlayPauseView.Pause();
        setSeekBarListener();

        getHymnInfo();
    }

    private void getHymnInfo() {
        // Asks for network-state permission first; a denial throws inside doOnNext, so the error
        // ends up in printStackTrace and no fetch is made.
        Disposable disposable = RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_NETWORK_STATE)
                .doOnNext(granted -> {
                    if (!granted) {
                        throw new RuntimeException("no permission");
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(granted -> Api.getHymnRepository()
                        .getHymnInfo(number, catalog))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(data -> {
                    // A non-200 code or missing data shows a toast saying the hymn has not been
                    // uploaded yet and closes the activity; returning false stops the chain before
                    // the map.
                    if (data.code != 200 || data.data == null) {
                        Toast.makeText(HymnApp.getContext(), "抱歉，这首诗歌暂未上传", Toast.LENGTH_SHORT).show();
                        finish();
                        return false;
                    }
                    return true;
                })
                .map(data -> data.data)
                .subscribe(result -> {
                            musicUrl = result.voiceUrl;
                            // The download icon shows only when RxDownload has no local file for
                            // this URL.
                            mDownloadImage.setVisibility(mRxDownload.getRealFiles(musicUrl) == null ? View.VISIBLE : View.GONE);
                            mPlayPauseView.setClickable(true);
                            mDownloadImage.setClickable(true);
                            initImageData(result.pictureList);
                        }
                        , Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    private void getShareInfo(int catalog, String number) {
        // Unlike getHymnInfo, a non-200 reply is dropped silently and nothing is shown.
        Disposable disposable = Api.getHymnRepository()
                .getShareInfo(number, catalog)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(data -> data.code == 200 && data.data != null)
                .map(data -> data.data)
                .subscribe(this::share, Throwable::fillInStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Opens a chooser for plain text, with the hymn name as subject and the share URL as body. It
     * returns false if starting it throws; the subscriber in getShareInfo discards the result.
     */
    private boolean share(ShareInfo shareInfo) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.hymnName);
            intent.putExtra(Intent.EXTRA_TEXT, shareInfo.shareUrl);
            startActivity(Intent.createChooser(intent, null));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setSeekBarListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
                mSeekBar.setProgress(progress);
                if (isFromUser) {
                    // A user drag cancels the periodic updater so it does not pull the thumb back.
                    // It starts again when the drag ends.
                    mSeekBar.removeCallbacks(mUpdateProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to where the drag ended, then restarts the updater 10 ms later.
                mHymnPlayer.seek(seekBar.getProgress());
                mSeekBar.postDelayed(mUpdateProgress, 10);
            }
        });
    }

    /**
     * Reposts itself every 50 ms while the player is playing. The first run it sees with playback
     * stopped ends the loop, which is how a pause stops the updates.
     */
    private Runnable mUpdateProgress = new Runnable() {
        public void run() {
            if (mHymnPlayer.isPlaying()) {
                long position = mHymnPlayer.position();
                mSeekBar.setProgress((int) position);
                mSeekBar.postDelayed(mUpdateProgress, 50);
            } else {
                mSeekBar.removeCallbacks(this);
            }
        }
    };

    @OnClick(R.id.play_pause)
    public void onPlayPauseClick() {
        // Requests the wake-lock permission; a denial throws, and the subscriber has no error
        // handler.
        Disposable disposable = RxPermissions.getInstance(this)
                .request(Manifest.permission.WAKE_LOCK)
                .doOnNext(granted -> {
                    if (!granted) {
                        throw new RuntimeException("no permission");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    // Sets the icon to the state after the toggle: a playing player shows the
                    // paused icon, then playOrPause pauses it. The updater posted 10 ms later then
                    // runs or stops according to the new state.
                    if (mHymnPlayer.isPlaying()) {
                        setPlayPauseButton(false);
                    } else {
                        setPlayPauseButton(true);
                    }
                    mHymnPlayer.playOrPause(musicUrl);
                    mSeekBar.postDelayed(mUpdateProgress, 10);
                });
        mCompositeDisposable.add(disposable);
    }

    @OnClick(R.id.iv_download)
    public void onDownloadClick() {
        // The toolbar title serves as the file name, so it depends on the title lookup in
        // onCreate.
        start(musicUrl, mToolbar.getTitle().toString());
    }

    private void setPlayPauseButton(boolean isPlay) {
        if (isPlay) {
            mPlayPauseView.Play();
        } else {
            mPlayPauseView.Pause();
        }
    }

    private void initImageData(String resource) {
        // A null or empty list leaves the RecyclerView without an adapter, so no pictures appear.
        if (TextUtils.isEmpty(resource)) {
            return;
        }
        // The value is a comma-separated list; for example, "a.jpg,b.jpg" gives two rows.
        String[] data = resource.split(",");

        //初始化
        mImageAdapter = new ImageAdapter(this);
        //指定RecyclerView的输出类型
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置RecyclerView适配器
        mRecyclerView.setAdapter(mImageAdapter);
        //添加数据
        mImageAdapter.addAll(Arrays.asList(data));
        //set photo click listener
        mImageAdapter.setOnPhotoClickListener((view, position) -> {

            // Passes the gallery every path, the tapped index, and the tapped view's screen
            // position and size.
            List<String> uris = mImageAdapter.getCurrentPhotoPaths();
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            GalleryActivity.newInstance(this, mToolbar.getTitle().toString(),
                    uris, position, location, view.getWidth(), view.getHeight());
        });
    }

    private void start(String url, String saveName) {
        // Stores catalog and number as strings in extra4 and extra5 of the download record.
        DownloadBean downloadBean = new DownloadBean.Builder(url)
                .setSaveName(saveName)
                .setExtra4(String.valueOf(this.catalog))
                .setExtra5(number)
                .build();

        // Needs storage-write permission; a denial throws and the error is only printed.
        mCompositeDisposable.add(RxPermissions.getInstance(getApplicationContext())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(granted -> {
                    if (!granted) {
                        throw new RuntimeException("no permission");
                    }
                }).observeOn(Schedulers.io())
                .compose(mRxDownload.transformService(downloadBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> {
                    // Posts a DownloadEvent carrying the URL, hides the download icon and shows a
                    // "download started" toast.
                    RxBus.getDefault().post(new DownloadEvent(url));
                    mDownloadImage.setVisibility(View.GONE);
                    Toast.makeText(this, "下载开始", Toast.LENGTH_SHORT).show();
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the queued updater before releasing the player, so no pending run calls it after
        // release.
        mSeekBar.removeCallbacks(mUpdateProgress);
        mHymnPlayer.release();
    }

    /**
     * catalog is stored under the "catalog" key that onCreate reads.
     */
    public static void newInstance(Context context, int catalog, String number) {
        // onCreate reads the "number" extra back the same way; if either extra is missing, the
        // field keeps its default.
        Intent intent = new Intent(context, PlayControlActivity.class);
        intent.putExtra("catalog", catalog);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }
}
