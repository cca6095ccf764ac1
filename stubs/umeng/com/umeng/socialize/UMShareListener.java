/* Stand-in for the Umeng share SDK (com.umeng.socialize), a closed sign-in and share service that is
 * not rebuilt here: it hands the web page to the platform app by an intent and reports what happened. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
