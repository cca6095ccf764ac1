/* Stand-in for RxDownload (zlc.season.rxdownload2), which no registry here serves: only the members
 * this app calls, written from its calls; it downloads for real over HTTP. */
package zlc.season.rxdownload2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * Downloads files over HTTP in the background into the default save path. Records are kept in
 * SharedPreferences, so they outlive the process; each URL has a stream of state events.
 */
public class RxDownload {

    /**
     * Records are kept as one JSON list in SharedPreferences under the key "records", and each
     * flag change rewrites the whole list; the library keeps its records in an SQLite database
     * instead.
     */
    private static final String STORE = "rxdownload_records";
    private static RxDownload sInstance;

    private final SharedPreferences mStore;
    private final Gson mGson = new Gson();
    private final Map<String, DownloadRecord> mRecords = new LinkedHashMap<>();
    private final Map<String, DownloadStatus> mStatus = new HashMap<>();
    private final Map<String, BehaviorSubject<DownloadEvent>> mSubjects = new HashMap<>();
    private final Set<String> mRunning = new HashSet<>();
    private final Set<String> mStopped = new HashSet<>();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private String mDefaultSavePath;

    private RxDownload(Context context) {
        mStore = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        // The default save path here is the app's private files folder, unlike the library, which
        // defaults to the public Downloads folder.
        mDefaultSavePath = context.getFilesDir().getAbsolutePath();
        List<DownloadRecord> records = mGson.fromJson(mStore.getString("records", "[]"),
                new TypeToken<List<DownloadRecord>>() {}.getType());
        for (DownloadRecord record : records) {
            // A download that was running when the process ended counts as paused.
            if (record.getFlag() != DownloadFlag.COMPLETED) {
                record.setFlag(DownloadFlag.PAUSED);
            }
            mRecords.put(record.getUrl(), record);
        }
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxDownload(context.getApplicationContext());
        }
        return sInstance;
    }

    public RxDownload defaultSavePath(String savePath) {
        mDefaultSavePath = savePath;
        return this;
    }

    /** Starts the bean's download for each upstream item, and passes the item on. */
    public <Upstream> ObservableTransformer<Upstream, Object> transformService(DownloadBean bean) {
        return upstream -> upstream.map(item -> {
            start(bean.getUrl(), bean.getSaveName(), bean.getExtra4(), bean.getExtra5());
            return item;
        });
    }

    /** Starts (again) the download of url for each upstream item, keeping its record's extras. */
    public <Upstream> ObservableTransformer<Upstream, Object> transformService(String url, String saveName) {
        return upstream -> upstream.map(item -> {
            start(url, saveName, null, null);
            return item;
        });
    }

    public Observable<String> pauseServiceDownload(String url) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                DownloadRecord record = mRecords.get(url);
                if (record != null && record.getFlag() != DownloadFlag.COMPLETED) {
                    mStopped.add(url);
                    if (!mRunning.contains(url)) {
                        update(record, DownloadFlag.PAUSED, null);
                    }
                }
            }
            return url;
        });
    }

    /** Stops the download of url and forgets its record; deleteFile also removes the file. */
    public Observable<String> deleteServiceDownload(String url, boolean deleteFile) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                DownloadRecord record = mRecords.remove(url);
                if (record != null) {
                    mStopped.add(url);
                    if (deleteFile) {
                        //noinspection ResultOfMethodCallIgnored
                        file(record).delete();
                    }
                    update(record, DownloadFlag.DELETED, null);
                }
            }
            return url;
        });
    }

    /** The downloaded file of url, or null until its download has completed. */
    public synchronized File[] getRealFiles(String url) {
        DownloadRecord record = mRecords.get(url);
        if (record == null || record.getFlag() != DownloadFlag.COMPLETED || !file(record).exists()) {
            return null;
        }
        return new File[]{file(record)};
    }

    /** The state of url's download now and at each change, on the main thread. */
    public synchronized Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return subject(url).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<DownloadRecord>> getTotalDownloadRecords() {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                return new ArrayList<>(mRecords.values());
            }
        });
    }

    private synchronized void start(String url, String saveName, String extra4, String extra5) {
        DownloadRecord record = mRecords.get(url);
        if (record == null) {
            record = new DownloadRecord();
            record.setUrl(url);
            mRecords.put(url, record);
        }
        if (saveName != null) {
            record.setSaveName(saveName);
        }
        if (extra4 != null) {
            record.setExtra4(extra4);
        }
        if (extra5 != null) {
            record.setExtra5(extra5);
        }
        record.setSavePath(mDefaultSavePath);
        mStopped.remove(url);
        if (record.getFlag() == DownloadFlag.COMPLETED && file(record).exists() || mRunning.contains(url)) {
            return;
        }
        update(record, DownloadFlag.WAITING, null);
        mRunning.add(url);
        DownloadRecord job = record;
        mExecutor.execute(() -> download(job));
    }

    private void download(DownloadRecord record) {
        String url = record.getUrl();
        File target = file(record);
        // Each run writes the whole file from byte zero into this ".part" file, which
        // FileOutputStream truncates, and renames it only on completion. The library can instead
        // resume a paused download from where it stopped, with ranged requests spread over several
        // threads.
        File part = new File(target.getPath() + ".part");
        int flag;
        Throwable error = null;
        try {
            //noinspection ResultOfMethodCallIgnored
            target.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            progress(record, new DownloadStatus(total < 0, 0, total), DownloadFlag.STARTED);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                // A pause or delete takes effect only between 8 KB reads. A stopped download's
                // ".part" file stays on disk, and the next start begins over from byte zero.
                while (!isStopped(url) && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    progress(record, new DownloadStatus(total < 0, done, total), DownloadFlag.STARTED);
                }
            }
            flag = isStopped(url) ? DownloadFlag.PAUSED : DownloadFlag.COMPLETED;
            if (flag == DownloadFlag.COMPLETED && !part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } catch (IOException e) {
            flag = DownloadFlag.FAILED;
            error = e;
        }
        synchronized (this) {
            mRunning.remove(url);
            if (mRecords.get(url) == record) {
                update(record, flag, error);
            }
        }
    }

    private synchronized boolean isStopped(String url) {
        return mStopped.contains(url);
    }

    private synchronized void progress(DownloadRecord record, DownloadStatus status, int flag) {
        mStatus.put(record.getUrl(), status);
        if (record.getFlag() != flag) {
            record.setFlag(flag);
            save();
        }
        subject(record.getUrl()).onNext(new DownloadEvent(flag, status, null));
    }

    private void update(DownloadRecord record, int flag, Throwable error) {
        record.setFlag(flag);
        save();
        subject(record.getUrl()).onNext(new DownloadEvent(flag, status(record.getUrl()), error));
    }

    private BehaviorSubject<DownloadEvent> subject(String url) {
        BehaviorSubject<DownloadEvent> subject = mSubjects.get(url);
        if (subject == null) {
            DownloadRecord record = mRecords.get(url);
            subject = BehaviorSubject.createDefault(new DownloadEvent(
                    record != null ? record.getFlag() : DownloadFlag.NORMAL, status(url), null));
            mSubjects.put(url, subject);
        }
        return subject;
    }

    private DownloadStatus status(String url) {
        DownloadStatus status = mStatus.get(url);
        return status != null ? status : new DownloadStatus(false, 0, 0);
    }

    private void save() {
        mStore.edit().putString("records", mGson.toJson(new ArrayList<>(mRecords.values()))).apply();
    }

    private static File file(DownloadRecord record) {
        return new File(record.getSavePath(), record.getSaveName());
    }

}
