package com.dorvalia.decision.net;

public class NetAddress {
    // The one host setting: the config server (the stub server of stubs/ listens here)
    public static String HOST = "http://localhost:18765";

    public static String AD_CONFIG = HOST + "/ad_config.json";
    public static String PUSH_CONFIG = HOST + "/push_config.json";
}
