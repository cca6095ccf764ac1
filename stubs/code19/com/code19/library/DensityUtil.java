/* Stand-in for the code19 Android utility library (com.code19.library), which no registry here
 * serves: only the members this app calls, written from its calls. */
package com.code19.library;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
