/*
 * Plays short feedback sounds chosen by integer ids, keeping one MediaPlayer per id in a static
 * map so that repeat calls restart the cached player instead of reloading the raw resource. The
 * sound on/off switch is read lazily from the "setting" preferences on the first play and then
 * kept in a static field until setSoundEnabled changes it. Players stay cached until releaseSound
 * or releaseAll stops and frees them.
 */
package com.Dornemex.Express.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.Dornemex.Express.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
    /**
     * Ids passed to play. createPlayer maps each one to a raw resource: SOUND_SEARCH_NOTHING and
     * SOUND_NONE both keep search_nothing, and any unlisted id such as SOUND_OTHER falls to
     * search_success.
     */
    public static final int SOUND_SCAN_SUCCESS = 0x0;
    public static final int SOUND_SEARCH_SUCCESS = 0x1;
    public static final int SOUND_SEARCH_FAILED = 0x2;
    public static final int SOUND_SEARCH_NOTHING = 0x3;
    public static final int SOUND_SCANNING = 0x4;
    public static final int SOUND_NONE = 0x5;
    public static final int SOUND_OTHER = 0x6;

    private static final float VOLUME = 0.5f;

    private static final long VIBRATE_DURATION = 200L;
    /**
     * Null means not yet loaded, and play then fills it from preferences.
     */
    private static Boolean soundEnabled = null;
    private static boolean vibrateEnabled = false;

    /**
     * Cache keyed by sound id. An entry exists only after a player was built without an
     * IOException.
     */
    private static Map<Integer, MediaPlayer> players = new HashMap<>();

    /**
     * Returns the player while it is still preparing. The prepared listener starts it, so a new
     * player plays once it is ready. Returns null if the resource cannot be set as the data
     * source.
     */
    private static MediaPlayer createPlayer(Activity context, int soundId) {
        //#设置音量控制键默认控制的stream type为music。
        context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //#实例化
        MediaPlayer player = new MediaPlayer();
        //#设置属性
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        int playRes = R.raw.search_nothing;
        switch (soundId) {
            case SOUND_SCAN_SUCCESS:
                playRes = R.raw.scan_success;
                break;
            case SOUND_SEARCH_SUCCESS:
                playRes = R.raw.search_success;
                break;
            case SOUND_SEARCH_FAILED:
                playRes = R.raw.search_failed;
                break;
            case SOUND_SEARCH_NOTHING:
                break;
            case SOUND_SCANNING:
                playRes = R.raw.scanning;
                break;
            case SOUND_NONE:
                break;
            default:
                playRes = R.raw.search_success;
                break;
        }
        AssetFileDescriptor sound = context.getResources().openRawResourceFd(playRes);
        try {
            player.setDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());
            // The descriptor can be closed once setDataSource has taken its offset and length.
            sound.close();
            player.setVolume(VOLUME, VOLUME);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
            return player;

        } catch (IOException e) {
            //代表着无法读取流中的数据；
            return null;
        }
    }

    private static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
        }
    }

    /**
     * 枚举播放
     */
    public static void play(Activity context, int soundId) {
        // On the first call, or after setSoundEnabled(null), a missing "setting_sound" key counts
        // as enabled and is written back as true so later reads find it.
        if (soundEnabled == null) {
            SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            boolean isFirstOpen = true;
            if (sp.contains("setting_sound")) {
                isFirstOpen = false;
                soundEnabled = sp.getBoolean("setting_sound", true);
            } else {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("setting_sound", isFirstOpen);
                editor.apply();
                soundEnabled = isFirstOpen;
            }

        }
        // When sound is off nothing else runs, including the vibration step.
        if (!soundEnabled)
            return;
        MediaPlayer player = players.get(soundId);
        boolean created = player == null;
        if (player == null) {
            //初始化
            player = createPlayer(context, soundId);
        }
        if (player != null)
            players.put(soundId, player);
        // A freshly created player starts itself from its prepared listener, so only a cached one
        // is started here.
        if (player != null && !created) {
            player.start();
        }
        if (vibrateEnabled) {
            ((Vibrator) context.getSystemService(context.VIBRATOR_SERVICE))
                    .vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 整体释放
     */
    public static void releaseAll() {
        if (players == null) {
            return;
        }
        for (MediaPlayer player : players.values()) {
            releasePlayer(player);
        }
        players.clear();
    }

    /**
     * 单个释放
     */
    public static void releaseSound(int soundId) {
        if (players == null) {
            return;
        }
        // The entry is removed before the player is released, so the cache never keeps a freed
        // player. An id with no player does nothing, because releasePlayer skips null.
        MediaPlayer player = players.get(soundId);
        players.remove(soundId);
        releasePlayer(player);
    }

    public static void setSoundEnabled(Boolean enabled) {
        soundEnabled = enabled;
    }

}
