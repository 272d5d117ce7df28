/*
 * A process-wide singleton: start builds and starts a MediaRecorder on the microphone, stop ends
 * and releases it, and getFilePath names the AMR file they write.
 */
package util;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to one file in the cache dir.
 */
public class AudioRecorder {
    private static AudioRecorder instance;
    private final String filePath;
    private MediaRecorder recorder;

    private AudioRecorder(Context context) {
        // One fixed file, so each recording overwrites the last one.
        filePath = new File(context.getCacheDir(), "speech.amr").getAbsolutePath();
    }

    public static synchronized AudioRecorder getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new AudioRecorder(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet
            e.printStackTrace();
        }
        // Runs whether or not stop threw, so the recorder is freed each time.
        recorder.release();
        recorder = null;
    }

    public String getFilePath() {
        return filePath;
    }
}
