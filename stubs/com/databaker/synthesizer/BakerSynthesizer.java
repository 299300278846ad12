// Stand-in for the DataBaker speech SDK's synthesizer (com.databaker.synthesizer.BakerSynthesizer): a speech service that "speaks" the text for a time
// set by its length and speed, reporting prepared, playing and completion on the main looper.
package com.databaker.synthesizer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Plays no audio, unlike a real speech synthesizer: start() only checks for text and credentials
 * and times the playback, so ten characters at speed 5 finish 2500 ms after bakerPlay(); voice,
 * language, volume, pitch and audio type are stored but never used.
 */
public class BakerSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String clientId, clientSecret;
    private BakerMediaCallback callback;
    private String text, voice, language;
    private float speed = 5f;
    private int volume = 5, pitch = 5, audioType;
    private boolean prepared, playing;
    private long remaining, startedAt;
    private final Runnable done = () -> {
        playing = false;
        prepared = false;
        if (callback != null) callback.onCompletion();
    };

    public BakerSynthesizer(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBakerCallback(BakerMediaCallback callback) {
        this.callback = callback;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    /** Synthesizes the text: 250 ms a character at speed 5, shorter when faster. */
    public void start() {
        main.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        main.post(() -> {
            if (callback == null) return;
            if (text == null || text.isEmpty() || clientId == null || clientSecret == null) {
                callback.onError(-1, text == null || text.isEmpty() ? "no text" : "no client credentials", "");
                return;
            }
            remaining = (long) (text.length() * 1250 / Math.max(speed, 0.5f));
            prepared = true;
            callback.onCacheAvailable(100);
            callback.onPrepared();
        });
    }

    public void bakerPlay() {
        if (callback == null) return;
        if (!prepared) {
            callback.noPlay();
        } else if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            main.postDelayed(done, remaining);
            callback.playing();
        }
    }

    public void bakerPause() {
        if (!playing) return;
        playing = false;
        main.removeCallbacks(done);
        remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - startedAt));
    }

    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        callback = null;
    }
}
