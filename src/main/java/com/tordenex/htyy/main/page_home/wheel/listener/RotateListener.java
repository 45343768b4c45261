package com.tordenex.htyy.main.page_home.wheel.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * @Description: 转盘转动回调
 */
public interface RotateListener {

    /**
     * 点击指针之前回调
     *
     * @param pointer 旋转的指针
     */
    void rotateBefore(ImageView pointer);

    /**
     * 旋转过程方法回调
     *
     * @param valueAnimator 动画实体
     */
    void rotating(ValueAnimator valueAnimator);

    /**
     * 旋转结束后回调
     *
     * @param position 指针停留位置
     * @param result   结果文案
     */
    void rotateEnd(int position, String result);

}
