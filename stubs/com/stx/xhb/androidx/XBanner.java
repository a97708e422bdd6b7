// Stand-in for XBanner (com.stx.xhb.androidx.XBanner), a library no registry here serves.
// Written from the project's call sites.
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.transformers.Transformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages (one per data item, an ImageView or a given layout) in a ViewPager that loops, plays on its own
 * at a set interval, shows dots for the pages, and reports taps. The caller fills each page in
 * {@link XBannerAdapter#loadBanner}.
 */
public class XBanner extends RelativeLayout {

    private static final int LOOP_FACTOR = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> data = new ArrayList<>();
    private int itemLayoutRes;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;
    private boolean autoPlayAble = true;
    private int autoPlayTime = 5000;
    private boolean playing;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!playing || getRealCount() <= 1) {
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, autoPlayTime);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    // ---------------------------------------------------------------- data

    /** Pages shown as ImageViews, one per item. */
    public void setBannerData(@NonNull List<?> models) {
        setBannerData(0, models);
    }

    /** Pages inflated from a layout, one per item. */
    public void setBannerData(@LayoutRes int layoutResId, @NonNull List<?> models) {
        itemLayoutRes = layoutResId;
        data.clear();
        data.addAll(models);
        viewPager.setAdapter(new BannerPagerAdapter());
        int count = getRealCount();
        if (count > 1) {
            int middle = count * LOOP_FACTOR / 2;
            viewPager.setCurrentItem(middle - middle % count, false);
        }
        buildIndicator();
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    /** The adapter that fills each page. */
    public void loadImage(XBannerAdapter adapter) {
        this.bannerAdapter = adapter;
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Index of the page shown, in the data list. */
    public int getBannerCurrentItem() {
        int count = getRealCount();
        return count == 0 ? 0 : viewPager.getCurrentItem() % count;
    }

    public int getRealCount() {
        return data.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    // ---------------------------------------------------------------- paging

    public void setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, transformer == null ? null : transformer.getPageTransformer());
    }

    /** Duration (ms) of the slide from one page to the next. */
    public void setPageChangeDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            field.set(viewPager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // the pager keeps its own duration
        }
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    /** Interval (ms) between two pages while playing on its own. */
    public void setAutoPalyTime(int autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (autoPlayAble && getRealCount() > 1) {
            playing = true;
            handler.postDelayed(autoPlayTask, autoPlayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlayAble) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            startAutoPlay();
        }
    }

    // ---------------------------------------------------------------- indicator

    private void buildIndicator() {
        indicator.removeAllViews();
        int count = getRealCount();
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int current = getBannerCurrentItem();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- pages

    private final class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = getRealCount();
            return count > 1 ? count * LOOP_FACTOR : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = position % getRealCount();
            View page;
            if (itemLayoutRes != 0) {
                page = LayoutInflater.from(getContext()).inflate(itemLayoutRes, container, false);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                page = image;
            }
            final Object model = data.get(realPosition);
            page.setOnClickListener(new OnDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, model, v, realPosition);
                    }
                }
            });
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, page, realPosition);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** Fills one page: model is the data item, view the page (an ImageView unless a layout was given). */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    /** A tap on a page. */
    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
