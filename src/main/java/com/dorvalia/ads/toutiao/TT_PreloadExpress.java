/*
 * Splits loading and showing of a native express (feed template) ad into separate calls.
 * LoadTTExpress creates the client once, requests one ad at the given express size, and keeps the
 * first result in ttOb. showExpress then attaches an interaction listener and renders that ad,
 * placing the rendered view into the container on success. bindDislike empties the container when
 * the user picks a dislike reason, and expressDestroy releases the held ad. Load must come before
 * showExpress and bindDislike, since both work on ttOb.
 */
package com.dorvalia.ads.toutiao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvalia.ads.tencent.isdk.api.ttfeed.PreloadExpress_API_TT;

import java.util.List;

public class TT_PreloadExpress extends PreloadExpress_API_TT {

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd ttOb;

    //模板信息流广告方法
    public void LoadTTExpress(Context context, String appId, String codeId, int div_w, int div_h, int ad_nums, boolean isDebug, final TTExpressLoadListener listener) {

        // Only the first call initialises; later calls reuse the client, so a different appId or
        // isDebug passed later has no effect.
        if (mTTAdNative == null) {
            //初始化
            TTManagerHolder.doInit(context, appId, isDebug);
            //创建广告实例
            mTTAdNative = TTManagerHolder.get().createAdNative(context.getApplicationContext());
        }

        //创建广告位
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(div_w, div_h)
                .setAdCount(1)
                .build();
        //请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Reports how many ads came back, though only the first is kept. Each new load
                // replaces ttOb; a load with no ads reports 0 and keeps it.
                listener.onLoad(ads == null ? 0 : ads.size());
                if (ads == null || ads.isEmpty()) return;
                ttOb = ads.get(0);
            }
        });
    }

    /**
     * Works on the ad kept by the last successful load. Calling it again re-renders the same ad
     * and replaces its listener.
     */
    public void showExpress(final ViewGroup container, final TTExpressInteractionListener listener) {

        if(ttOb!=null) {
            ttOb.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    listener.onObClicked(type);
                }

                @Override
                public void onAdShow(View view, int type) {
                    listener.onObShow(type);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    listener.onError(code, msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess();
                    // Existing children are removed first, so the container holds only the
                    // rendered ad view.
                    container.removeAllViews();
                    container.addView(view);
                }
            });
            ttOb.render();
        }else{
            // When no ad has loaded yet, onError is called with code 666 and nothing is rendered.
            listener.onError(666,"TTNativeExpressOb is null");
        }
    }

    public void bindDislike(final FragmentActivity activity, final ViewGroup container) {
        // Before any load, ttOb is null and no dislike callback is attached.
        if(ttOb!=null) {
            ttOb.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing any dislike reason removes the ad view, along with anything else in
                    // the container.
                    container.removeAllViews();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }

            });
        }
    }

    /**
     * The reference stays in ttOb after destroy.
     */
    public void expressDestroy() {
        //及时释放资源
        if(ttOb!=null)
            ttOb.destroy();
    }

}
