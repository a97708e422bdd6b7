/*
 * Runs the launch splash screen: a year label and logo, then an image or video ad with a
 * drain-down skip countdown, ending in a call to the presenter's goToMain. The presenter drives
 * the flow through the view callbacks (showImage, showVideo, setDelay, showAdView,
 * setClickButtonText) and receives clicks, skips and monitor URLs back. A video plays on a
 * SurfaceView once its surface exists, and a background thread polls playback to send start,
 * middle and end monitors. Pausing cancels a running countdown and records that, so resuming goes
 * straight to the main screen instead of restarting the count.
 */
package com.Dornemex.Express.module.splash;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.eltara.utils.date.DateUtils;
import com.Dornemex.Express.widget.CircleProgressBar;
import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;

import java.util.Date;

public  class SplashActivity extends FragmentActivity
        implements View.OnClickListener, SplashMvp.SplashView, SurfaceHolder.Callback {
    private static final String TAG = "SplashActivity";

    public static final int REQUEST_SETTINGS = 11111;
    //主页
    public static final int REQUEST_GO_MAIN = 0;
    //初始化
    public static final int REQUEST_INIT = 2;

    private SplashMvp.SplashContract presenter;
    private ImageView       cakeImage;
    private TextView        logoDateText;
    private ImageView       adImageView;
    private SurfaceView     videoView;
    private RelativeLayout  adContainer;
    private SurfaceHolder   surfaceHolder;
    private MediaPlayer     mediaPlayer;
    private TextView        clickAreaView;
    private ViewStub        clickAreaStub;
    private String          videoPath;
    private ImageView       muteButton;
    private ValueAnimator progressAnimator;

    /**
     * Countdown length in milliseconds; setDelay replaces this default before the animation
     * starts, and the progress bar works in units of ten milliseconds of it.
     */
    private long         countdownMillis      = 1000;
    private boolean      adClicked            = false;
    private volatile boolean isResumed        = true;//为false时曝光监测线程退出
    private RelativeLayout     countDownLayout;
    private ViewStub videoViewStub;
    /**
     * One-shot flags for the three video monitors; each is set before its upload so the polling
     * loop sends each URL at most once.
     */
    private boolean      startMonitorSent     = false;
    private boolean      centerMonitorSent    = false;
    private boolean      endMonitorSent       = false;
    private boolean      resumeCountdownPending=false;//倒计时被中断，恢复时直接进入主页
    private CircleProgressBar countDownProgressBar;

    /**
     * Inflates the countdown stub only on first use, so setDelay and showAdView can both call this
     * in either order; the layout starts hidden until showAdView.
     */
    private void initCountDownView() {
        if(countDownLayout == null) {
            ViewStub countDownStub = findViewById(R.id.view_count_down);
            RelativeLayout countDownStubInflated = (RelativeLayout) countDownStub.inflate();
            countDownLayout = countDownStubInflated;
            countDownProgressBar = countDownLayout.findViewById(R.id.custom_progress5);
            countDownProgressBar.setProgressTextFormatPattern("");
            countDownLayout.findViewById(R.id.tv_count_down).setOnClickListener(this);
            countDownLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        adImageView = (ImageView) findViewById(R.id.iv_show_advise);
        cakeImage = (ImageView)findViewById(R.id.cake);
        logoDateText = (TextView)findViewById(R.id.tv_logo_bottom_date);
        logoDateText.setText(DateUtils.formatTime(new Date().getTime(), "yyyy"));

        videoViewStub = findViewById(R.id.vs_container);
        adContainer = findViewById(R.id.rl_splash_container);
        muteButton = findViewById(R.id.iv_media_play_voice_or_mute);
        if (adImageView != null) {
            adImageView.setOnClickListener(this);
        }

        if (muteButton != null) {
            // The button's tag holds the sound state: "mute" switches to half volume and tag
            // "voice", anything else mutes. A tag that was never set reads as "null" through
            // String.valueOf and so falls into the muting branch.
            muteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("mute".equals(String.valueOf(muteButton.getTag()))) {
                        muteButton.setImageResource(R.drawable.ico_media_voice_on);
                        muteButton.setTag("voice");
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0.5f, 0.5f);
                        }
                    } else {
                        muteButton.setImageResource(R.drawable.ico_media_play_voice_off);
                        muteButton.setTag("mute");
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0f, 0f);
                        }
                    }
                }
            });
        }

        clickAreaStub = findViewById(R.id.view_stub_click_area);
    }

    /**
     * 视频播放到开始、一半和90%时分别上报曝光监测
     */
    private void startMonitorThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Playback position is turned into a percentage of this duration; for a 10000 ms
                // video at position 5200 the index is 52, which triggers the middle monitor.
                int videoDuration = mediaPlayer.getDuration();
                if (videoView.getTag() instanceof SplashNativeAds) {
                    final SplashNativeAds splashAds = (SplashNativeAds) videoView.getTag();
                    // Polls every 150 ms until pause or destroy clears isResumed, or the player
                    // has been released and getCurrentPosition throws IllegalStateException.
                    while (isResumed) {
                        int currentDuration;
                        try {
                            currentDuration = mediaPlayer.getCurrentPosition();
                        } catch (IllegalStateException e) {
                            break;
                        }

                        int index = currentDuration * 100 / videoDuration;
                        if (index == 0 && !startMonitorSent) {
                            startMonitorSent = true;
                            presenter.uploadMonitor(splashAds.getStartVideoMonitorUrl());
                        } else if (index >= 50 && !centerMonitorSent) {
                            centerMonitorSent = true;
                            presenter.uploadMonitor(splashAds.getCenterVideoMonitorUrl());
                        } else if (index >= 90 && !endMonitorSent) {
                            endMonitorSent = true;
                            presenter.uploadMonitor(splashAds.getEndVideoMonitorUrl());
                        }

                        try {
                            Thread.sleep(150);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }).start();
    }

    private void startProgressAnimation() {
        // Animates from 0 up to countdownMillis/10 over countdownMillis ms; for 3000 ms the value
        // runs 0 to 300 while setDelay has set the bar's max to 300.
        progressAnimator = ValueAnimator.ofInt(0, (int)(countdownMillis/10));
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                // Showing max minus the value makes the bar drain from full to empty as time
                // passes.
                countDownProgressBar.setProgress(countDownProgressBar.getMax() - currentValue);
                // Only the final animated value leaves the splash, and not after an ad click; a
                // cancelled animator never delivers that value, so cancelling stops the automatic
                // exit.
                if (currentValue == (int)(countdownMillis/10) && !adClicked) {
                    goToMain();
                }
            }
        });

        progressAnimator.setDuration((int) countdownMillis);
        progressAnimator.start();
    }
    //展示广告添加曝光监测逻辑
    @Override
    public void showImage(final SplashNativeAds ads) {
        // A full value of 1 stretches the ad image to the whole screen size instead of its layout
        // size.
        if (ads.getFull() == 1) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(this), DensityUtils
                            .getScreenHeight(this));
            if (adImageView != null) {
                adImageView.setLayoutParams(params);
            }
        }
        if (StringUtils.isUrlWithScheme(ads.getBgimage())) {// 有广告图片
            //先变为透明
            ObjectAnimator animator = ObjectAnimator.ofFloat(adImageView, "alpha", 0f, 1f);
            animator.setDuration(500);
            animator.start();
            adImageView.setVisibility(View.VISIBLE);
            ImageLoader.display(ImageLoadConfig.newBuilder().height(ads.getHeight())
                    .width(ads.getWidth()).context(SplashActivity.this).url(ads.getBgimage()).imageView(adImageView).listener
                            (new ImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap loadedImage, Object arg2) {
                            // The show event and page statistic are only sent once the image has
                            // actually loaded; a failed load reports nothing.
                            AdsStatReporter.reportAdsEvent("splash", ads.getUrl(), "show", ads.getId());
                            StatManager.onEvent("s_app_openpage_ad");
                        }


                        @Override
                        public void onLoadFailed(Exception e) {
                        }

                    }).build());
        }
        // The ad is stored on the view even when there is no image URL, because the click handler
        // reads it from this tag.
        adImageView.setTag(ads);

    }

    protected void initViewAndData(final Bundle savedInstanceState) {
        LogUtils.logError(TAG,"SplashActivity initViewAndData");
        initViews();
        // The constructed presenter is not kept here; the presenter field is only assigned in
        // setPresenter, so the next line depends on that callback having run during construction.
        new SplashPresenter(this, isBackToFront());
        presenter.checkPrivacyAndStart();
    }

    /**
     * 跳转至主页面
     */
    public void goToMain() {
        presenter.goToMain();
    }


    @Override
    public void setPresenter(SplashMvp.SplashContract splashPresenter) {
        this.presenter = splashPresenter;
    }

    @Override
    public void hideAdView() {
        if (countDownLayout != null) {
            countDownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideClickButton() {
        if (clickAreaView != null) {
            clickAreaView.setClickable(false);
            clickAreaView.setVisibility(View.GONE);
        }

        if (adImageView != null) {
            adImageView.setClickable(true);
        }

        if (videoView != null) {
            videoView.setClickable(true);
        }
    }

    /**
     * The seconds value is not used; any tick leaves for the main screen.
     */
    public void onCountdownTick(int seconds) {
        presenter.goToMain();
    }

    @Override
    public void setClickButtonText(String title) {
        // The click-area stub is inflated once and the found view reused afterwards.
        if (clickAreaView == null) {
            View clickAreaStubWrapper = clickAreaStub.inflate();
            clickAreaView = clickAreaStubWrapper.findViewById(R.id.tv_click_area);
            clickAreaView.setOnClickListener(this);
        }
        // While the labelled click area is shown, the ad image and video stop taking clicks so
        // only that area opens the ad.
        if (adImageView != null) {
            adImageView.setClickable(false);
        }
        if (videoView != null) {
            videoView.setClickable(false);
        }

        clickAreaView.setClickable(true);
        clickAreaView.setText(title);
        clickAreaView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDelay(long millis) {
        initCountDownView();
        countdownMillis = millis;
        countDownProgressBar.setMax((int)(countdownMillis/10));
        countDownProgressBar.setProgress((int)(countdownMillis/10));
        startProgressAnimation();
    }

    @Override
    public void showAdView() {
        initCountDownView();
        countDownLayout.setVisibility(View.VISIBLE);
    }



    @Override
    public Resources getResources() {//禁止放大字体
        // Forces a font scale of 1.0 on every call where the system scale differs, so text size
        // ignores the user's font setting.
        Resources res = super.getResources();
        if(null != res && null != res.getConfiguration()
                && 1.0f != res.getConfiguration().fontScale) {
            Configuration config = new Configuration();
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public void hideSplashLogo() {
        if (cakeImage != null) {
            cakeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void scheduleLaunch(long delayMillis) {
        // Posting on the decor view runs the delayed start on the UI thread; initApp is called
        // before startSplash.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.initApp();
                presenter.startSplash();
            }
        }, delayMillis);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for REQUEST_GO_MAIN moves on to the main screen, while REQUEST_INIT repeats the
        // privacy check and start.
        if (requestCode == REQUEST_GO_MAIN) {
            goToMain();
        } else if (requestCode == REQUEST_INIT) {
            presenter.checkPrivacyAndStart();
        }
    }

    @Override
    public void onClick(View v) {
        // 取消倒计时动画
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        switch (v.getId()) {
            case R.id.iv_show_advise:
            case R.id.tv_click_area:
                // Both the image and the labelled click area report the ad stored on the image
                // view's tag.
                Object tag = adImageView.getTag();
                presenter.onAdClick(tag);
                adClicked = true;
                StatManager.onEvent("c_app_openad_detail");
                break;
            case R.id.sv_video_view:
                if (v.getTag() instanceof SplashNativeAds) {
                    SplashNativeAds splashAds = (SplashNativeAds) v.getTag();
                    // Video clicks also send the click monitor and a click event before the
                    // presenter opens the ad.
                    presenter.uploadMonitor(splashAds.getClickMonitorUrl());
                    AdsStatReporter.reportAdsEvent("splashVideo", splashAds.getUrl(), "click", splashAds
                            .getId());
                }
                presenter.onAdClick(v.getTag());
                StatManager.onEvent("c_app_openad_detail");
                adClicked = true;
                break;
            case R.id.tv_count_down:
                // Skip leaves first and then reports the skip to the presenter.
                goToMain();
                presenter.reportSkip();
                break;
            default:
                break;
        }
    }

    /**
     * Flag passed to the presenter at construction; subclasses override it to mark a return from
     * the background.
     */
    protected boolean isBackToFront() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 移除窗口背景
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViewAndData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The player is stopped, reset and released here because surfaceDestroyed does nothing
        // with it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        stopCountdown();
        // Clearing this flag ends the monitor polling thread on its next pass.
        isResumed = false;
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isResumed = false;
        // If the countdown was still running this records it in resumeCountdownPending, so
        // onResume goes directly to the main screen.
        stopCountdown();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        LogUtils.logTagged(TAG, "SplashActivity onResume");
        super.onResume();
        isResumed = true;
        if (resumeCountdownPending) {
            goToMain();
            resumeCountdownPending = false;
        }
        presenter.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A recreated surface gets a fresh player; the earlier one is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDisplay(surfaceHolder);
        // Playback always starts muted, and the button tag and icon are set to match so the first
        // tap turns sound on.
        mediaPlayer.setVolume(0f, 0f);
        muteButton.setTag("mute");
        muteButton.setImageResource(R.drawable.ico_media_play_voice_off);
        muteButton.setVisibility(View.VISIBLE);
        try {
            mediaPlayer.setDataSource(videoPath);
            // Playback and the monitor thread only start once asynchronous preparation finishes;
            // errors while setting the source are printed and the video does not play.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    StatManager.onEvent("s_app_openpage_ad");
                    if(mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    startMonitorThread();
                }
            });

            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void showVideo(String videoPath, SplashNativeAds ads) {
        this.videoPath = videoPath;
        // A ViewStub inflates only once, so this method expects a single call per activity.
        videoView = (SurfaceView) videoViewStub.inflate().findViewById(R.id.sv_video_view);
        videoView.setTag(ads);
        videoView.setOnClickListener(this);
        // Placing the surface above the window lets the video draw over the splash views.
        videoView.setZOrderOnTop(true);
        videoView.setZOrderMediaOverlay(true);
        // Playback waits for surfaceCreated through this callback, since the player needs an
        // existing surface.
        surfaceHolder = videoView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(this);
        // The show monitor and event are sent as soon as the video view is set up, before playback
        // starts.
        presenter.uploadMonitor(ads.getShowMonitorUrl());
        AdsStatReporter.reportAdsEvent("splashVideo", ads.getUrl(), "show", ads.getId());
    }

    public void stopCountdown() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Listeners are removed before cancel so no final update can reach goToMain.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator =null;
            // Only a countdown still running when stopped marks the pending jump to the main
            // screen.
            resumeCountdownPending = true; //canceling a running animation
        }
    }

}
