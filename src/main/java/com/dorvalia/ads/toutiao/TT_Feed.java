/*
 * Requests a batch of feed ads and hands them to the caller as a list of wrapped beans. Each
 * LoadTTFeed call runs TTManagerHolder.doInit, creates a new ad-native client and asks for
 * permissions. It then loads ad_nums ads with a fixed 640x320 image size; on success each ad is
 * wrapped in a TT_FeedBean and the list is passed to onFeedLoad.
 */
package com.dorvalia.ads.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorvalia.ads.tencent.isdk.api.bean.API_TT_FeedBean;
import com.dorvalia.ads.tencent.isdk.api.ttfeed.Feed_API_TT;
import com.dorvalia.ads.toutiao.bean.TT_FeedBean;

import java.util.ArrayList;
import java.util.List;

public class TT_Feed extends Feed_API_TT {

    private TTAdNative mTTAdNative;
    private ArrayList<API_TT_FeedBean> tt_feedBeans = new ArrayList<>();

    //Feed 流
    public void LoadTTFeed(Context context, String appId, String codeId, int ad_nums, boolean isDebug, final TTFeedListener listener) {

        TTManagerHolder.doInit(context, appId, isDebug);

        mTTAdNative = TTManagerHolder.get().createAdNative(context.getApplicationContext());
        TTManagerHolder.get().requestPermissionIfNecessary(context);

        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(ad_nums)
                .build();

        //加载广告
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code,message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {

                if (ads == null || ads.isEmpty()) {
                    // A null or empty result is reported as an error with code 0 rather than as an
                    // empty list.
                    listener.onError(0,"没有广告");
                    return;
                }
                // The same list object is cleared and refilled on each load, so a list handed out
                // earlier changes when a later load succeeds.
                tt_feedBeans.clear();
                for(int i=0;i<ads.size();i++){
                    tt_feedBeans.add(new TT_FeedBean(ads.get(i)));
                }

                listener.onFeedLoad(tt_feedBeans);
            }
        });
    }
}
