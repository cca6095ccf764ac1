/* Stand-in for RxDownload (zlc.season.rxdownload2), which no registry here serves: only the members
 * this app calls, written from its calls; it downloads for real over HTTP. */
package zlc.season.rxdownload2.entity;

/** The states of a download, as its events carry them. */
public class DownloadFlag {
    public static final int NORMAL = 9990;
    public static final int WAITING = 9991;
    public static final int STARTED = 9992;
    public static final int PAUSED = 9993;
    public static final int COMPLETED = 9995;
    public static final int FAILED = 9996;
    public static final int DELETED = 9999;
}
