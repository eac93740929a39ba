/*
 * Builds three call notifications, each with a custom RemoteViews layout and posted under the
 * call's hashCode as id. A later notification for the same call therefore replaces the earlier
 * one, and cancelNotification removes it. The incoming one has answer and decline buttons, and the
 * ongoing and outgoing ones a hang-up button. The buttons send ActionReceiver broadcasts carrying
 * the call's hashCode under "index" and an action key, and tapping the body opens CallActivity
 * with that index. Each create method first creates its channel and posts nothing without
 * POST_NOTIFICATIONS.
 */
package com.ellaria.dial.defaults;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telecom.Call;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ellaria.dial.CallActivity;
import com.ellaria.dial.R;

public class NotificationHelper {
    @SuppressLint("MissingPermission")
    public static void createIncomingNotification(Context context, Call call) {
        String name;
        //get incoming call name

        name = ContactsHelper.getContactNameByPhoneNumber(ContactsHelper.getNumber(call), context);

        // The "Call" channel has high importance and no sound. Re-creating an existing channel
        // does not change its sound, so the first creation fixes it.
        NotificationChannel notificationChannel = new NotificationChannel("Call", "Call Notification", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationChannel.setSound(null,null);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);

        Intent intent = new Intent(context, CallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("index",call.hashCode());

        // Request codes differ per action: hashCode+3 for the body, +1 for answer and +2 for
        // decline. The two broadcast intents differ only in extras, which PendingIntent matching
        // ignores, so a shared code would let FLAG_UPDATE_CURRENT overwrite one with the other.
        // For hashCode 100 the codes are 103, 101 and 102.
        PendingIntent pendingIntentMain = PendingIntent.getActivity(context, call.hashCode() + 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent pickUpIntent = new Intent(context, ActionReceiver.class);
        // pickUpCall YES makes ActionReceiver answer; the decline intent below sends NO, which
        // makes it disconnect.
        pickUpIntent.putExtra("pickUpCall", "YES");
        pickUpIntent.putExtra("index",call.hashCode());

        PendingIntent pickUpPendingIntent = PendingIntent.getBroadcast(context, call.hashCode() + 1, pickUpIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent declineIntent = new Intent(context, ActionReceiver.class);
        declineIntent.putExtra("pickUpCall", "NO");
        declineIntent.putExtra("index",call.hashCode());

        PendingIntent declinePendingIntent = PendingIntent.getBroadcast(context, call.hashCode() + 2, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_call);

        contentView.setTextViewText(R.id.name_notif,name);
        contentView.setOnClickPendingIntent(R.id.pick_up_fc, pickUpPendingIntent);
        contentView.setOnClickPendingIntent(R.id.decline_fc, declinePendingIntent);
        contentView.setOnClickPendingIntent(R.id.rem_body, pendingIntentMain);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"Call");
        builder.setOngoing(true);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.ic_call_green);
        builder.setCustomContentView(contentView);

        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);

        // Without POST_NOTIFICATIONS the method returns here and nothing is shown, though the
        // channel has already been created.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Posting under call.hashCode() lets the ongoing notification posted on answer replace
        // this one.
        managerCompat.notify(call.hashCode(), builder.build());
    }

    @SuppressLint("MissingPermission")
    public static void createIngoingCallNotification(Context context, Call call, String callDuration) {
        final String name;

        // Conference calls get the fixed label instead of a contact lookup.
        if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)){
            name = "Conference";
        }else {
            name = ContactsHelper.getContactNameByPhoneNumber(ContactsHelper.getNumber(call), context);
        }


        // Shares the "Call Channel" id with the outgoing notification, at default importance and
        // without sound.
        NotificationChannel notificationChannel = new NotificationChannel("Call Channel","Call Notification", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationChannel.setSound(null,null);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);

        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("index",call.hashCode());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The body intent and the hang-up broadcast can share hashCode as request code, because
        // activity and broadcast PendingIntents are matched separately.
        PendingIntent pendingIntentMain = PendingIntent.getActivity(context, call.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        intent.putExtra("index",CallService.callList.indexOf(call));
        Intent declineIntent = new Intent(context, ActionReceiver.class);
        // endCall YES makes ActionReceiver disconnect the call.
        declineIntent.putExtra("endCall", "YES");
        declineIntent.putExtra("index",call.hashCode());

        PendingIntent declinePendingIntent = PendingIntent.getBroadcast(context, call.hashCode(), declineIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_on_call);

        contentView.setTextViewText(R.id.name_notif_on_call,name);
        contentView.setOnClickPendingIntent(R.id.decline_fc_on_call, declinePendingIntent);
        contentView.setOnClickPendingIntent(R.id.rem_body2, pendingIntentMain);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"Call Channel");
        builder.setOngoing(true);

        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.ic_call_green);
        builder.setCustomContentView(contentView);
        builder.setChronometerCountDown(true);
        // CallService and the callback post this notification again for the same id, and
        // setOnlyAlertOnce keeps those updates from alerting again.
        builder.setOnlyAlertOnce(true);
        builder.setContentTitle(name);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        builder.setChannelId("Call Channel");

        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        managerCompat.notify(call.hashCode(), builder.build());


    }

    @SuppressLint("MissingPermission")
    public static void createOutgoingNotification(Context context, Call call) {
        // With no matching contact, the dialled number itself is shown as the name.
        String name = ContactsHelper.getContactNameByPhoneNumber(ContactsHelper.getNumber(call), context);

        // There is no setSound call here, and this channel shares its id with the ongoing one.
        // Whichever of the two methods creates "Call Channel" first decides its sound.
        NotificationChannel notificationChannel = new NotificationChannel("Call Channel","Call Notification", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);

        Intent intent = new Intent(context, CallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("index",call.hashCode());

        PendingIntent pendingIntent = PendingIntent.getActivity(context, call.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Intent declineIntent = new Intent(context, ActionReceiver.class);
        // cancelCall YES makes ActionReceiver disconnect the dialling call.
        declineIntent.putExtra("cancelCall", "YES");
        declineIntent.putExtra("index",call.hashCode());


        PendingIntent declinePendingIntent = PendingIntent.getBroadcast(context, call.hashCode(), declineIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_on_call);

        contentView.setTextViewText(R.id.name_notif_on_call,name);
        contentView.setOnClickPendingIntent(R.id.decline_fc_on_call, declinePendingIntent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"Call Channel");
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // One PendingIntent serves both the tap and the full-screen intent, opening CallActivity
        // for this call.
        builder.setContentIntent(pendingIntent);
        builder.setFullScreenIntent(pendingIntent, true);
        builder.setSmallIcon(R.drawable.ic_call_green);
        builder.setContentTitle(name);
        builder.setCustomContentView(contentView);
        builder.setChronometerCountDown(true);
        builder.setOnlyAlertOnce(true);
        builder.setCategory(NotificationCompat.CATEGORY_CALL);
        builder.setChannelId("Call Channel");


        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Uses the same id as the later ongoing notification, so answering replaces this one.
        managerCompat.notify(call.hashCode(), builder.build());


    }

    /**
     * Callers pass the call's hashCode as notificationId.
     */
    public static void cancelNotification(Context context,int notificationId) {
        // Cancelling an id with no posted notification does nothing.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.cancel(notificationId);
    }

}
