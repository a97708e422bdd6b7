/*
 * Static helpers that start view animations: a one-shot fade between two alpha values, and an
 * endless spin used as a loading indicator.
 */
package com.Dornemex.Express.module.voice;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationHelper {

    /**
     * The int alphas become floats in the 0..1 range, so only 0 and 1 give full endpoints.
     * fillAfter is not set, so the view returns to its own alpha when the fade ends.
     */
    public static void startAlphaAnimation( View targetView,int startAlpha,int endAlpha,int duration ){

        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration( duration );
        targetView.startAnimation(animation);

    }

    //开启旋转动画
    public static void startRotateAnimation( View targetView ){

        // Spins about the view's centre (0.5 of its own width and height), one turn per 600 ms,
        // and never stops by itself, so callers must call clearAnimation on the view.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f ,Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration( 600 );
        animation.setRepeatCount( Animation.INFINITE);//设置循环
        animation.setRepeatMode(Animation.RESTART);//动画重复模式
        targetView.startAnimation(animation);

    }

}
