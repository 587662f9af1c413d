package com.dorvalia.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BasicWebUtil {

    // Opens this app's page in an app market, or tells the user there is none.
    public static void jumpMarketRate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showToast(context, "您的手机没有安装应用市场");
            return;
        }
        context.startActivity(intent);
    }
}
