/*
 * Posts a call reminder. It reads all stored reminder rows, picks the one with the earliest parsed
 * time, shows a notification asking to call that name, deletes that row and stops itself. Tapping
 * the notification opens MainActivity with the reminderCall action and the reminder's getKey value
 * as the number extra. Each start posts at most one reminder under notification id 201, so a newer
 * one replaces an older one still shown.
 */
package com.ellaria.dial.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ellaria.dial.DatabaseHelper;
import com.ellaria.dial.MainActivity;
import com.ellaria.dial.R;
import com.ellaria.dial.models.PreferenceModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReminderService extends Service {

    AudioManager audioManager;
    String name;

    private static final String CHANNEL_ID = "CALLS_REMINDER";


    DatabaseHelper databaseHelper;
    PreferenceModel preferenceModel;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The same focus request and pause broadcast as for a fake call, done before the
            // stored reminders are read.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Intent pauseMusicIntent = new Intent("com.android.music.musicservicecommand");
            pauseMusicIntent.putExtra("command", "pause");
            sendBroadcast(pauseMusicIntent);
        }

        databaseHelper = new DatabaseHelper(this);

        // The start intent is not read; the reminder to post is whichever stored row has the
        // earliest time.
        Cursor data = databaseHelper.getAllRemCall();


        final int dateTimeIndex = data.getColumnIndex("dateTime_");
        final int numberIndex = data.getColumnIndex("number");
        final int nameIndex = data.getColumnIndex("name");

        String firstChar = "";

        // Keyed by time in milliseconds at minute precision, so two reminders set for the same
        // minute collapse into the one read last.
        var map = new HashMap<Long, PreferenceModel>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  |  hh:mm a", Locale.getDefault());

        if (data.moveToFirst()) {
            do {
                String dateAndTime = data.getString(dateTimeIndex);
                String name = data.getString(nameIndex);
                String phoneNumber = data.getString(numberIndex);


                Date parsedDate;
                try {
                    parsedDate = format.parse(dateAndTime);
                } catch (ParseException e) {
                    // A dateTime_ value that doesn't match the format aborts this start with an
                    // exception.
                    throw new RuntimeException(e);
                }

                PreferenceModel curObject = new PreferenceModel(name, phoneNumber, dateAndTime);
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
            var entry = entryList.get(0);
            preferenceModel = entry.getValue();

            if (preferenceModel.getName().equals("")) {
                name = preferenceModel.getKey();
            } else {
                name = preferenceModel.getName();
            }

            // Unlike AlarmService, "@" is used only when both name and getKey are empty; a
            // nameless reminder shows the first character of its getKey value.
            if (name.equals("")) {
                firstChar = "@";
            } else {
                firstChar = String.valueOf(name.charAt(0));
            }
        } else {
            // No reminder is stored any more (it was deleted or already posted): nothing to post.
            databaseHelper.close();
            stopSelf();
            return START_NOT_STICKY;
        }


        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("reminderCall");
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("number", preferenceModel.getKey());
        // Shares identity with AlarmService's missed-call PendingIntent (MainActivity,
        // reminderCall, request code 0), so FLAG_UPDATE_CURRENT makes the latest number apply to
        // every such notification still shown.
        PendingIntent callNoIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_reminder);
        remoteViews.setTextViewText(R.id.name_rem, "Call " + name);
        remoteViews.setTextViewText(R.id.initial_rem, firstChar);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mNotifyBuilder;

        // With a channel in use, Android plays the channel's sound rather than the one set on the
        // builder; setAutoCancel removes the notification once it is tapped.
        mNotifyBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.baseline_notifications_active_24)
                .setCustomContentView(remoteViews)
                .setContentIntent(callNoIntent)
                .setAutoCancel(true)
                .setTimeoutAfter(Integer.MAX_VALUE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Created with default settings, so the channel has high importance and the default sound
        // the first time; later calls don't alter an existing channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Call Reminder Channel", NotificationManager.IMPORTANCE_HIGH);
        mNotificationManager.createNotificationChannel(channel);
        mNotificationManager.notify(201, mNotifyBuilder.build());
        // Deleting the posted row keeps it from being chosen as the earliest again on the next
        // start.
        databaseHelper.deleteRemCall(preferenceModel.getDetail());
        databaseHelper.close();
        // Its one reminder posted, the service is done.
        stopSelf();

        return START_NOT_STICKY;
    }
}
