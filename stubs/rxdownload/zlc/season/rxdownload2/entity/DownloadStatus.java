/* Stand-in for RxDownload (zlc.season.rxdownload2), which no registry here serves: only the members
 * this app calls, written from its calls; it downloads for real over HTTP. */
package zlc.season.rxdownload2.entity;

import java.util.Locale;

/** Bytes downloaded of a total; a chunked download has no known total. */
public class DownloadStatus {
    public final boolean isChunked;
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(boolean isChunked, long downloadSize, long totalSize) {
        this.isChunked = isChunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** Such as "42.50%"; a chunked download gives "". */
    public String getPercent() {
        if (isChunked || totalSize <= 0) {
            return "";
        }
        return String.format(Locale.US, "%.2f%%", downloadSize * 100.0 / totalSize);
    }

    /** Such as "1.2 MB/3.4 MB". */
    public String getFormatStatusString() {
        return format(downloadSize) + "/" + (isChunked ? "?" : format(totalSize));
    }

    private static String format(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024));
    }
}
