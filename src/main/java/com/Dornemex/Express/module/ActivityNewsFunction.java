/*
 * Shows one of six guide screens picked by the int extra "type" (0 when missing) and closes with a
 * fade when the user taps the close target that screen sets up. Only type 0 builds a two-image
 * ViewPager: onCreate creates the page ImageViews and dot views once, ImagePagerAdapter hands
 * those same views to the pager, and PageChangeListener stores the shown page in currentPage while
 * swapping the dot images. ScrollTask, when run, advances currentPage with wrap-around and posts a
 * message so pageHandler moves the pager on the main thread. Types 0 and 1 close through onClick;
 * types 2 to 5 use lambdas bound to the close methods.
 */
package com.Dornemex.Express.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 新功能提示页，按 type 显示不同的引导布局
 * <p>
 * type:
 * 0:图片轮播样式，点击“知道了”关闭
 * 1:activity_news_function2 样式，点击“知道了”关闭
 * 2:tips_view_courier_filter2，点击图片关闭
 * 3:tips_view_new_query_result，点击任意处关闭
 * 4:tips_home_order_import，点击任意处关闭
 * 5:tips_pic_order，点击任意处关闭
 */
public class ActivityNewsFunction extends BaseActivity {

    /**
     * Key of the int extra read in onCreate; a missing extra yields type 0.
     */
    public static final String TYPE_EXTRA = "type";

    ViewPager viewPager;

    private int currentPage;

    private ScheduledExecutorService scheduler;

    private int pageType;

    /**
     * Filled only in the type 0 branch; the adapter, the page listener and ScrollTask all index
     * into it, so they depend on that branch having run.
     */
    private List<ImageView> pageViews;
    /**
     * Dot views in page order, because onPageSelected uses the page position directly as the index
     * here.
     */
    private List<ImageView> dotViews;

    /**
     * The length of this array sets both the page count and the size of pageViews. The dot list
     * holds two entries, so adding an image also needs another dot in the layout and in dotViews.
     */
    int[] imageResIds = new int[]{R.drawable.ico_new_function_image1, R.drawable.ico_new_function_image2};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // When the intent is null, pageType keeps its field default of 0.
            pageType = intent.getIntExtra(TYPE_EXTRA, 0);
        }

        // A type outside 0 to 5 matches no case, so no layout is set and no close listener is
        // attached; only back closes the screen then.
        switch (pageType) {
            case 0:
                setContentView(R.layout.activity_news_function);
                dotViews = new ArrayList<>();
                dotViews.add((ImageView) findViewById(R.id.dots_1));
                dotViews.add((ImageView) findViewById(R.id.dots_2));

                pageViews = new ArrayList<>();
                for (int i = 0; i < imageResIds.length; i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(imageResIds[i]);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    pageViews.add(imageView);
                }
                viewPager = (ViewPager) findViewById(R.id.vp_image);
                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
                viewPager.setAdapter(pagerAdapter);

                // Keeps currentPage and the dots in step with manual swipes.
                viewPager.addOnPageChangeListener(new PageChangeListener());
                findViewById(R.id.tv_have_konw).setOnClickListener(this);
                break;
            case 1:
                setContentView(R.layout.activity_news_function2);
                findViewById(R.id.tv_have_konw).setOnClickListener(this);
                break;
            case 2:
                setContentView(R.layout.tips_view_courier_filter2);
                // For this type only the image closes the page; types 3 to 5 make the whole root
                // layout the tap target.
                findViewById(R.id.imageView2).setOnClickListener(v -> closeFilterPage(v));
                break;
            case 3:
                setContentView(R.layout.tips_view_new_query_result);
                findViewById(R.id.root_layout).setOnClickListener(v -> closeQueryPage(v));
                break;
            case 4:
                setContentView(R.layout.tips_home_order_import);
                findViewById(R.id.root_layout).setOnClickListener(v -> closeImportPage(v));
                break;
            case 5:
                setContentView(R.layout.tips_pic_order);
                findViewById(R.id.root_layout).setOnClickListener(v -> closeNewsPage(v));
                break;
        }
    }

    private void closeFilterPage(View v) {
        finish();
        // Called after finish() so the fade applies to this screen's exit.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void closeQueryPage(View v) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void closeImportPage(View v) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void closeNewsPage(View v) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Only the button attached in types 0 and 1 is handled; any other view passed here is
        // ignored.
        if (v.getId() == R.id.tv_have_konw) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the pager is changed on the UI thread even when the message comes from
     * ScrollTask. The message carries nothing; the target page is read from currentPage.
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentPage);
        }
    };

    private class PageChangeListener implements ViewPager.OnPageChangeListener {


        /**
         * Starts at 0 to match the pager's first page, so the first selection resets dot 0.
         */
        private int lastPosition = 0;

        @Override
        public void onPageSelected(int position) {
            // Example: swiping from page 0 to page 1 sets currentPage to 1, gives dot 0 the normal
            // image and dot 1 the pressed image, then stores 1 as lastPosition.
            currentPage = position;

            //被选择的点
            ImageView selectDotView = dotViews.get(position);
            //正常的点
            ImageView normalDotView = dotViews.get(lastPosition);

            //选中效果正常的
            normalDotView.setImageResource(R.drawable.img_luobo_normal);
            //选中效果被选中的
            selectDotView.setImageResource(R.drawable.img_lunbo_pressed);
            //把刚刚的位置记录保存下下来
            lastPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    private class ImagePagerAdapter extends PagerAdapter {

        public int getCount() {
            // Equals the number of images, 2, matching the size of pageViews.
            return imageResIds.length;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));

            return pageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // True only for the very view returned by instantiateItem.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No state is kept; pages are rebuilt from imageResIds.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }

    private class ScrollTask implements Runnable {

        public void run() {

            synchronized (viewPager) {
                // Example with 2 pages: 1 becomes (1 + 1) % 2 = 0, wrapping back to the first
                // image.
                currentPage = (currentPage + 1) % pageViews.size();
                pageHandler.obtainMessage().sendToTarget();

            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Fades the exit when the screen is closed with back.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
