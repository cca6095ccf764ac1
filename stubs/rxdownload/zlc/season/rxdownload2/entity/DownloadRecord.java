/* Stand-in for RxDownload (zlc.season.rxdownload2), which no registry here serves: only the members
 * this app calls, written from its calls; it downloads for real over HTTP. */
package zlc.season.rxdownload2.entity;

/** A kept download: where it comes from, where it goes, its extras and its last state. */
public class DownloadRecord {
    private String url;
    private String saveName;
    private String savePath;
    private String extra2;
    private String extra4;
    private String extra5;
    private int flag = DownloadFlag.NORMAL;

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra4() {
        return extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public int getFlag() {
        return flag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
