/* Stand-in for RxDownload (zlc.season.rxdownload2), which no registry here serves: only the members
 * this app calls, written from its calls; it downloads for real over HTTP. */
package zlc.season.rxdownload2.entity;

/** What to download: the URL, the file name to save it under, and extras kept with its record. */
public class DownloadBean {
    private final String url;
    private String saveName;
    private String extra4;
    private String extra5;

    private DownloadBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getExtra4() {
        return extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public static class Builder {
        private final DownloadBean bean;

        public Builder(String url) {
            bean = new DownloadBean(url);
        }

        public Builder setSaveName(String saveName) {
            bean.saveName = saveName;
            return this;
        }

        public Builder setExtra4(String extra4) {
            bean.extra4 = extra4;
            return this;
        }

        public Builder setExtra5(String extra5) {
            bean.extra5 = extra5;
            return this;
        }

        public DownloadBean build() {
            return bean;
        }
    }
}
