/*
 * Plays short feedback sounds for scan and query results, keeping one MediaPlayer per sound type
 * in a static map so each clip is loaded once. The sound switch is read lazily from the "setting"
 * preferences and cached in isOpen until setIsOpen replaces it. The first request for a type
 * builds a player that starts itself once asynchronous preparation ends; later requests restart
 * the cached player. releasePlayer and releaseAllPlayer free players and drop them from the map,
 * so the next request rebuilds them.
 */
package com.Dornemex.Express.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Vibrator;

import com.Dornemex.Express.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundManager {

    public static final int SOUND_SCAN_SUCCESS = 0;// 扫描成功
    public static final int SOUND_SCANNING_SUCCESS = 4;// 扫描中
    public static final int SOUND_SEARCH_SUCCESS = 1; // 查询有记录
    public static final int SOUND_SEARCH_NOTHING = 3; // 查询无记录
    public static final int SOUND_SEARCH_FAILED = 2; // 查询失败
    public static final int SOUND_FRESH_MESSAGE = 6; // 刷新有数据收取
    public static final int SOUND_FRESSH_NOTHING = 5; // 刷新无数据收取
    private static final float BEEP_VOLUME = 0.5f;
    private static final long VIBRATE_DURATION = 200L;
    private static Map<Integer, MediaPlayer> mediaPlayers = new HashMap<>();
    private static boolean vibrate;
    /**
     * Null means "not yet read", so setIsOpen(null) makes the next play call read the preferences
     * again.
     */
    private static Boolean isOpen;


    public static void playSoundAndVibrate(Activity activity, int soundType) {
        if (null == isOpen) {
            SharedPreferences preferences = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // A missing key is written as true, so sound is on by default and the stored value
            // exists for later reads.
            if (preferences.contains("setting_sound")) {
                isOpen = preferences.getBoolean("setting_sound", true);
            } else {
                Editor editor = preferences.edit();
                editor.putBoolean("setting_sound", true);
                editor.apply();
                isOpen = true;
            }
        }
        if (!isOpen) {
            return;
        }
        MediaPlayer player = mediaPlayers.get(soundType);
        // A newly built player must not be started here, since it is still preparing and starts
        // itself in onPrepared.
        boolean created = null == player;
        if (null == player) {
            player = getPlayer(activity, soundType);
        }
        if (null != player) {
            mediaPlayers.put(soundType, player);
            if (!created) player.start();
        }

        if (vibrate){
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }

    }

    private static MediaPlayer getPlayer(Activity activity, int soundType) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        int resId;
        // Query and refresh results share clips: types 1 and 6 both load search_success, and 3 and
        // 5 both load search_nothing, yet each type gets its own player in the map. Unknown types
        // fall back to search_success.
        switch (soundType) {
            case SOUND_SEARCH_SUCCESS:
            case SOUND_FRESH_MESSAGE:
                resId = R.raw.search_success;
                break;
            case SOUND_SEARCH_NOTHING:
            case SOUND_FRESSH_NOTHING:
                resId = R.raw.search_nothing;
                break;
            case SOUND_SEARCH_FAILED:
                resId = R.raw.search_failed;
                break;
            case SOUND_SCAN_SUCCESS:
                resId = R.raw.scan_success;
                break;
            case SOUND_SCANNING_SUCCESS:
                resId = R.raw.scanning;
                break;
            default:
                resId = R.raw.search_success;
                break;
        }

        AssetFileDescriptor file = activity.getResources().openRawResourceFd(resId);
        try {
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            player.setVolume(BEEP_VOLUME, BEEP_VOLUME);

            player.setOnPreparedListener(new OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
            return player;
        } catch (IOException e) {
            return null;
        }
    }

    public static void setIsOpen(Boolean isOpen) {
        SoundManager.isOpen = isOpen;
    }

    /**
     * 释放某一个Player
     *
     * @param soundType 声音类型
     */
    public static void releasePlayer(int soundType) {
        if (null == mediaPlayers) {
            return;
        }
        // destroyMediaPlayer ignores null, so releasing a type that was never played does nothing.
        MediaPlayer player = mediaPlayers.get(soundType);
        mediaPlayers.remove(soundType);
        destroyMediaPlayer(player);
    }

    /**
     * 释放所有Player
     */
    public static void releaseAllPlayer() {
        if (null == mediaPlayers) {
            return;
        }
        for (MediaPlayer player : mediaPlayers.values()) {
            destroyMediaPlayer(player);
        }
        mediaPlayers.clear();
    }

    private static void destroyMediaPlayer(MediaPlayer player) {
        if (player != null) {
            // stop, reset and release, in that order, end playback, clear the data source and free
            // native resources. A released player must not be reused, which is why callers drop it
            // from the map.
            player.stop();
            player.reset();
            player.release();
        }
    }

}
