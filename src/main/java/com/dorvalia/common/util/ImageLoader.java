package com.dorvalia.common.util;

import android.widget.ImageView;

public class ImageLoader {

    // Local resources need no request queue: set them straight away.
    public static void load(int resId, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
