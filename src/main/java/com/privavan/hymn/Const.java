/*
 * Groups shared constants; Share pairs each share target's label string resource with its icon
 * resource so one enum value can fill a whole row.
 */
package com.privavan.hymn;

public class Const {

    /**
     * Share targets in the order ShareDialogFragment's click positions expect.
     */
    public enum Share {
        WEIXIN(R.string.share_wechat, R.mipmap.ic_share_wechat),
        WEIXIN_CIRCLE(R.string.share_wechat_circle, R.mipmap.ic_share_moments),
        COPY_LINK(R.string.share_copy_link, R.mipmap.ic_share_link);

        /**
         * String resource id shown as the target's name in ShareViewHolder.
         */
        public final int text;
        public final int icon;

        Share(int text, int icon) {
            this.text = text;
            this.icon = icon;
        }
    }
}
