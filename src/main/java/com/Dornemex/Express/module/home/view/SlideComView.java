/*
 * Horizontal carousel of company logos that repeatedly adds a logo at the left and drops the
 * oldest one at the right. setComList lays out up to five 20dp icons 15dp apart and sizes the
 * container. startSlide then runs an interval that calls playSlideAnimation every 2000 ms after a
 * 1000 ms wait. Each step appends a view, grows it in, shifts the middle views right by
 * slideOffset and shrinks child 0 out. The end listener removes child 0 and pools it for
 * addLastView, and the interval is registered with RxHttpManager under httpTag, which the start,
 * cancel and clear methods cancel by.
 */
package com.Dornemex.Express.module.home.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 图片轮播View
 */
public class SlideComView extends RelativeLayout {
    /**
     * Logo URLs; must be non-empty while sliding, since its size is used as a modulus.
     */
    private List<String> comList;

    private int comWidth = 0;
    /**
     * Offset into comList that advances by one each step, wrapping at the list size.
     */
    private int slideIndex = 0;
    AnimatorSet animatorSet = null;
    /**
     * Set by the end listener and cleared when each step starts; tells cancelAnimator whether to
     * pause or cancel, and startSlide whether to resume.
     */
    private boolean animationDone = false;
    private int slideOffset = 0;//每次滑动的距离
    /**
     * Holds ImageViews removed after each step so addLastView can reuse them.
     */
    private ImageViewPool imagePool;

    private Disposable slideDisposable;

    private ObjectAnimator[] animators;//缓存的动画集

    /**
     * Key for the interval's RxHttpManager registration. Cancels use the current value, so
     * changing it after startSlide leaves the old registration under the old key.
     */
    private String httpTag = "SlideComView";

    public SlideComView(Context context) {
        super(context);
        initAttr(context, null);
    }

    public SlideComView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public SlideComView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    /**
     * Cancelling a still-running set also fires its end callback, which removes the oldest child
     * before this step. The new logo index is (child count + slideIndex) mod list size. With 7
     * logos and 5 children the steps pick 5, 6, then 0, since each step ends back at 5 children;
     * with 3 logos and 3 children the picks cycle 0, 1, 2.
     */
    private void playSlideAnimation(Context context, Animator.AnimatorListener listener, Long aLong) throws Exception {
        if (null != animatorSet) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        animationDone = false;

        //在末尾添加新的子view
        addLastView(context, (getChildCount() + slideIndex) % comList.size());
        slideIndex = (slideIndex + 1) % comList.size();

        // Holds three animators for child 0, three for the new last child and one translation for
        // each child between. With 6 children that makes 10 entries, where entries 3 to 6 move
        // children 1 to 4. The array is rebuilt only when the count changes; otherwise each
        // animator is retargeted.
        if (null == animators || animators.length != getChildCount() + 4) {
            //首尾View各有缩放和透明度动画，中间View各有一个平移动画
            animators = new ObjectAnimator[getChildCount() + 4];
        }

        //动画
        for (int i = 0; i < animators.length; i++) {
            if (i == 0) {//首个View横向缩小动画
                if (null == animators[i]) {
                    animators[i] = ObjectAnimator.ofFloat(getChildAt(0), "scaleX", 1f, 0f);
                } else {
                    animators[i].setTarget(getChildAt(0));
                }
                animators[i].setDuration(1000);
                animators[i].setInterpolator(new DecelerateInterpolator());
            } else if (i == 1) {//首个View纵向缩小动画
                if (null == animators[i]) {
                    animators[i] = ObjectAnimator.ofFloat(getChildAt(0), "scaleY", 1f, 0f);
                } else {
                    animators[i].setTarget(getChildAt(0));
                }
                animators[i].setDuration(1000);
                animators[i].setInterpolator(new DecelerateInterpolator());
            } else if (i == 2) {//首个View渐隐动画
                if (null == animators[i]) {
                    animators[i] = ObjectAnimator.ofFloat(getChildAt(0), "alpha", 1f, 0f);
                } else {
                    animators[i].setTarget(getChildAt(0));
                }
                animators[i].setDuration(1000);
                animators[i].setInterpolator(new DecelerateInterpolator());
            } else if (i == animators.length - 1) {//新增View横向放大动画
                if (null == animators[i]) {
                    animators[i] = ObjectAnimator.ofFloat(getChildAt(getChildCount() - 1), "scaleX", 0f, 1f);
                } else {
                    animators[i].setTarget(getChildAt(getChildCount() - 1));
                }
                animators[i].setDuration(1000);
                animators[i].setInterpolator(new DecelerateInterpolator());
            } else if (i == animators.length - 2) {//新增View纵向放大动画
                if (null == animators[i]) {
                    animators[i] = ObjectAnimator.ofFloat(getChildAt(getChildCount() - 1), "scaleY", 0f, 1f);
                } else {
                    animators[i].setTarget(getChildAt(getChildCount() - 1));
                }
                animators[i].setDuration(1000);
                animators[i].setInterpolator(new DecelerateInterpolator());
            } else if (i == animators.length - 3) {//新增View渐显动画
                if (null == animators[i]) {
                    animators[i] = ObjectAnimator.ofFloat(getChildAt(getChildCount() - 1), "alpha", 0f, 1f);
                } else {
                    animators[i].setTarget(getChildAt(getChildCount() - 1));
                }
                animators[i].setDuration(1000);
                animators[i].setInterpolator(new DecelerateInterpolator());
            } else {//其他View向右移动动画
                // Entry i drives child i-2 and starts from that view's current translation, so
                // shifts accumulate by slideOffset every step.
                int childIndex = i - 2;
                float transX = getChildAt(childIndex).getTranslationX();
                if (null == animators[i]) {
                    animators[i] = ObjectAnimator.ofFloat(getChildAt(childIndex), "translationX",
                            transX, transX + slideOffset);
                } else {
                    animators[i].setTarget(getChildAt(childIndex));
                    animators[i].setFloatValues(transX, transX + slideOffset);
                }
                animators[i].setDuration(1000);
            }
        }

        // The listener from startSlide is attached to each new set, because the previous set is
        // discarded.
        animatorSet.addListener(listener);
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * 在顶层增加一个ImageView
     */
    public void addLastView(Context context, int index) {

        // A pooled view keeps the zero scale and alpha it was shrunk to, and the new view's
        // animators restore these from 0 to 1. Translation is reset here because no animator moves
        // the new view.
        ImageView imageView = imagePool.getFirst();
        if (imageView == null) {
            imageView = new ImageView(context);
        }
        imageView.setTranslationX(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.MarginLayoutParams params = new LayoutParams(comWidth, comWidth);

        ImageLoader2.load(ImageLoadConfig.builder()
                .width(comWidth)
                .height(comWidth)
                .context(context)
                .transformation(new RoundedCorners(DensityUtils.dp2px(context, 50)))
                .placeholder(R.drawable.kd100_loading_fail)
                .error(R.drawable.kd100_loading_fail)
                .target(imageView)
                .url(comList.get(index))
                .build());

        params.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(params);
        // Added last, so it draws on top; with a zero left margin it sits at the left edge, where
        // earlier views began before being shifted right.
        addView(imageView, getChildCount());

    }

    /**
     * Stops the interval, then pauses an unfinished set so startSlide can resume it, or cancels a
     * finished one.
     */
    public void cancelAnimator() {
        RxHttpManager.getInstance().cancel(httpTag);
        if (!animationDone && null != animatorSet) {
            animatorSet.pause();
        }
        if (animationDone && null != animatorSet) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * 清除动画
     */
    public void clearAnimator() {
        // Unlike cancelAnimator, this always cancels the set and also empties the view pool.
        RxHttpManager.getInstance().cancel(httpTag);
        if (null != animatorSet) {
            animatorSet.cancel();
            animatorSet = null;
        }
        imagePool.clear();
    }

    public List<String> getComList() {
        return comList;
    }

    public int getComWidth() {
        return comWidth;
    }

    public String getHTTP_TAG() {
        return httpTag;
    }

    public void initAttr(Context context, AttributeSet attrs) {
        // Fixes sizes in pixels: 20dp icons and a 15dp shift per step; comList starts empty.
        comList = new ArrayList<>();

        //这里写死图标和item的大小
        comWidth = DensityUtils.dp2px(context, 20);

        imagePool = new ImageViewPool();
        slideOffset = DensityUtils.dp2px(context, 15);
    }

    public void setComList(Context context, List<String> list) {
        // Replaces the logos and lays out at most five, without resetting slideIndex. This view
        // must already have RelativeLayout params, since they are cast and written.
        comList = list;
        removeAllViews();
        int num = Math.min(list.size(), 5);

        RelativeLayout.LayoutParams  lp1 = (RelativeLayout.LayoutParams) getLayoutParams();
        // Width is 5 + 15 × count dp, so 5 logos give 80dp: the largest left margin of 60dp plus
        // one 20dp icon.
        lp1.width = DensityUtils.dp2px(context, 5 + 3 * num * 5);
        setLayoutParams(lp1);

        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.MarginLayoutParams params = new LayoutParams(comWidth, comWidth);

            ImageLoader2.load(ImageLoadConfig.builder()
                    .width(comWidth)
                    .height(comWidth)
                    .context(context)
                    .transformation(new RoundedCorners(DensityUtils.dp2px(context, 50)))
                    .placeholder(R.drawable.kd100_loading_fail)
                    .error(R.drawable.kd100_loading_fail)
                    .target(imageView)
                    .url(comList.get(i))
                    .build());

            // Left margins step down by 15dp, so child 0 sits rightmost and the last child at the
            // left edge; for 5 logos the margins are 60, 45, 30, 15 and 0 dp.
            params.setMargins(DensityUtils.dp2px(context, 15) * (num - i - 1), 0, 0, 0);
            imageView.setLayoutParams(params);
            addView(imageView);
        }
    }

    public void setComWidth(int comWidth) {
        this.comWidth = comWidth;
    }

    public void setHTTP_TAG(String HTTP_TAG) {
        this.httpTag = HTTP_TAG;
    }

    public void startSlide(Context context) {
        // Cancels any earlier interval under httpTag and resumes a paused, unfinished set before
        // starting a new interval.
        RxHttpManager.getInstance().cancel(httpTag);
        if (!animationDone && null != animatorSet) {
            animatorSet.resume();
        }
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Child 0 is the view shrunk out this step; removing and pooling it returns the
                // child count to its value before addLastView.
                View view = getChildAt(0);
                removeViewAt(0);//移除最初的view
                if (view instanceof ImageView) {
                    imagePool.recycle((ImageView) view);
                }
                animationDone = true;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        // Each animation lasts 1000 ms, so with 2000 ms between ticks it normally ends before the
        // next step starts.
        slideDisposable = Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(aLong -> playSlideAnimation(context, listener, aLong));
        RxHttpManager.getInstance().add(httpTag, slideDisposable);
    }

}
