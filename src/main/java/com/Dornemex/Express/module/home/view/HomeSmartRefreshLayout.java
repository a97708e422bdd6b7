/*
 * Replaces SmartRefreshLayout's kernel with one whose startTwoLevel opens the second floor by
 * scrolling the header past the full screen height. The kernel is assigned in the constructor
 * right after super, so later two-level calls reach this override. Closing animates back to zero
 * and falls back to the None state when no animation starts.
 */
package com.Dornemex.Express.module.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.eltara.util.screen.DensityUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class HomeSmartRefreshLayout extends SmartRefreshLayout {
    public HomeSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKernel = new HomeRefreshKernel();
    }

    public class HomeRefreshKernel extends RefreshKernelImpl {
        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                AnimatorListenerAdapter mFloorFinishListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A zero-length animation ends without switching to the TwoLevel state.
                        if (animation != null && animation.getDuration() == 0) {
                            return;
                        }
                        mKernel.setState(RefreshState.TwoLevel);
                    }
                };
                // 展开二楼时滚动到屏幕高度再加 48dp
                ValueAnimator animator = animSpinner(DensityUtils.getScreenHeight(getContext()) + DensityUtils.dp2px(48));
                // The state switch waits for the animation only when animSpinner returned the
                // rebound animator; otherwise it runs at once with a null animation.
                if (animator != null && animator == reboundAnimator) {
                    animator.setDuration(mFloorDuration);
                    animator.addListener(mFloorFinishListener);
                } else {
                    mFloorFinishListener.onAnimationEnd(null);
                }
            } else if (animSpinner(0) == null) {
                notifyStateChanged(RefreshState.None);
            }
            return this;
        }
    }

}
