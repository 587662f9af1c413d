/*
 * Draws the options as equal pie sectors with their labels, and spins the whole view through its
 * rotation property to pick one at random. setOptions replaces the list and redraws. spin() picks
 * the target index first, animates toward the angle that brings that sector to the top, and
 * reports the same index through IWheel.onStop when the animation ends. isSpinning holds for the
 * run of one animation and blocks further spins.
 */
package com.dorvalia.decision.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A wheel of equal sectors, one per option. Sector i is centred i sectors clockwise from the top,
 * where the pointer is; spin() turns the wheel and stops with a random sector under the pointer.
 */
public class ViewWheel extends View {

    private static final int[] COLORS = {0xFFFF7A45, 0xFF4A90E2, 0xFF52C41A, 0xFFFAAD14, 0xFF9254DE, 0xFF13C2C2};

    private List<String> options = new ArrayList<>();
    private Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private boolean isSpinning;
    private IWheel iWheel;

    public ViewWheel(Context context) {
        this(context, null);
    }

    public ViewWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOptions(List<String> options) {
        // The list is stored as given, not copied, and onDraw reads it on every draw.
        this.options = options;
        invalidate();
    }

    public void setIWheel(IWheel iWheel) {
        this.iWheel = iWheel;
    }

    public boolean isSpinning() {
        return isSpinning;
    }

    /**
     * Five whole turns plus the way to the target, about 2.5 s, slowing down at the end.
     */
    public void spin() {
        // An empty list would also make nextInt(0) throw, so both cases return without animating.
        if (isSpinning || options.isEmpty()) {
            return;
        }
        isSpinning = true;
        final int target = new Random().nextInt(options.size());
        float sweep = 360F / options.size();
        // Sector i needs a clockwise rotation of -i * sweep modulo 360. For example, 4 options and
        // target 2 give sweep 90 and to = 2160 - 180 = 1980, which is 180 mod 360, moving sector 2
        // from the bottom to the top. Reducing from below 360 keeps each run between about four
        // and six turns.
        float from = getRotation() % 360;
        float to = 360 * 6 - target * sweep;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", from, to);
        animator.setDuration(2500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the callback, so onStop may call spin() again.
                isSpinning = false;
                if (iWheel != null) {
                    iWheel.onStop(target);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = options.size();
        if (size == 0) {
            return;
        }
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        float radius = Math.min(cx, cy);
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360F / size;
        for (int i = 0; i < size; i++) {
            // Colours repeat; an odd last sector next to the first takes the third colour.
            int color = COLORS[i % COLORS.length];
            // With 7 options the last index 6 maps to the first colour again and would touch
            // sector 0, so it takes COLORS[2].
            if (i == size - 1 && i % COLORS.length == 0 && i > 0) {
                color = COLORS[2];
            }
            sectorPaint.setColor(color);
            // Canvas angles start at three o'clock and go clockwise, so -90 is the top, and
            // subtracting half a sweep centres sector i on i * sweep.
            canvas.drawArc(rect, -90 + i * sweep - sweep / 2, sweep, true, sectorPaint);
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            String text = options.get(i);
            if (text.length() > 6) {
                text = text.substring(0, 6) + "…";
            }
            canvas.drawText(text, cx, cy - radius * 0.6F, textPaint);
            canvas.restore();
        }
    }

    public interface IWheel {
        void onStop(int index);
    }
}
