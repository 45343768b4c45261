/*
 * TextView that reads a color, width and paint style from its StrokeTextView attributes in the
 * constructor and applies them to its TextPaint. The text color is set to that color. The style is
 * chosen once, when the view is built.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tordenex.htyy.R;

public class StrokeTextView extends AppCompatTextView {

    // 描边的颜色
    private int mStrokeColor = Color.WHITE;
    // 描边的宽度
    private float mStrokeWidth = 0;
    // 画笔样式
    private int mStyle = 0;

    public StrokeTextView(Context context) {
        this(context,null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性和默认值
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            // The typed array is read by raw index: 0 is the color, 2 the width in pixels and 1
            // the style. The defaults are white, 0 and 0.
            mStrokeColor = typedArray.getColor(0,Color.WHITE);
            mStrokeWidth = typedArray.getDimension(2,0);
            mStyle = typedArray.getInteger(1,0);
            typedArray.recycle();
        }

        // 设置字体颜色
        setTextColor(mStrokeColor);
        TextPaint paint = getPaint();
        // 设置画笔样式
        switch (mStyle){
            // Style 0 fills the glyphs, 1 only outlines them, and 2 does both. Any other value
            // leaves the paint's existing style unchanged and sets no stroke width.
            case 0:
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(mStrokeWidth);
                break;
            case 1:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(mStrokeWidth);
                break;
            case 2:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(mStrokeWidth);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
