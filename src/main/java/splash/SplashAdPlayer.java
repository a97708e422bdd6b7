/*
 * Drives playback of a splash ad: set a source, start, stop, reset, skip, follow pause and resume,
 * and release. It also reports duration and current position.
 */
package splash;

import androidx.annotation.IntDef;

/**
 * 广告播放器
 */

public interface SplashAdPlayer {
    /**
     * 释放资源
     */
    void release();

    /**
     * @return 视频时长
     */
    int getDuration();

    /**
     * @return 获取当前播放的时长
     */
    int getPosition();

    /**
     * 开始播放
     */
    void start();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 重置播放器
     */
    void reset();

    /**
     * @param dataSource 资源链接
     *                   设置资源
     */
    void setSource(String dataSource);

    /**
     * 跳过广告
     */
    void skipAd();

    void onPause();

    void onResume();

    /**
     * Int constants allowed by AdPlayState; STATE_NONE is -1, so it differs from both playing (1)
     * and paused (2).
     */
    @IntDef({AdPlayState.STATE_PLAYING, AdPlayState.STATE_PAUSED, AdPlayState.STATE_NONE})
    @interface AdPlayState {
        int STATE_PLAYING = 1;
        int STATE_PAUSED = 2;
        int STATE_NONE = -1;
    }
}
