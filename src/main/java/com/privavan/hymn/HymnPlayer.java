/*
 * Wraps a single MediaPlayer whose state is tracked by mUrl and mPrepared. Passing a new URL to
 * playOrPause resets the player and prepares it asynchronously. The prepared callback then sets
 * the flag, starts playback and notifies the optional listener. Until preparation finishes, the
 * queries return 0 and seek does nothing, so no call reaches a player that is still preparing.
 */
package com.privavan.hymn;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one hymn's audio with Android's MediaPlayer: the first playOrPause prepares the URL and
 * starts it, later calls toggle between pause and play.
 */
public class HymnPlayer {

    private final Context mContext;
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private String mUrl;
    /**
     * True only once the current URL has finished preparing; set back to false each time a
     * different URL arrives.
     */
    private boolean mPrepared;

    public HymnPlayer(Context context) {
        mContext = context;
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Playback starts as soon as preparation completes, so the caller's listener always
        // receives a player that is already started.
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
        });
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void playOrPause(String url) {
        if (url == null) {
            return;
        }
        // The first call, or any different URL, starts again from reset. The same URL while it is
        // still preparing matches neither branch and is ignored.
        if (!url.equals(mUrl)) {
            mUrl = url;
            mPrepared = false;
            try {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(mContext, Uri.parse(url));
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mPrepared) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public long duration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public long position() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seek(long position) {
        if (mPrepared) {
            // Narrowed to int because MediaPlayer.seekTo takes an int number of milliseconds.
            mMediaPlayer.seekTo((int) position);
        }
    }

    public void release() {
        mMediaPlayer.release();
    }
}
