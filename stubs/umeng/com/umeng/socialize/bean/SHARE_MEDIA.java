/* Stand-in for the Umeng share SDK (com.umeng.socialize), a closed sign-in and share service that is
 * not rebuilt here: it hands the web page to the platform app by an intent and reports what happened. */
package com.umeng.socialize.bean;

/** Share platforms, each with the package of the app that takes its shares. */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    public final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
