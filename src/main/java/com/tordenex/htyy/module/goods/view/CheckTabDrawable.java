/*
 * Draws a filled tab background with a left-to-right colour gradient. One vertical side is
 * straight, and the other edge is an S curve from the top to the bottom corner. isLeftTab picks
 * which side curves. The path and gradient are rebuilt from the current bounds on every draw, and
 * the setters call invalidateSelf so changes are redrawn.
 */
package com.tordenex.htyy.module.goods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.tordenex.htyy.tools.DisplayUtil;

public class CheckTabDrawable extends Drawable {
    private final Paint paint = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    // 默认S曲线参数
    private float sCurveWidth = DisplayUtil.dip2px(20.0f); // S曲线的宽度
    /**
     * Both Bezier control points share the same x, one on the top edge and one on the bottom. With
     * width 100, curve width 20 and tension 0.5, a left tab curves from (80,0) via (90,0) and
     * (90,h) to (100,h). Tension 0 moves the controls to x 80, and tension 1 moves them to x 100.
     */
    private float tension = 0.5f; // S曲线的张力，控制曲线的饱满程度

    private int startColor;
    private int endColor;
    private boolean isLeftTab;

    /**
     * startColor is painted at the left edge and endColor at the right edge.
     */
    public CheckTabDrawable(int startColor, int endColor,boolean isLeftTab) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.isLeftTab = isLeftTab;
        paint.setStyle(Paint.Style.FILL);
    }
    /**
     * Using the same colour for both ends gives a solid fill.
     */
    public CheckTabDrawable(int bgcolor,boolean isLeftTab) {
       this(bgcolor,bgcolor,isLeftTab);
    }

    // 可选：设置S曲线参数（可选接口，方便外部调整）
    public void setCurveParams(float sCurveWidth, float tension) {
        this.sCurveWidth = sCurveWidth;
        this.tension = tension;
        invalidateSelf();
    }

    // 可选：单位为dp的宽度设置
    public void setSCurveWidthDp(Context context, float dpWidth) {
        // Converts dp to pixels with the screen density; for example, 20 dp at density 3 becomes
        // 60 px.
        this.sCurveWidth = dpWidth * context.getResources().getDisplayMetrics().density;
        invalidateSelf();
    }
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float w = bounds.width();
        float h = bounds.height();
        // Bounds with no area draw nothing, which also avoids a zero-width gradient.
        if (w <= 0 || h <= 0) return;

        // Recreated on each draw because the gradient spans the current width, from x 0 to w. Only
        // the bounds' size is used, not its offset.
        LinearGradient gradient = new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        path.reset();

        if (isLeftTab) {
            // 左上和左下是直角，右边是S曲线
            path.moveTo(0, 0); // 左上直角
            path.lineTo(w - sCurveWidth, 0); // 上边到S曲线起点

            // S曲线从(w - sCurveWidth,0)到(w,h)
            // 控制点1在顶部偏中间的位置
            path.cubicTo(
                    w - sCurveWidth + sCurveWidth * tension, 0,          // control point 1
                    w - sCurveWidth * (1 - tension), h,                  // control point 2
                    w, h                                                 // end point (right bottom)
            );

            path.lineTo(0, h); // 底边回到左下角
        } else {
            // 默认右上和右下是直角，左边是S曲线

            path.moveTo(w, 0);                 // 右上角
            // For a right tab the straight edge is on the right. The top edge runs from w back to
            // the curve start at x equal to the curve width.
            path.lineTo(sCurveWidth, 0);       // 上边到S曲线

            // S曲线从(sCurveWidth,0)到(0,h)
            path.cubicTo(
                    sCurveWidth - sCurveWidth * tension, 0,
                    sCurveWidth * (1 - tension), h,
                    0, h
            );

            path.lineTo(w, h);                // 底边回到右下角
        }
        // Closing the path draws the straight vertical side back to the starting corner.
        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the colours may carry alpha and the area outside the
        // curve is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
