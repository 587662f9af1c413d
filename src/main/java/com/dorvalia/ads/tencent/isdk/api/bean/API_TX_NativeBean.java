package com.dorvalia.ads.tencent.isdk.api.bean;

/**
 * A native ad handed back by NativeAPI_TX.
 */
public abstract class API_TX_NativeBean {
}
