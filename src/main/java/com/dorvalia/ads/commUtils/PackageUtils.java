/*
 * Reads app metadata from PackageManager: any installed package's icon rendered into a bitmap, and
 * this app's own label as text.
 */
package com.dorvalia.ads.commUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class PackageUtils {

    /**
     * The app's icon drawn into a bitmap; null when the package is unknown.
     */
    public static Bitmap getAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Drawable drawable = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
            // Some drawables, such as colour drawables, report -1 as their intrinsic size.
            // Clamping to 1 keeps createBitmap from throwing on that, so -1 x -1 becomes a 1 x 1
            // bitmap.
            int w = Math.max(drawable.getIntrinsicWidth(), 1);
            int h = Math.max(drawable.getIntrinsicHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Without bounds the drawable would draw into an empty rect and leave the bitmap
            // transparent.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return bitmap;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        // The label is a CharSequence; String.valueOf turns it into a String.
        return String.valueOf(pm.getApplicationLabel(info));
    }

}
