package com.dorvalia.decision.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class AnimationUtil {

    /**
     * Turns the view by degrees and scales it by scale, both about its centre, over ms
     * milliseconds; the end state stays.
     */
    public static void executeFingerAnim(View view, float degrees, float scale, int ms) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new RotateAnimation(0, degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(ms);
        set.setFillAfter(true);
        view.startAnimation(set);
    }
}
