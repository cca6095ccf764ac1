/* Stand-in for RxDownload (zlc.season.rxdownload2), which no registry here serves: only the members
 * this app calls, written from its calls; it downloads for real over HTTP. */
package zlc.season.rxdownload2.function;

import android.util.Log;

import io.reactivex.disposables.Disposable;

public class Utils {

    public static boolean empty(String string) {
        return string == null || string.isEmpty();
    }

    public static void log(String message) {
        Log.d("RxDownload", message);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
