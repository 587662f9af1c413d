/*
 * Holds one toutiao SDK TTFeedAd as the API_TT_FeedBean type that onFeedLoad lists.
 */
package com.dorvalia.ads.toutiao.bean;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorvalia.ads.tencent.isdk.api.bean.API_TT_FeedBean;

/**
 * Wraps one loaded feed ad.
 */
public class TT_FeedBean extends API_TT_FeedBean {

    private TTFeedAd ttFeedAd;

    public TT_FeedBean(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }
}
