/*
 * Opens in-app web screens by building an explicit Intent for one of two web view activities, with
 * an optional Bundle under the BUNDLE key. redirect2Web packs a title and a URL into a new Bundle
 * and always takes the X5 route.
 */
package com.dorvalia.decision.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvalia.common.util.BasicWebUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.activity.ActivityWebView;
import com.dorvalia.common.view.activity.ActivityWebViewX5;
import com.dorvalia.decision.Constant;

public class WebUtil extends BasicWebUtil {

    public static void redirect2WebLocal(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, ActivityWebView.class);
            // With a null bundle the screen starts with no extra under that key.
            if (null != bundle) {
                intent.putExtra(Constant.IntentKeys.BUNDLE, bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(context, "加载失败！");
        }
    }

    public static void redirect2WebX5(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, ActivityWebViewX5.class);
            if (null != bundle) {
                intent.putExtra(Constant.IntentKeys.BUNDLE, bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(context, "加载失败！");
        }
    }

    /**
     * The title and url go under the TITLE and WEB_URL keys of a fresh Bundle, which is passed to
     * redirect2WebX5, so a failure here shows the same toast.
     */
    public static void redirect2Web(Context context,String title,String url){
        Bundle bundle = new Bundle();
        bundle.putString(Constant.IntentKeys.TITLE,title);
        bundle.putString(Constant.IntentKeys.WEB_URL,url);
        redirect2WebX5(context,bundle);
    }

}
