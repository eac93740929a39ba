package com.ellaria.dial.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ellaria.dial.ProximitySensor;

/**
 * Runs while a call is on the earpiece and turns the screen off when the phone is held to the
 * ear.
 */
public class ProximityService extends Service {
    ProximitySensor proximitySensor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        proximitySensor = new ProximitySensor(this);
        proximitySensor.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        proximitySensor.stop();
    }
}
