package com.dorvalia.ads.tencent.isdk.api.bean;

/**
 * A feed ad handed back by Feed_API_TT.
 */
public abstract class API_TT_FeedBean {
}
