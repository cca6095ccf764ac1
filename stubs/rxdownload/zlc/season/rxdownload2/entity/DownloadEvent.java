/* Stand-in for RxDownload (zlc.season.rxdownload2), which no registry here serves: only the members
 * this app calls, written from its calls; it downloads for real over HTTP. */
package zlc.season.rxdownload2.entity;

/** One state change of a download, with its progress and, when it failed, the error. */
public class DownloadEvent {
    private final int flag;
    private final DownloadStatus downloadStatus;
    private final Throwable error;

    public DownloadEvent(int flag, DownloadStatus downloadStatus, Throwable error) {
        this.flag = flag;
        this.downloadStatus = downloadStatus;
        this.error = error;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public Throwable getError() {
        return error;
    }
}
