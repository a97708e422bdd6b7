package com.eltara.util;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for code that only needs to know when an animation has ended: subclasses
 * override onAnimationEnd, the other callbacks do nothing.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
