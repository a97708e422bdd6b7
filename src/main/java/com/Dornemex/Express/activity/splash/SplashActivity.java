/*
 * Shows a splash advertisement, either an image or a video, and then leaves for the main screen
 * when a countdown ends or the skip label is tapped, or hands an ad click to the presenter. onInit
 * wires up the presenter, and the SplashView methods showImageAd, showVideoAd and setCountDownTime
 * put the ad and the countdown on screen. setCountDownTime drives a ValueAnimator whose final
 * frame calls jump2MainActivity unless an ad click has set skipped. For video, surfaceCreated
 * builds a MediaPlayer, and once it is prepared a polling thread reports the start, middle and end
 * monitor URLs. onPause and onResume write isForeground and pausedPosition, which stop that thread
 * and let playback restart where it paused.
 */
package com.Dornemex.Express.activity.splash;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.net.AdStatistics;
import com.Dornemex.Express.pojo.AdInfo;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.util.CacheManager;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.CircleProgressBar;
import com.jalravex.httplib.utils.DisposeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页：展示图片或视频广告，倒计时结束或点击跳过后进入主界面
 */
public class SplashActivity extends TitleBaseFragmentActivity implements SurfaceHolder.Callback
        , View.OnClickListener, SplashContract.SplashView {

    /**
     * onActivityResult retries jump2MainActivity whenever a result comes back with this request
     * code.
     */
    public static final int REQUEST_CODE_SETTINGS = 0x00;
    private static final int PERMISSION_REQUEST_CODE = 11111;

    private ImageView adImage;
    private RelativeLayout countDownLayout;
    private CircleProgressBar progressBar;
    private SplashContract.SplashPresenter presenter;
    private ValueAnimator countDownAnimator;
    /**
     * Set when an ad is clicked so that a later final countdown frame does not also call
     * jump2MainActivity.
     */
    private boolean skipped = false;
    private SurfaceView videoView;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private ViewStub videoStub;
    /**
     * Countdown length in milliseconds. It defaults to 1000 and is replaced in setCountDownTime,
     * and the progress bar works in units of 10 ms derived from it.
     */
    private long adDuration = 1 * 1000;
    private String adId = null;
    /**
     * Stored here because playback only starts later, in surfaceCreated, which reads it as the
     * data source.
     */
    private String videoUrl;
    /**
     * Volatile because the polling thread started in trackVideoProgress reads it on every loop
     * while the lifecycle methods write it on the main thread.
     */
    private volatile boolean isForeground = true;
    /**
     * Playback position in milliseconds, saved in onPause. The player built in surfaceCreated
     * seeks here, so playback resumes after the surface is recreated.
     */
    private int pausedPosition = 0;
    /**
     * Each flag is a field rather than a loop local, so each video monitor is reported at most
     * once per activity, even when the polling thread is restarted after a pause.
     */
    private boolean startMonitorSent = false, centerMonitorSent = false, endMonitorSent = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // presenter is only assigned through setPresenter, so it must be non-null by the next
        // line. The calls below then run in order: init, view lookup, start, loadData.
        new SplashPresenterImpl(this);
        presenter.init();
        initViews();
        presenter.start();
        presenter.loadData();
    }

    private void initViews() {
        adImage = findViewById(R.id.iv_show_advise);
        TextView tvCountDown = (TextView) findViewById(R.id.tv_count_down);
        countDownLayout = (RelativeLayout) findViewById(R.id.rl_count_down);
        videoStub = (ViewStub) findViewById(R.id.vs_container);
        progressBar = (CircleProgressBar) findViewById(R.id.custom_progress5);
        adImage.setOnClickListener(this);
        tvCountDown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancelling the countdown first means a click never races with the timed jump. cancel()
        // does not deliver the final animated value, so the completion check never fires.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.cancel();
        }
        switch (v.getId()) {
            case R.id.iv_show_advise:
                Object tag = v.getTag();
                presenter.onAdClick(tag);
                // The ad's AdInfo travels as the view tag, which showImageAd set. skipped guards
                // against a countdown frame that arrives after this point.
                skipped = true;
                break;

            case R.id.sv_video_view:
                if (v.getTag() instanceof AdInfo) {
                    presenter.reportMonitor(((AdInfo) v.getTag()).getClickMonitorUrl());
                    //点击统计
                    AdStatistics.report("splashVideo", ((AdInfo) v.getTag()).getClickedUrl(), "click", ((AdInfo) v.getTag()).getId());
                }
                presenter.onAdClick(v.getTag());
                skipped = true;
                break;
            case R.id.tv_count_down:
                // The skip label goes straight to the permission check and navigation, without
                // waiting for the countdown.
                jump2MainActivity();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTINGS) {
            jump2MainActivity();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        //权限被拒绝时不进入主页，直接finish（）
        finish();
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void jump2MainActivity() {
        // When the permissions are held, the cache is initialised before the presenter navigates.
        // Otherwise EasyPermissions shows the rationale and later re-invokes this method on grant,
        // while onPermissionsDenied finishes the activity.
        if (hasRequiredPermissions()) {
            CacheManager.getInstance().init();
            presenter.goToMain();
        } else {
            EasyPermissions.requestPermissions(this, "本应用缓存图片等需要申请文件存储权限、定位快递员需要申请定位权限",
                    PERMISSION_REQUEST_CODE, requiredPermissions);
        }
    }

    @Override
    public void setPresenter(SplashContract.SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showImageAd(final AdInfo adInfo) {
        // When full is 1, the image is sized to the whole screen. Any other value keeps the
        // layout's size.
        if (adInfo.getFull() == 1) {//全屏显示
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this));
            if (adImage != null) {
                adImage.setLayoutParams(params);
            }
        }

        if (StringUtils.isNotEmpty(adInfo.getBgImageUrl())) {
            // The 500 ms fade-in starts when the load starts, not when it finishes.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(adImage, "alpha", 0f, 1f);
            alpha.setDuration(500);
            alpha.start();
            adImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(adInfo.getBgImageUrl(), adImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // The show statistic is sent only after the image has actually loaded, so a
                    // failed load reports nothing.
                    AdStatistics.report("splash", adInfo.getClickedUrl(), "show", adInfo.getId());
                }
            });
        }
        // The tag is set even when there is no image URL, so a click still passes the AdInfo to
        // onAdClick.
        adImage.setTag(adInfo);
    }

    @Override
    public void showVideoAd(String url, AdInfo adInfo) {
        videoUrl = url;
        // A ViewStub can be inflated only once, so this method must run at most once per activity.
        View inflate = videoStub.inflate();
        videoView = (SurfaceView) inflate.findViewById(R.id.sv_video_view);
        videoView.setTag(adInfo);
        videoView.setOnClickListener(this);
        // Drawing the surface above the window keeps the video visible over the activity's other
        // views.
        videoView.setZOrderOnTop(true);
        videoView.setZOrderMediaOverlay(true);
        surfaceHolder = videoView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Registering the callback is what triggers playback: surfaceCreated builds the player
        // when the surface is ready.
        surfaceHolder.addCallback(this);
        // Unlike the image ad, the show monitor and statistic are reported as soon as the video
        // view is inflated, before any frame plays.
        presenter.reportMonitor(adInfo.getShowMonitorUrl());
        AdStatistics.report("splashVideo", adInfo.getClickedUrl(), "show", adInfo.getId());
    }

    @Override
    public void showCountDown() {
        countDownLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCountDownTime(long millisecond) {
        adDuration = millisecond;
        // The progress bar works in 10 ms steps. For example, 3000 ms gives a max of 300, and the
        // bar starts full at 300.
        progressBar.setMax((int) (adDuration / 10));
        progressBar.setProgress((int) (adDuration / 10));
        startCountDown();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }


    /**
     * 开启倒计时动画
     */
    private void startCountDown() {
        // The animator runs over the same 10 ms step range. With adDuration 3000 the value goes
        // from 0 to 300 over 3000 ms, and the bar shows max minus value, so it drains from 300 to
        // 0.
        countDownAnimator = ValueAnimator.ofInt(0, (int) (adDuration / 10));
        countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                LogUtils.d("Splash", ">>>>" + progress + ">>>>>>" + progressBar.getProgress() + ">>>>>" + (progressBar.getProgress() - progress));
                progressBar.setProgress(progressBar.getMax() - progress);
                // Only the last frame, where the value equals the step count, navigates. An ad
                // click sets skipped, which suppresses the navigation.
                if (progress == (int) (adDuration / 10) && !skipped) {
                    jump2MainActivity();
                }
            }
        });
        countDownAnimator.setDuration((int) adDuration);
        countDownAnimator.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceCreated can run again after the surface is destroyed and rebuilt, so any earlier
        // player is released before a new one is made.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDisplay(surfaceHolder);
        try {
            LogUtils.d("Splash", videoUrl);
            // Failures from setDataSource or prepareAsync are caught and logged below. No video
            // then plays, but the countdown is unaffected.
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.d("playProgress", "prepared");
                    // Seeking to pausedPosition (0 on first play) makes a rebuilt player continue
                    // from where onPause stopped it.
                    mediaPlayer.seekTo(pausedPosition);
                    mediaPlayer.start();
                    trackVideoProgress();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按播放进度上报视频开始、中间、结束的监测地址
     */
    private void trackVideoProgress() {
        // Polls on a background thread every 150 ms until isForeground turns false or the released
        // player throws IllegalStateException. A pause therefore ends the loop, and the next
        // onPrepared starts a new one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int max = mediaPlayer.getDuration();
                final Object tag = videoView.getTag();
                // The tag is the AdInfo set in showVideoAd. Without it, no monitors are reported.
                if (tag instanceof AdInfo) {
                    final AdInfo adInfo = (AdInfo) tag;
                    while (isForeground) {
                        int current;
                        try {
                            current = mediaPlayer.getCurrentPosition();
                        } catch (IllegalStateException e) {
                            break;
                        }
                        // Integer percentage, e.g. position 7600 of 15000 ms gives 50. Start fires
                        // at 0, middle and end once the position reaches 50 and 90.
                        // getDuration() must be positive, since 0 divides by zero.
                        int progress = current * 100 / max;
                        LogUtils.d("playProgress", "max:" + max + "        progress:" + current * 100 / max);
                        // The chain reports at most one monitor per tick. Because 95 satisfies
                        // both later tests, the middle monitor goes first and the end monitor
                        // follows on a later tick.
                        if (progress == 0 && !startMonitorSent) {
                            startMonitorSent = true;
                            presenter.reportMonitor(adInfo.getStartVideoMonitorUrl());
                        } else if (progress >= 50 && !centerMonitorSent) {
                            centerMonitorSent = true;
                            presenter.reportMonitor(adInfo.getCenterVideoMonitorUrl());
                        } else if (progress >= 90 && !endMonitorSent) {
                            endMonitorSent = true;
                            presenter.reportMonitor(adInfo.getEndVideoMonitorUrl());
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

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Saves the position before pausing so that surfaceCreated can seek back to it.
            pausedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        // Clearing this ends the polling loop in trackVideoProgress.
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // stop() is called only while playing. release() follows in every case, freeing the
            // player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

        // Cancelling the countdown here keeps a late frame from calling jump2MainActivity after
        // the activity is destroyed.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.cancel();
            countDownAnimator = null;
        }
        isForeground = false;
        // Cancels the outstanding network requests tracked by DisposeUtils, so their callbacks do
        // not reach the destroyed activity.
        DisposeUtils.getInstance().cancelAllRequest();
        super.onDestroy();
    }
}
