/*
 * Starts one-off view animations: an alpha fade and an endless spin around the view's center.
 */
package com.Dornemex.Express.module.voice;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * @describe 动画工具类
 */
public class AnimationUtils2 {


    /**
     * 透明度渐变
     */
    public static void fadeView(final View view, int from, int to, int millondes) {
        // The parameters are ints, so only whole alpha values such as 0 and 1 fit; fadeView(v, 0,
        // 1, 300) fades in over 300 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(millondes);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 转圈
     */
    public static void rotateView(View view) {
        RotateAnimation anim = new RotateAnimation(0f,360f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        anim.setDuration(600);
        // One full turn every 600 ms, restarting until the animation is cleared.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        view.startAnimation(anim);
    }
}
