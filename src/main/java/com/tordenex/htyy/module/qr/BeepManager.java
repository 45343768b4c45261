/*
 * Plays a short beep on the music stream and a 200 ms vibration after a scan, each under its own
 * flag. open() creates the tone generator only when the ringer is in normal mode. close() releases
 * it, and the beep is skipped while no generator exists. Methods touching the generator are
 * synchronized.
 */
package com.tordenex.htyy.module.qr;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The beep and short vibration on a scan hit, each as set. open() before use, close() when paused;
 * no beep while the phone's ringer is silent.
 */
public class BeepManager {

    private final Activity activity;
    private boolean playBeep = true, vibrate = true;
    private ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public synchronized void open() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Calling open() again keeps the existing generator. Turning playBeep off later still
        // mutes the beep, because the play method checks the flag too.
        if (tone == null && playBeep && audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                // The volume is 80 on ToneGenerator's 0 to 100 scale.
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            } catch (RuntimeException e) {
                // If the generator cannot be created, tone stays null and scans stay silent
                // instead of crashing.
                tone = null;
            }
        }
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }

    @SuppressWarnings("deprecation")
    public synchronized void playBeepSoundAndVibrate() {
        if (playBeep && tone != null) tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            try {
                // A missing vibrate permission throws SecurityException. It is swallowed, so the
                // scan still completes.
                if (vibrator != null) vibrator.vibrate(200L);
            } catch (SecurityException ignored) {
            }
        }
    }
}
