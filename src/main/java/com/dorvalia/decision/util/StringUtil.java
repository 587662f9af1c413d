package com.dorvalia.decision.util;

import android.graphics.Typeface;
import android.widget.TextView;

public class StringUtil {

    // The app's display typeface (a system one: bold serif)
    public static void changeFont(TextView textView) {
        textView.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
    }
}
