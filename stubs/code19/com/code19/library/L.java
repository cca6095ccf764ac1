/* Stand-in for the code19 Android utility library (com.code19.library), which no registry here
 * serves: only the members this app calls, written from its calls. */
package com.code19.library;

import android.util.Log;

/** Log lines under one tag. */
public class L {

    private static final String TAG = "L";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
