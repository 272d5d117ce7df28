/*
 * Plays audio from a URL through one MediaPlayer owned by a lazily created, synchronized
 * singleton, so each new play call replaces whatever source was loaded before.
 */
package util;

import android.media.MediaPlayer;

public class VoicePlayer {
    private static VoicePlayer instance;
    private final MediaPlayer player = new MediaPlayer();

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public void play(String url) {
        try {
            // Reset returns the shared player to its idle state, which setDataSource needs after
            // an earlier play.
            player.reset();
            player.setDataSource(url);
            // Playback begins only after asynchronous preparation completes, because prepareAsync
            // returns at once.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
