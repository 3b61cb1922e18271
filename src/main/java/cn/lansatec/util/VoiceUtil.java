/*
 * Plays raw sound resources through one shared MediaPlayer. Starting a clip first stops and
 * releases the previous one, and a finished clip releases itself.
 */
package cn.lansatec.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one voice clip at a time; a new clip stops the one playing.
 */
public class VoiceUtil {
    public static MediaPlayer mediaPlayer;

    public static synchronized void playVoice(Context context, int rawRes) {
        stopVoice();
        if (context == null) {
            return;
        }
        mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer == null) {
            LoggerUtil.e("VoiceUtil.playVoice: cannot play " + rawRes);
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> {
            synchronized (VoiceUtil.class) {
                // A clip that a newer one has replaced must not clear the field, which now holds
                // the newer player.
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    public static synchronized void stopVoice() {
        if (mediaPlayer != null) {
            // stop() can throw when the player is in a state that cannot stop; release still
            // follows.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
