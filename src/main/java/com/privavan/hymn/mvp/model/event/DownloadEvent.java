/*
 * Carries a download url, which is given to the constructor.
 */
package com.privavan.hymn.mvp.model.event;

public class DownloadEvent {
    public String url;

    public DownloadEvent(String url) {
        this.url = url;
    }
}
