/*
 * Runs the startup screen: it initializes startup helpers and analytics, starts two background
 * services, requests coupons, may show an advert image, and counts down before opening
 * MainActivity. Advert and countdown settings come from the "setting" preferences. "time" sets the
 * countdown length, and when it is missing the countdown control is hidden. "full" sizes the image
 * to the screen, and "bgimage", "url" and "customProtocol" supply the image and its link. Tapping
 * the advert opens WebPageActivity and sets adClicked, which stops the countdown from navigating.
 * Returning from that page, tapping the countdown text, or the countdown ending all go through
 * goToMain, and hasNavigated makes that happen once.
 */
package com.Dornemex.Express.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.main.MainActivity;
import com.Dornemex.Express.AppChannel;
import com.Dornemex.Express.helper.CouponHelper;
import com.Dornemex.Express.service.CompanySyncService;
import com.Dornemex.Express.service.Kuaidi100Service;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.util.AppStartupHelper;
import com.Dornemex.Express.util.AppUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.CircleProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

/*
* 启动页
*
* */
public class SplashActivity extends Activity implements View.OnClickListener {

    /**
     * Counts down from its max to 0 while the animator runs.
     */
    private CircleProgressBar progressBar;

    private ImageView adviseImage;

    private final int startOffset = 0;

    int counter = 0;

    //广告页面读秒
    private long countDownMillis = 1000;

    //点击广告的标志
    private boolean adClicked = false;

    /**
     * Loaded in loadAdvert and sent with the show and click events.
     */
    private String userId = null;

    /**
     * Guards goToMain so MainActivity is started once, even when the countdown ending and a tap
     * both reach it.
     */
    private boolean hasNavigated = false;

    /**
     * Kept so onDestroy can cancel the countdown and stop further updates.
     */
    private ValueAnimator countDownAnimator;

    @Override
    protected void onDestroy() {
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppStartupHelper.getInstance().init();
        String channel = AppChannel.getChannel(getApplicationContext(), "default");
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(
                        getApplicationContext(),
                        AnalyticsConfig.getAppkey(getApplicationContext()),
                        channel)
        );

        // initViews must come before loadAdvert, which uses adviseImage, and before
        // startCountDown, which needs countDownMillis and the progress bar max set there.
        initViews();
        //启动主后台服务
        startService(new Intent(this, Kuaidi100Service.class));
        //同步公司信息服务
        startService(new Intent(this, CompanySyncService.class));

        loadAdvert();

        CouponHelper.requestCoupons();

        startCountDown();
    }

    /**
     * 获取广告相关信息
     * */
    private void loadAdvert() {
        SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
        String bgImage = prefs.getString("bgimage", "");
        String url = prefs.getString("url", "");
        String customProtocol = prefs.getString("customProtocol", "");
        userId = prefs.getString("id", "");
        // A "full" value of 1 sizes the advert image to the full screen width and height.
        if (prefs.getInt("full", 0) == 1){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    AppUtils.getScreenWidth(this),
                    AppUtils.getScreenHeight(this));
            if (adviseImage != null)
                adviseImage.setLayoutParams(params);
        }

        // The image fades in over 500 ms, and the "show" event is reported only once the image has
        // finished loading.
        if (StringUtils.isNotEmpty(bgImage)) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(adviseImage, "alpha", 0f, 1f);
            animator.setDuration(500);
            animator.start();
            adviseImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    bgImage,
                    adviseImage,
                    new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            CouponHelper.reportEvent("splash", url, "show", userId);
                        }
                    }
            );
        }

        // Link and protocol are stored as view tags for onClick to read back; without a url,
        // tapping the image does nothing.
        if (StringUtils.isNotEmpty(url)) {
            adviseImage.setTag(R.id.tag_first, url);
            adviseImage.setTag(R.id.tag_second, customProtocol);
        }
    }

    /**
     * 组件相关参数初始化工作
     * */
    private void initViews(){
        adviseImage = (ImageView) findViewById(R.id.iv_show_advise);
        TextView countView = (TextView) findViewById(R.id.tv_count_down);
        RelativeLayout countLayout = (RelativeLayout) findViewById(R.id.rl_count_down);
        progressBar = (CircleProgressBar) findViewById(R.id.custom_progress5);

        adviseImage.setOnClickListener(this);
        countView.setOnClickListener(this);

        SharedPreferences pref = getSharedPreferences("setting", MODE_PRIVATE);
        long time = pref.getLong("time", -1);
        // A missing "time" gives the 1000 ms default and hides the countdown control, so that tap
        // target is gone.
        if (time == -1) {
            countDownMillis = 1000;
            countLayout.setVisibility(View.GONE);
        } else {
            countDownMillis = time;
        }

        // Progress runs in 10 ms units; for example, a time of 3000 gives a max and starting
        // progress of 300.
        progressBar.setMax((int)(countDownMillis / 10));
        progressBar.setProgress((int)(countDownMillis / 10));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_advise:
                String url = (String) v.getTag(R.id.tag_first);
                String customProtocol = (String) v.getTag(R.id.tag_second);
                if (StringUtils.isNotEmpty(url)) {
                    // The tracking id joins with "&" when the url already has a query string, so
                    // "a?b=1" becomes "a?b=1&tra=" plus the id, and "a" becomes "a?tra=" plus the
                    // id.
                    if (url.contains("?")) {
                        url += "&tra=" + AppUtils.getTrackingId(getApplicationContext());
                    } else {
                        url += "?tra=" + AppUtils.getTrackingId(getApplicationContext());
                    }
                    adClicked = true;
                    Intent intent = new Intent(this, WebPageActivity.class);
                    intent.putExtra("is_activity", true);
                    intent.putExtra("url", url);
                    intent.putExtra("key_custom_protocol", customProtocol);
                    // Request code 0 makes onActivityResult continue to the main screen when the
                    // page returns.
                    startActivityForResult(intent, 0);
                    CouponHelper.reportEvent("splash", url, "click", userId);
                }
                break;
            case R.id.tv_count_down:
                goToMain();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 0, whatever its result code, leads on to the main screen.
        if (requestCode == 0) {
            goToMain();
        }
    }

    private void goToMain() {
        if (!hasNavigated) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            // Fade transition applied right after finish so the splash fades out as the main
            // screen fades in.
            overridePendingTransition(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
            hasNavigated = true;
        }
    }

    /**
     * 倒计时
     * */
    private void startCountDown() {
        // Animates from 0 to countDownMillis/10 over countDownMillis ms; for example, 1000 ms runs
        // 0 to 100 while the bar drops from 100 to 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int)(countDownMillis/10));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                LogUtils.log(
                        "Splash",
                        ">>>>" + animatedValue + ">>>>>>" +
                                progressBar.getProgress() + ">>>>>"
                                +(progressBar.getProgress() - animatedValue)
                );
                // The bar shows remaining time as max minus the elapsed value.
                progressBar.setProgress(progressBar.getMax() - animatedValue);
                // At the final value the countdown navigates, unless the advert was clicked; in
                // that case onActivityResult navigates instead.
                if (animatedValue == (int)(countDownMillis/10) && !adClicked) {
                    goToMain();
                }
            }
        });
        animator.setDuration((int)countDownMillis);
        countDownAnimator = animator;
        animator.start();
    }

}
