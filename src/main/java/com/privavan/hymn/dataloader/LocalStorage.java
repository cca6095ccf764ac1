/*
 * Stores the language code under key language in preference file hymn_preference; every query in
 * the loaders filters rows by this value.
 */
package com.privavan.hymn.dataloader;

import com.code19.library.SPUtils;
import com.privavan.hymn.HymnApp;

public class LocalStorage {

    private static final String fileName = "hymn_preference";
    private static final String LANGUAGE = "language";

    public static void setLanguage(String value) {
        SPUtils.setSP(HymnApp.getContext(), fileName, LANGUAGE, value);
    }

    public static String getLanguage() {
        // Returns "gb" when nothing has been stored yet.
        return (String) SPUtils.getSp(HymnApp.getContext(), fileName, LANGUAGE, "gb");
    }

}
