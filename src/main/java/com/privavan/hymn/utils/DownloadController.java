/*
 * Drives a download button's status label from download events, with one state object for each
 * DownloadFlag value. setEvent maps the event's flag to a new state, setState stores it and at
 * once writes its text into the TextView, and handleClick asks the current state which Callback
 * action to run. The controller starts in Normal, so clicks work before any event arrives.
 */
package com.privavan.hymn.utils;

import android.widget.TextView;

import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;

public class DownloadController {
    private DownloadState mState;
    private TextView mStatus;

    public DownloadController(TextView status) {
        this.mStatus = status;
        setState(new Normal());
    }

    public void setState(DownloadState state) {
        this.mState = state;
        mState.setText(mStatus);
    }

    public void setEvent(DownloadEvent event) {
        int flag = event.getFlag();
        // A flag not listed here leaves the current state and label unchanged.
        switch (flag) {
            case DownloadFlag.NORMAL:
                setState(new Normal());
                break;
            case DownloadFlag.WAITING:
                setState(new Waiting());
                break;
            case DownloadFlag.STARTED:
                setState(new Started());
                break;
            case DownloadFlag.PAUSED:
                setState(new Paused());
                break;
            case DownloadFlag.COMPLETED:
                setState(new Completed());
                break;
            case DownloadFlag.DELETED:
                setState(new Deleted());
                break;
            case DownloadFlag.FAILED:
                setState(new Failed());
                break;
        }
    }

    /**
     * Normal, Paused, Failed and Deleted start the download, Waiting and Started pause it, and
     * Completed calls open.
     */
    public void handleClick(Callback callback) {
        mState.handleClick(callback);
    }




    /**
     * Implemented by the caller; the controller only chooses which of these to call and does no
     * download work itself.
     */
    public interface Callback {
        void startDownload();

        void pauseDownload();

        void open();
    }

    /**
     * The package-private constructor and abstract methods mean new states can only be declared in
     * this package, though the nested ones can be named and passed from anywhere.
     */
    public abstract static class DownloadState {
        DownloadState() {
        }

        abstract void handleClick(Callback callback);

        abstract void setText(TextView status);
    }
    public static class Normal extends DownloadState {
        void setText(TextView status) {
            // Normal shows an empty label, so the idle button carries no status text.
            status.setText("");
        }

        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Waiting extends DownloadState {
        void setText(TextView status) {
            status.setText("等待中...");
        }

        void handleClick(Callback callback) {
            callback.pauseDownload();
        }
    }

    public static class Started extends DownloadState {
        void setText(TextView status) {
            status.setText("下载中...");
        }

        void handleClick(Callback callback) {
            callback.pauseDownload();
        }
    }

    public static class Paused extends DownloadState {
        void setText(TextView status) {
            status.setText("已暂停");
        }

        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Failed extends DownloadState {
        void setText(TextView status) {
            status.setText("下载失败");
        }

        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }

    public static class Completed extends DownloadState {
        void setText(TextView status) {
            status.setText("下载已完成");
        }

        void handleClick(Callback callback) {
            callback.open();
        }
    }

    public static class Deleted extends DownloadState {
        void setText(TextView status) {
            status.setText("下载已取消");
        }

        void handleClick(Callback callback) {
            callback.startDownload();
        }
    }
}
