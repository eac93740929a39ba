/*
 * Rings a scheduled fake call. It reads every stored fake call, picks the one with the earliest
 * parsed time, posts an ongoing call notification under id 100 and starts RingtoneService. A call
 * of type "Missed" shows for 1.5 seconds and then becomes a missed-call notification. Any other
 * call rings for 30 seconds, opening FakeCallScreenActivity when the device is locked or the
 * screen is off, and then becomes missed. When missed, the row is deleted through DatabaseHelper,
 * the model's save flag can add a missed entry to the system call log, and the ringtone stops.
 * Fields filled in onStartCommand are read later by the timer and Handler callbacks.
 */
package com.ellaria.dial.services;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.CallLog;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import com.ellaria.dial.DatabaseHelper;
import com.ellaria.dial.FakeCallScreenActivity;
import com.ellaria.dial.MainActivity;
import com.ellaria.dial.R;
import com.ellaria.dial.defaults.RingtoneService;
import com.ellaria.dial.models.FakeLogModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AlarmService extends Service {

    AudioManager audioManager;
    SharedPreferences preferences;
    FakeLogModel fakeLogModel;
    /**
     * Created only for non-Missed calls; onDestroy cancels it, so a destroyed service posts no
     * missed notification later.
     */
    CountDownTimer countDownTimer;
    Vibrator vibrator;
    /**
     * Display name of the chosen call: its name, or its getKey value when the name is empty. The
     * loop's local name in onStartCommand shadows this field.
     */
    String name;

    DatabaseHelper databaseHelper;
    /**
     * One channel id serves both the ringing and the missed notification; Android keeps the sound
     * and importance of the first channel created with an id, so later createNotificationChannel
     * calls with it don't change them.
     */
    private static final String CHANNEL_ID = "FAKE_CALLS";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Focus is requested with no listener, so this service is not told when it loses
            // focus; the broadcast asks any player listening for this action to pause.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Intent pauseMusicIntent = new Intent("com.android.music.musicservicecommand");
            pauseMusicIntent.putExtra("command", "pause");
            sendBroadcast(pauseMusicIntent);
        }

        databaseHelper = new DatabaseHelper(this);

        // The start intent is never read; the call to ring is chosen below purely by stored time.
        Cursor data = databaseHelper.getAllFakeCall();


        final int dateTimeIndex = data.getColumnIndex("dateTime_");
        final int numberIndex = data.getColumnIndex("number");
        final int nameIndex = data.getColumnIndex("name");
        final int typeIndex = data.getColumnIndex("type");
        final int saveIndex = data.getColumnIndex("save");

        // Keyed by scheduled time in milliseconds; since the format keeps only minutes, two rows
        // in the same minute share a key and the row read later replaces the earlier one.
        var map = new HashMap<Long, FakeLogModel>();
        // Must match how dateTime_ values are written, including two spaces on each side of the
        // bar; a time part of "07:30 PM" parses through hh and a as 19:30.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  |  hh:mm a", Locale.getDefault());

        if (data.moveToFirst()) {
            do {


                String dateAndTime = data.getString(dateTimeIndex);
                String name = data.getString(nameIndex);
                String phoneNumber = data.getString(numberIndex);
                String type = data.getString(typeIndex);
                String save = data.getString(saveIndex);

                Date parsedDate;
                try {
                    parsedDate = format.parse(dateAndTime);
                } catch (ParseException e) {
                    // A value that doesn't match the format aborts this start with an exception
                    // rather than skipping the row.
                    throw new RuntimeException(e);
                }

                // The save column holds text; Boolean.parseBoolean gives true only for "true" in
                // any letter case, so null or any other text means no call log entry.
                FakeLogModel curObject = new FakeLogModel(name, phoneNumber, dateAndTime, type, Boolean.parseBoolean(save));
                // Add data to Map
                map.put(parsedDate.getTime(), curObject);

            } while (data.moveToNext());

        }
        data.close();


        // Convert the map to a list of key/value pairs
        var entries = map.entrySet();
        var entryList = new ArrayList<>(entries);

        // Sort the list using the comparator
        entryList.sort(Map.Entry.comparingByKey());


        if (!entryList.isEmpty()) {
            // After the ascending sort by key, index 0 is the earliest stored time, whether it
            // lies in the past or the future.
            var entry = entryList.get(0);
            fakeLogModel = entry.getValue();
            if (fakeLogModel.getName().equals("")) {
                name = fakeLogModel.getKey();
            } else {
                name = fakeLogModel.getName();
            }
        } else {
            // No call is stored any more (it was deleted or already rang): there is nothing to ring.
            stopSelf();
            return START_NOT_STICKY;
        }

        Intent pickUpScreenIntent = new Intent(this, FakeCallScreenActivity.class);
        pickUpScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pickUpScreenIntent.setAction("pickedUp");
        // Both PendingIntents use request code 0 but differ by action, so Android keeps them
        // separate: answer opens the screen with "pickedUp", and decline or the body opens it with
        // "notPickedUp".
        PendingIntent pickUpIntent = PendingIntent.getActivity(this, 0, pickUpScreenIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent endCallScreenIntent = new Intent(this, FakeCallScreenActivity.class);
        endCallScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        endCallScreenIntent.setAction("notPickedUp");
        PendingIntent endCallIntent = PendingIntent.getActivity(this, 0, endCallScreenIntent, PendingIntent.FLAG_IMMUTABLE);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_call);
        remoteViews.setTextViewText(R.id.name_notif, name);
        // A Missed call gets no click targets, so its ringing notification can't be answered
        // during its 1.5 seconds.
        if (!fakeLogModel.getType().equals("Missed")) {
            remoteViews.setOnClickPendingIntent(R.id.pick_up_fc, pickUpIntent);
            remoteViews.setOnClickPendingIntent(R.id.decline_fc, endCallIntent);
            remoteViews.setOnClickPendingIntent(R.id.rem_body, endCallIntent);
        }


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // setTimeoutAfter(Integer.MAX_VALUE) is about 24.8 days in milliseconds, so in practice
        // the notification goes away through cancel(100) when the call is missed.
        Notification.Builder mBuilder = new Notification.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.baseline_call_24)
                .setCustomContentView(remoteViews)
                .setOngoing(true)
                .setChannelId(CHANNEL_ID)
                .setTimeoutAfter(Integer.MAX_VALUE)
                .setPriority(Notification.PRIORITY_HIGH);

        Notification notification = mBuilder.build();

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Fake Call Channel", NotificationManager.IMPORTANCE_HIGH);

        // Silent channel: the ringing sound comes only from RingtoneService, so the notification
        // adds no sound of its own.
        channel.setSound(null, null);

        mNotificationManager.createNotificationChannel(channel);
        // Id 100 is the ringing call; both missed paths cancel it and post under id 102, so a new
        // missed notification replaces the previous one.
        mNotificationManager.notify(100, notification);


        if (fakeLogModel.getType().equals("Missed")) {
            int DELAY = 1500;
            // A Handler made here posts to the main thread that runs onStartCommand; after 1500 ms
            // it turns the ringing notification into a missed one.
            new Handler().postDelayed(() -> {
                mNotificationManager.cancel(100);
                String firstChar, displayName;
                displayName = fakeLogModel.getName();
                if (fakeLogModel.getName().equals("")) {
                    displayName = fakeLogModel.getKey();
                    // A call without a name shows its getKey value and "@" as the avatar letter
                    // instead of a first character.
                    firstChar = "@";
                } else {
                    firstChar = String.valueOf(displayName.charAt(0));
                }
                Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.setAction("reminderCall");
                notificationIntent.putExtra("number", fakeLogModel.getKey());
                // Request code 0 with FLAG_UPDATE_CURRENT matches any other PendingIntent to
                // MainActivity with action reminderCall, ReminderService's included, so the newest
                // number extra replaces the one held by an older notification.
                PendingIntent callNoIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                RemoteViews missedViews = new RemoteViews(getPackageName(), R.layout.notification_missed);
                missedViews.setTextViewText(R.id.name_missed, displayName);
                missedViews.setTextViewText(R.id.initial_missed, firstChar);

                Notification.Builder mNotifyBuilder = new Notification.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.baseline_phone_missed_24)
                        .setCustomContentView(missedViews)
                        .setChannelId(CHANNEL_ID)
                        .setContentIntent(callNoIntent);
                // The silent channel with this id was already created before the ringing
                // notification, so this call leaves it unchanged and the missed notification is
                // silent as well.
                NotificationChannel channel1 = new NotificationChannel(CHANNEL_ID, "Fake Call Channel", NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel1);
                mNotificationManager.notify(102, mNotifyBuilder.build());
                // Removed like an ended call, so it is not picked as the earliest call again.
                databaseHelper.deleteFakeCall(fakeLogModel.getDetail());
                // Here the log entry depends only on the save flag, not on whether the delete
                // removed a row.
                if (fakeLogModel.isSave()) {
                    createFakeLog();
                }
                stopRingtone();
            }, DELAY);

        } else {

            KeyguardManager kgManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            var isKeyguard = kgManager != null && kgManager.isDeviceLocked();
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            var isScreenOff = powerManager != null && !powerManager.isInteractive();

            // The full-screen FakeCallScreenActivity is launched only when the device is locked or
            // the screen is off. Otherwise the heads-up notification alone represents the call.
            if (isKeyguard || isScreenOff) {
                var callScreenIntent = new Intent(this, FakeCallScreenActivity.class);
                callScreenIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Start Activity
                startActivity(callScreenIntent);
            }

            // Rings for 30000 ms; about every 1000 ms the time still left is saved, and reaching
            // the end runs onFinish to turn the call into a missed one.
            countDownTimer = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Stores the remaining time under time_till_missedCall for other code to read;
                    // for example, about 5 seconds in, roughly 25000 is saved.
                    preferences.edit().putLong("time_till_missedCall", millisUntilFinished).apply();
                }

                public void onFinish() {
                    // Cancelling id 100 first makes the ringing notification disappear before the
                    // missed one is posted.
                    mNotificationManager.cancel(100);
                    String firstChar, displayName;

                    displayName = fakeLogModel.getName();
                    if (fakeLogModel.getName().equals("")) {
                        displayName = fakeLogModel.getKey();
                        firstChar = "@";
                    } else {
                        firstChar = String.valueOf(displayName.charAt(0));
                    }
                    Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                    notificationIntent.setAction("reminderCall");
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    notificationIntent.putExtra("number", fakeLogModel.getKey());
                    PendingIntent callNoIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    RemoteViews missedViews = new RemoteViews(getPackageName(), R.layout.notification_missed);
                    missedViews.setTextViewText(R.id.name_missed, displayName);
                    missedViews.setTextViewText(R.id.initial_missed, firstChar);
                    Notification.Builder mNotifyBuilder = new Notification.Builder(getApplicationContext())
                            .setSmallIcon(R.drawable.baseline_phone_missed_24)
                            .setCustomContentView(missedViews)
                            .setContentIntent(callNoIntent)
                            .setChannelId(CHANNEL_ID);

                    NotificationChannel channel1 = new NotificationChannel(CHANNEL_ID, "Fake Call Channel", NotificationManager.IMPORTANCE_HIGH);
                    mNotificationManager.createNotificationChannel(channel1);
                    mNotificationManager.notify(102, mNotifyBuilder.build());
                    // The call screen of a locked device times out too: whichever removes the row
                    // logs the missed call, so it is logged once.
                    if (databaseHelper.deleteFakeCall(fakeLogModel.getDetail()) && fakeLogModel.isSave()) {
                        createFakeLog();
                    }
                    stopRingtone();
                }

            }.start();
        }
        // Ringing comes from RingtoneService in both branches and is stopped from onDestroy, or
        // when the call is missed.
        startRingtone();
        // START_NOT_STICKY: if the process is killed, Android does not restart the service, so a
        // ringing call is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRingtone();
        // Cancelling stops onFinish from posting or logging after the service is gone; the null
        // check covers Missed calls and early returns, where no timer exists.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Starting an already running RingtoneService calls its onStartCommand again rather than
     * creating a second instance.
     */
    public void startRingtone(){
        Intent serviceIntent = new Intent(this, RingtoneService.class);
        startService(serviceIntent);
    }

    /**
     * stopService does nothing when RingtoneService is not running, so onDestroy can call this
     * after a missed path already did.
     */
    public void stopRingtone(){
        Intent serviceIntent = new Intent(this, RingtoneService.class);
        stopService(serviceIntent);
    }

    /**
     * Writes one missed-call row to the system call log with the current time, not the scheduled
     * one, using the model's name and its getKey value as the number.
     */
    private void createFakeLog() {
        ContentValues values = new ContentValues();
        String name = fakeLogModel.getName();
        String phoneNumber = fakeLogModel.getKey();

        values.put(CallLog.Calls.NUMBER, phoneNumber);
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        values.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        values.put(CallLog.Calls.DURATION, 0);
        // NEW set to 1 marks the entry unseen; duration 0 matches a call that was never answered.
        values.put(CallLog.Calls.NEW, 1);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
        values.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");


        getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

}
