package com.dorvalia.common;

public class BasicConfig {

    // Prefix of the log tags.
    public static String APP_TAG = "dorvalia_";
}
