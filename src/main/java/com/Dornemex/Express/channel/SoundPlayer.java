/*
 * Plays short feedback sounds from raw resources chosen by type, with an optional vibration. It
 * keeps one MediaPlayer per type in a static map so later plays reuse it. The sound switch is read
 * from the "setting" preferences on the first play; when the key is missing it defaults to on and
 * that default is written back. setSoundEnabled can override it. A new player starts itself once
 * asynchronous preparation completes, while a cached player is started directly. stop and stopAll
 * release players and remove them from the map, so the next play of that type builds a fresh one.
 */
package com.Dornemex.Express.channel;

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
    public final static int SOUND_SCAN_SUCCESS = 0;
    public final static int SOUND_SEARCH_SUCCESS = 1;
    public final static int SOUND_SEARCH_FAILED = 2;
    public final static int SOUND_SEARCH_NOTHING = 3;
    public final static int SOUND_SCANNING = 4;
    public final static int SOUND_ALT_5 = 5;
    public final static int SOUND_ALT_6 = 6;

    private static final float VOLUME = 0.5f;
    private static final long VIBRATE_MS = 200;
    /**
     * Boxed so that null means not yet read from preferences; passing null to setSoundEnabled
     * makes the next play read the preference again.
     */
    private static Boolean soundEnabled;
    private static boolean vibrateEnabled;
    private static Map<Integer, MediaPlayer> players = new HashMap<>();

    public static void play(Activity activity, int type) {
        if (soundEnabled == null) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
            if (sharedPreferences.contains("setting_sound")) {
                soundEnabled = sharedPreferences.getBoolean("setting_sound", true);
            } else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("setting_sound", true);
                editor.apply();
                soundEnabled = true;
            }
        }
        if (!soundEnabled) return;

        MediaPlayer player = players.get(type);
        // A newly built player must not be started here: it starts itself in onPrepared, and
        // calling start before preparation finishes is an invalid state for MediaPlayer.
        boolean created = player == null;
        if (created) player = createPlayer(activity, type);
        if (player != null) {
            players.put(type,player);
            // Calling start on a cached player that has already played to the end replays it from
            // the beginning.
            if (!created) player.start();
        }

        if (vibrateEnabled) {
            Vibrator vibrator = ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    private static MediaPlayer createPlayer(Activity activity, int type) {
        // Makes the volume keys adjust the music stream while this activity is in front, which is
        // the stream the player uses below.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        int resId;
        switch (type) {
            case SOUND_SCAN_SUCCESS:
                resId = R.raw.scan_success;
                break;
            case SOUND_SEARCH_SUCCESS:
            // Unknown types, including SOUND_ALT_6, which has no case of its own, fall through to
            // the search-success clip.
            default:
                resId = R.raw.search_success;
                break;
            case SOUND_SEARCH_FAILED:
                resId = R.raw.search_failed;
                break;
            case SOUND_SEARCH_NOTHING:
                resId = R.raw.search_nothing;
                break;
            case SOUND_SCANNING:
                resId = R.raw.scanning;
                break;
            case SOUND_ALT_5:
                // SOUND_ALT_5 plays the same clip as SOUND_SEARCH_NOTHING.
                resId = R.raw.search_nothing;
                break;
        }

        AssetFileDescriptor assetFileDescriptor = activity.getResources().openRawResourceFd(resId);
        try {
            player.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            player.setVolume(VOLUME, VOLUME);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            player.prepareAsync();
            return player;
        } catch (IOException e) {
            // Returns null on failure, and play then caches nothing, so the next play of this type
            // tries to build the player again.
            return null;
        }
    }

    public static void setSoundEnabled(Boolean isEnabled) {
        soundEnabled = isEnabled;
    }
    public static void stop(int type) {
        if (players==null) return;
        MediaPlayer player = players.get(type);
        // Removed from the map before release, so a later play builds a new player instead of
        // reusing a released one.
        players.remove(type);
        releasePlayer(player);
    }
    public static void stopAll() {
        if (players==null) return;
        for (MediaPlayer player : players.values()) {
           releasePlayer(player);
        }
        players.clear();
    }

    private static void releasePlayer(MediaPlayer player) {
        if (player == null) return;
        // stop, reset and then release free the player's resources; the object cannot be used
        // afterwards, which is why callers also drop it from the map.
        player.stop();
        player.reset();
        player.release();
    }
}
