/*
 * Gives the watch services feedback. vibrate plays one of a fixed set of timed patterns once, and
 * playSound plays a short asset through a MediaPlayer that frees itself when done. Both return at
 * once when the caller's on flag is false, so callers can pass the user's setting straight
 * through.
 */
package com.ellevo.bustime;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

/**
 * Vibration patterns and short sounds of the watch services.
 */
public class SoundUtils {
    private static final String TAG = "SoundUtils";

    /**
     * 0 a short tick (passing a stop), 1 arrival, 2 a strong arrival, 3 data appeared, 4 data lost.
     */
    private static final long[][] PATTERNS = {
            {0, 150},
            {0, 400, 200, 400},
            {0, 800, 200, 800, 200, 800},
            {0, 100, 100, 100},
            {0, 600, 300, 200}};

    /**
     * The language whose voiced sounds are in the assets.
     */
    private static final String VOICED_LANGUAGE = "ru";

    /**
     * pattern must index PATTERNS, 0 to 4, and any other value throws
     * ArrayIndexOutOfBoundsException. Each pattern is a wait followed by alternating on and off
     * times in milliseconds, and the repeat index -1 plays it once: pattern 1 buzzes 400 ms,
     * pauses 200 ms, then buzzes 400 ms.
     */
    public static void vibrate(Context context, boolean on, int pattern) {
        if (!on) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A null service, or a device without a vibrator, is skipped without notice.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(PATTERNS[pattern], -1);
        }
    }

    /**
     * Plays the voiced asset when the speech language has voiced sounds, else the plain one.
     */
    public static MediaPlayer playSound(Context context, String language, String voicedAsset, String plainAsset, boolean on) {
        if (!on) {
            return null;
        }
        // The match ignores case, and a null language is simply no match: "RU" picks the voiced
        // asset, while "en" or null picks the plain one.
        String asset = VOICED_LANGUAGE.equalsIgnoreCase(language) ? voicedAsset : plainAsset;
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(asset);
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            // The player releases itself on completion, so a returned player must not be used once
            // the sound has ended.
            player.setOnCompletionListener(MediaPlayer::release);
            // prepare is synchronous, so the asset is ready when start runs; the calling thread
            // waits for it.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // On a missing asset or a read failure the player is released and null is returned,
            // the same as when sound is off.
            Log.e(TAG, "can't play " + asset, e);
            player.release();
            return null;
        }
        return player;
    }
}
