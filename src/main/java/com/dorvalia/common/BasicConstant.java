package com.dorvalia.common;

public class BasicConstant {

    /**
     * Extra keys the library's own screens read; the app's IntentKeys repeats them.
     */
    public static class IntentKeysBase {
        public static final String BUNDLE = "Bundle";
        public static final String TITLE = "title";
        public static final String WEB_URL = "web_url";
    }
}
