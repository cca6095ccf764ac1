/* Stand-in for the code19 Android utility library (com.code19.library), which no registry here
 * serves: only the members this app calls, written from its calls. */
package com.code19.library;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** Whether the package manager knows an installed package of that name. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
