/* Stand-in for the code19 Android utility library (com.code19.library), which no registry here
 * serves: only the members this app calls, written from its calls. */
package com.code19.library;

import android.os.Build;

public class DeviceUtils {

    public static int getBuildVersionSDK() {
        return Build.VERSION.SDK_INT;
    }
}
