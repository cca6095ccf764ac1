/*
 * Holds a download record together with the Disposable of its RxJava subscription.
 */
package com.privavan.hymn.mvp.model;

import io.reactivex.disposables.Disposable;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadItem {
    public DownloadRecord record;
    public Disposable disposable;
}
