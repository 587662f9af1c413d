package com.dorvalia.ads.util;

public class Constant {

    public static boolean DEBUG = false;

    // The config server; the stub server listens here
    public static String HOST = "http://localhost:18765";

    //开屏配置
    public static String SPLASH_CONFIG = HOST + "/splash_config.json";

}
