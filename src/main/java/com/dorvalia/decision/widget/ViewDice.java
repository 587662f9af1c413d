/*
 * Draws a single die face into the largest square at the view's top-left corner: a white rounded
 * square, then the pips listed for the current face in a 3 x 3 grid. setFace stores the face and
 * invalidates, so the next onDraw picks the pip list for that face.
 */
package com.dorvalia.decision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One die drawn as a white rounded square with the pips of its face (1 to 6).
 */
public class ViewDice extends View {

    // Pip positions on a 3 x 3 grid (column, row), per face.
    private static final int[][][] PIPS = {
            {{1, 1}},
            {{0, 0}, {2, 2}},
            {{0, 0}, {1, 1}, {2, 2}},
            {{0, 0}, {2, 0}, {0, 2}, {2, 2}},
            {{0, 0}, {2, 0}, {1, 1}, {0, 2}, {2, 2}},
            {{0, 0}, {2, 0}, {0, 1}, {2, 1}, {0, 2}, {2, 2}}
    };

    private int face = 1;
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewDice(Context context) {
        this(context, null);
    }

    public ViewDice(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.WHITE);
        pipPaint.setColor(0xFF333333);
    }

    /**
     * Takes 1 to 6 only, because onDraw indexes PIPS[face - 1] on the next draw.
     */
    public void setFace(int face) {
        this.face = face;
        invalidate();
    }

    public int getFace() {
        return face;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        canvas.drawRoundRect(0, 0, size, size, size / 8, size / 8, bgPaint);
        // Grid column or row c maps to cell * (c + 1), so a quarter, a half or three quarters of
        // the way across. For size 120 the centres are at 30, 60 and 90, with radius 10, or 15 for
        // face 1.
        float cell = size / 4;
        // Face 1 shows one larger red pip.
        pipPaint.setColor(face == 1 ? 0xFFE53935 : 0xFF333333);
        float r = face == 1 ? size / 8 : size / 12;
        for (int[] pip : PIPS[face - 1]) {
            canvas.drawCircle(cell * (pip[0] + 1), cell * (pip[1] + 1), r, pipPaint);
        }
    }
}
