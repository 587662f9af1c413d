package com.dorvalia.decision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded-corner card background filled with one colour, with an optional dashed border inside
 * its edge.
 */
public class ViewCornerSpan extends View {

    private Paint paintBg; //背景色
    private Paint paintDotLine; //点线色

    private int bgColor = Color.WHITE;
    private int dotLineColor = Color.WHITE;
    private float density = getResources().getDisplayMetrics().density;
    private float corner = 16 * density; //圆角
    private float dotLineWidth = 2 * density; //虚线宽
    private float dotLinePadding = 8 * density; //虚线与边缘的间距

    private boolean showDotLine;
    private final RectF rect = new RectF();

    public ViewCornerSpan(Context context) {
        this(context, null);
    }

    public ViewCornerSpan(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setStyle(Paint.Style.FILL);

        paintDotLine = new Paint();
        paintDotLine.setAntiAlias(true);
        paintDotLine.setStyle(Paint.Style.STROKE);
        paintDotLine.setStrokeWidth(dotLineWidth);
        paintDotLine.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    /**
     * Only an exact size is taken; otherwise 0, so a wrapping FrameLayout sizes itself by its
     * content and then stretches this view over it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(exactSize(widthMeasureSpec), exactSize(heightMeasureSpec));
    }

    private static int exactSize(int measureSpec) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(measureSpec) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintBg.setColor(bgColor);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, corner, corner, paintBg);
        if (showDotLine) {
            // The stroke is centred on its path, so the dashed line sits inset by the padding.
            paintDotLine.setColor(dotLineColor);
            rect.inset(dotLinePadding, dotLinePadding);
            canvas.drawRoundRect(rect, corner - dotLinePadding / 2, corner - dotLinePadding / 2, paintDotLine);
        }
    }

    //————————背景色——————————
    public ViewCornerSpan setBgColor(int color) {
        bgColor = color;
        return this;
    }

    //————————虚线边框显示——————————
    public ViewCornerSpan showBorderDotLine(boolean show) {
        showDotLine = show;
        return this;
    }

    public void build() {
        invalidate();
    }
}
