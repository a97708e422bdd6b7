/*
 * Describes a native ad that may carry video, extending ContentAdData with the same kinds of
 * descriptive getters as NativeADDataRef plus playback control through a bound MediaView and a
 * listener for media events. Plain container views are bound and unbound separately from the media
 * view.
 */
package com.qq.e.ads.nativ;

import android.content.res.Configuration;
import android.view.View;

import com.qq.e.ads.contentad.ContentAdData;

import java.util.List;

public interface NativeMediaADData extends ContentAdData {

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getImageUrl();

    public abstract String getIconUrl();

    public abstract int getAdStatus();

    public abstract double getPrice();

    public abstract int getDownloadCount();

    public int getPatternType();

    public boolean isAPP();

    public boolean isVideoAd();

    public List<String> getImageUrls();

    public abstract long getTimestamp();

    /**
     * Takes this interface rather than NativeADDataRef, since the two interfaces are not related
     * by inheritance.
     */
    public boolean isSameAd(NativeMediaADData adDataRef);

    @Deprecated
    public abstract boolean isMuted();

    public abstract void setMediaListener(MediaListener listener);

    /** 绑定视频播放的载体 */
    public abstract void bindMediaView(MediaView mediaView, boolean isVideoAuto);

    /**
     * Separate from the isVideoAuto flag passed to bindMediaView; the interface leaves how the two
     * combine to the implementation.
     */
    public void setAutoPlay(boolean autoPlay);

    /** 判断视频的播放状态 */
    public boolean isPlaying();

    /** 视频开始播放 */
    public abstract void play();

    public abstract void stop();

    public abstract void resume();

    /** 销毁视频播放实例, 释放资源 */
    public abstract void destroy();

    /** 返回当前视频播放进度 */
    public int getCurrentPosition();

    /** 返回视频总时长 */
    public int getDuration();

    public int getProgress();

    public void bindView(View container);

    public void unbindView(View container);

    public void bindViewAt(int index, View parent);

    public void reportExposure();

    public void onConfigurationChanged(Configuration newConfig);
}
