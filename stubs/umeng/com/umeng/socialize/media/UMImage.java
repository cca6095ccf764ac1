/* Stand-in for the Umeng share SDK (com.umeng.socialize), a closed sign-in and share service that is
 * not rebuilt here: it hands the web page to the platform app by an intent and reports what happened. */
package com.umeng.socialize.media;

import android.content.Context;

/** A thumbnail from a drawable resource. */
public class UMImage {
    public final Context context;
    public final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
