/*
 * Plays an alert for as long as the service is started. When CallService.callList holds more than
 * one call it plays a looping beep from a raw resource; otherwise it starts a repeating vibration
 * and the device's default ringtone. onCreate looks up the vibrator and the ringtone once.
 * onStartCommand chooses which alert to play each time the service is started. onDestroy stops all
 * three outputs, so stopping the service is what silences it.
 */
package com.ellaria.dial.defaults;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.ellaria.dial.R;

public class RingtoneService extends Service {
    private Vibrator vibrator;
    VibrationEffect vibrationEffect;
    private Ringtone ringtone;
    private MediaPlayer mediaPlayer;

    public RingtoneService() {
        // Empty constructor required by the Android framework.
    }

    @Override
    public void onCreate() {
        super.onCreate();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        // With two or more entries in CallService.callList only the beep plays. With zero or one
        // entry, the vibration and ringtone play instead.
        if (CallService.callList.size() > 1) {
            // A repeated start command leaves a beep that is already playing, as with the
            // ringtone below.
            if (mediaPlayer == null) {
                playBeepSound();
            }
        } else {
            // The pattern is a 0 ms delay followed by four 1000 ms on, 1000 ms off pairs. A repeat
            // index of 0 loops the whole pattern until vibrator.cancel() runs in onDestroy.
            vibrationEffect = VibrationEffect.createWaveform(new long[]{0, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000}, 0);
            vibrator.vibrate(vibrationEffect);
            if (!ringtone.isPlaying()) {
                ringtone.play();
            }
        }
        // START_STICKY lets the system recreate the service after killing it. The intent is never
        // read here, so a null intent on restart does no harm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        vibrator.cancel();
        stopBeepSound();
        ringtone.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service is driven only by start and stop
        // calls.
        return null;
    }

    private void playBeepSound() {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.beep);
            // Looping keeps the beep going until stopBeepSound runs from onDestroy.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopBeepSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field lets the null check in onStartCommand create a fresh player on a
            // later start.
            mediaPlayer = null;
        }
    }
}
