package com.ellaria.dial;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds a proximity wake lock, which turns the screen off while something is near the sensor.
 */
public class ProximitySensor {
    private final PowerManager.WakeLock wakeLock;

    public ProximitySensor(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "dial:proximity");
    }

    public void start() {
        if (!wakeLock.isHeld()) wakeLock.acquire();
    }

    public void stop() {
        if (wakeLock.isHeld()) wakeLock.release();
    }
}
