/*
 * Draws one finger ring as concentric stroked circles: an optional dashed outer circle, a thick
 * middle ring and a thin inner ring. The colour setters and showBorderDotLine only store values
 * and return this for chaining. build invalidates the view so that onDraw picks up the
 * dashed-border flag. The paints are created in onMeasure from the stored colours, so colours take
 * effect only if set before a measure pass.
 */
package com.dorvalia.decision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorvalia.common.util.LogUtil;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.R;

public class ViewFingerItem extends View {
    private static String TAG = "ViewFingerItem";
    private Context context;

    private Paint paintLarge; //边框色
    private Paint paintThin; //内圈色
    private Paint paintDotLine; //点线色

    private int mWidth;
    private int mHeight;
    private int mCenter;
    private int mRadius;

    private int paintColorLarge = getResources().getColor(R.color.green); //边框色
    private int paintColorThin = getResources().getColor(R.color.green_light); //内圈色
    private int paintColorDotLine = getResources().getColor(R.color.green_light); //点线色
    private int paintWidthLarge = (int) this.getResources().getDimension(R.dimen.x10); //边框线宽
    private int paintWidthThin = (int) this.getResources().getDimension(R.dimen.x6); //内圈线宽
    private int paintWidthDotLine = (int) this.getResources().getDimension(R.dimen.x5); //点线虚线边框线宽
    private int paddingDotLineLarge = (int) this.getResources().getDimension(R.dimen.x14); //虚线与边框的间距
    private int paddingLargeThin = (int) this.getResources().getDimension(R.dimen.x4); //边框与内圈的间距

    private boolean showDotLine;

    public ViewFingerItem(Context context) {
        this(context, null);
    }

    public ViewFingerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Every Paint is stroke-only; the dashed paint uses equal dash and gap lengths taken from
     * R.dimen.x10.
     */
    private void initPaint() {
        paintLarge = new Paint();
        paintLarge.setAntiAlias(true);
        paintLarge.setStyle(Paint.Style.STROKE);
        paintLarge.setColor(paintColorLarge);
        paintLarge.setStrokeWidth(paintWidthLarge);

        paintThin = new Paint();
        paintThin.setAntiAlias(true);
        paintThin.setStyle(Paint.Style.STROKE);
        paintThin.setColor(paintColorThin);
        paintThin.setStrokeWidth(paintWidthThin);

        paintDotLine = new Paint();
        paintDotLine.setAntiAlias(true);
        paintDotLine.setStyle(Paint.Style.STROKE);
        paintDotLine.setPathEffect(new DashPathEffect(new float[]{getResources().getDimension(R.dimen.x10), getResources().getDimension(R.dimen.x10)}, 0));
        paintDotLine.setColor(paintColorDotLine);
        paintDotLine.setStrokeWidth(paintWidthDotLine);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize ignores the measure mode, so the spec sizes are used as given; taking the
        // smaller side makes the view square.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = Math.min(mWidth, mHeight);
        mCenter = width / 2;
        // The left padding is subtracted on both sides to get the outer radius.
        mRadius = (width - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(width, width);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDotLine) {
            // A stroke is centred on its circle, so each radius subtracts half its own stroke
            // width plus every width and gap outside it, which keeps all strokes inside the view.
            // For example, mRadius 100 and a dot line width of 5 put the dashed circle at 100 − 2
            // = 98, because 5 / 2 is integer division.
            canvas.drawCircle(mCenter, mCenter, mRadius - paintWidthDotLine / 2, paintDotLine);
        }
        LogUtil.e(AppConfig.APP_TAG + TAG, "onDraw  showDotLine:" + showDotLine);
        canvas.drawCircle(mCenter, mCenter, mRadius - paintWidthDotLine - paddingDotLineLarge - paintWidthLarge / 2, paintLarge);
        canvas.drawCircle(mCenter, mCenter, mRadius - paintWidthDotLine - paddingDotLineLarge - paintWidthLarge - paddingLargeThin - paintWidthThin / 2, paintThin);
    }

    //————————边框色——————————
    public ViewFingerItem setLargeColor(int largeColor) {
        paintColorLarge = largeColor;
        return this;
    }

    //————————内圈色——————————
    public ViewFingerItem setThinColor(int thinColor) {
        paintColorThin = thinColor;
        return this;
    }

    //————————点线色——————————
    public ViewFingerItem setDotLineColor(int dotLineColor) {
        paintColorDotLine = dotLineColor;
        return this;
    }

    //————————虚线边框显示——————————
    public ViewFingerItem showBorderDotLine(boolean show) {
        showDotLine = show;
        return this;
    }

    /**
     * Only requests a redraw; colour changes also need a new measure pass to rebuild the paints.
     */
    public void build() {
        invalidate();
    }
}
