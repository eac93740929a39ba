/*
 * Shows a full-screen imitation of a phone call for the earliest fake call stored in the database,
 * either ringing or already answered depending on the action of the launching intent. While
 * ringing, the screen offers either tap buttons or a swipe-to-answer control, chosen by the
 * "show_swipe" preference, and runs a countdown that ends the call as missed. Answering switches
 * to the in-call layout, whose chronometer base is kept in shared preferences under "timeElapsed"
 * so a relaunch can resume it while "didEndCall" is false. Ending, declining or timing out deletes
 * the database row, stops AlarmService and, when the model's save flag is set, writes a matching
 * system call-log entry. Leaving mid-call posts an ongoing notification that relaunches this
 * screen, and returning clears it.
 */
package com.ellaria.dial;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import com.ellaria.dial.models.FakeLogModel;
import com.ellaria.dial.services.AlarmService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FakeCallScreenActivity extends AppCompatActivity {
    LinearLayout action_btn_group;
    ImageView speaker_img, mute_img, keypad_img, video_img, contact_img, add_img, clock, msg;
    ConstraintLayout mute, keypad, speaker, add, video, record, endCall, pickUp, decline;
    ConstraintLayout swipe;
    TextView txt_clock, txt_msg, name_fcs, txt_42, txt_43, txt_decline, sta;
    FrameLayout frame, frameLayout;
    /**
     * Set from the night-mode bits in onCreate. In day mode the idle icons use their black
     * drawables and the active ones use white; at night the pairing is reversed.
     */
    boolean isDay = true;

    private static final String CHANNEL_ID = "FAKE_CALLS";
    NotificationManager notificationManager;
    DatabaseHelper databaseHelper;
    FakeLogModel fakeLogModel;
    ProximitySensor proximitySensor;
    CountDownTimer countDownTimer;
    LinearLayout swipeLayout;

    /**
     * isMissed and isRejected choose the call-log type in createFakeLog. isPickedUp picks which
     * notification onPause posts and whether the proximity sensor runs. didEndCall stops onPause
     * from posting a notification once the call is over.
     */
    boolean isActiveMute = false, isActiveKeypad = false, isActiveSpeaker = false, isActiveAdd = false, isActiveVideo = false,
            isActiveRecord = false, isPickedUp = false, isMissed = false, isRejected = false, didEndCall = false;

    /**
     * Default preferences shared with the rest of the app. Keys used here: "show_swipe",
     * "time_till_missedCall", "didEndCall" and "timeElapsed".
     */
    SharedPreferences preferences;



    boolean showSwipe = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_screen);


        // requireNonNull throws if the theme supplies no support action bar, so the activity needs
        // a theme that has one.
        Objects.requireNonNull(getSupportActionBar()).hide();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        proximitySensor = new ProximitySensor(FakeCallScreenActivity.this);
        databaseHelper = new DatabaseHelper(FakeCallScreenActivity.this);
        preferences = PreferenceManager.getDefaultSharedPreferences(FakeCallScreenActivity.this);

        frameLayout = findViewById(R.id.frm);
        sta = findViewById(R.id.sta);


        showSwipe = preferences.getBoolean("show_swipe", true);

        // getColumnIndex returns -1 for a missing column, and reading that index then fails, so
        // the table must have all five columns.
        Cursor cursor = databaseHelper.getAllFakeCall();
        int detailIndex = cursor.getColumnIndex("dateTime_");
        int keyIndex = cursor.getColumnIndex("number");
        int nameIndex = cursor.getColumnIndex("name");
        int typeIndex = cursor.getColumnIndex("type");
        int isSaveIndex = cursor.getColumnIndex("save");

        // init must run before any view field is used below, including the early return path,
        // because onDestroy reads counter.
        init();

        // Keyed by scheduled time in epoch milliseconds. Two rows with the same minute parse to
        // the same key, and the row read later replaces the earlier one.
        Map<Long, FakeLogModel> timeMap = new HashMap<>();
        // The pattern must match how dateTime_ strings are stored: a date, two spaces, a bar, two
        // spaces, then a 12-hour time with an AM/PM marker. createFakeLog parses with the same
        // pattern, and both use the default locale for the marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  |  hh:mm a", Locale.getDefault());

        if (cursor.moveToFirst()) {
            do {
                String detail = cursor.getString(detailIndex);
                String name = cursor.getString(nameIndex);
                String key = cursor.getString(keyIndex);
                String type = cursor.getString(typeIndex);
                String isSave = cursor.getString(isSaveIndex);

                Date date;
                try {
                    date = dateFormat.parse(detail);
                } catch (ParseException e) {
                    // A row whose date does not parse crashes the activity instead of being
                    // skipped.
                    throw new RuntimeException(e);
                }
                // This local shadows the field of the same name; the field is only assigned below,
                // from the earliest entry. Boolean.parseBoolean gives true only for "true" in any
                // case, so null or any other text means the call is not logged.
                FakeLogModel fakeLogModel = new FakeLogModel(name, key, detail, type, Boolean.parseBoolean(isSave));


                timeMap.put(date.getTime(), fakeLogModel);


            } while (cursor.moveToNext());
        }
        cursor.close();

        // The earliest scheduled fake call is the one being shown
        Set<Map.Entry<Long, FakeLogModel>> entrySet = timeMap.entrySet();
        List<Map.Entry<Long, FakeLogModel>> entryList = new ArrayList<>(entrySet);
        // Sorts ascending by milliseconds, so index 0 holds the earliest scheduled call.
        entryList.sort(Map.Entry.comparingByKey());



        // With no rows, fakeLogModel stays null, and the screen closes below once its notifications
        // are cleared.
        if (!entryList.isEmpty()) {


            fakeLogModel = entryList.get(0).getValue();
            name_fcs.setText(fakeLogModel.getName());

        }

        // Keeps only the night-mode bits of uiMode, so the switch compares against exactly one of
        // the three constants.
        int mode = getResources().getConfiguration().uiMode& Configuration.UI_MODE_NIGHT_MASK;

        switch (mode){
            case Configuration.UI_MODE_NIGHT_YES:{

                isDay = false;

                break;
            }
            case Configuration.UI_MODE_NIGHT_NO:{

                isDay = true;

                break;
            }
            // An undefined mode is treated like night, so the white icons are used.
            case Configuration.UI_MODE_NIGHT_UNDEFINED:{


                isDay = false;

                break;
            }
        }


        // Note the pairing as written: video_img shows the contacts drawables and contact_img
        // shows the video drawables, and toggle keeps that pairing.
        if (isDay){

            speaker_img.setImageResource(R.drawable.speaker_black);
            video_img.setImageResource(R.drawable.contacts_black);
            mute_img.setImageResource(R.drawable.mute_black);
            add_img.setImageResource(R.drawable.add_black);
            keypad_img.setImageResource(R.drawable.keypad_black);
            contact_img.setImageResource(R.drawable.video_black);
        }
        else {


            speaker_img.setImageResource(R.drawable.speaker_white);
            keypad_img.setImageResource(R.drawable.keypad_white);
            contact_img.setImageResource(R.drawable.video_white);
            add_img.setImageResource(R.drawable.add_white);
            video_img.setImageResource(R.drawable.contacts_white);
            mute_img.setImageResource(R.drawable.mike_white);


        }


        // "pickedUp" is the action set on the notification PendingIntents for an answered call.
        // Any other action, including null or "notPickedUp", reopens the screen ringing.
        if ("pickedUp".equals(getIntent().getAction())) {

            isPickedUp = true;

        } else {

            isPickedUp = false;

        }

        // Both IDs are the ones onPause posts, so reopening the screen from either notification
        // removes it.
        notificationManager.cancel(101);
        notificationManager.cancel(100);

        // The call was already ended, or dropped as past: there is no call to show.
        if (fakeLogModel == null) {
            finishAndRemoveTask();
            return;
        }


        // Chooses the starting layout; the ringing path can still move to the in-call layout later
        // through showWhenOnCall.
        if (isPickedUp) {

            showWhenOnCall();

        } else {

            showWhenRinging();

        }


        // Listeners are wired in both states, but the buttons only show once the in-call layout is
        // visible.
        toggle();






    }

    /**
     * Binds every view field. frame and frameLayout both resolve R.id.frm. counter is the
     * Chronometer field declared further down.
     */
    private void init() {

        name_fcs = findViewById(R.id.name_fcs);
        frame = findViewById(R.id.frm);
        speaker_img = findViewById(R.id.speaker_image);
        mute_img = findViewById(R.id.mute_img);
        keypad_img = findViewById(R.id.keypad_img);
        add_img = findViewById(R.id.add_img);
        video_img = findViewById(R.id.video_img);
        contact_img = findViewById(R.id.contact_img);
        counter = findViewById(R.id.counter_fcs);
        action_btn_group = findViewById(R.id.actions_fcs);
        mute = findViewById((R.id.mute_btn_fcs));
        keypad = findViewById(R.id.keypad_btn_fcs);
        speaker = findViewById(R.id.speaker_btn_fcs);
        add = findViewById(R.id.add_call_btn_fcs);
        video = findViewById(R.id.facetime_btn_fcs);
        record = findViewById(R.id.record_btn_fcs);
        clock = findViewById(R.id.img_clock_fcs);
        msg = findViewById(R.id.img_msg_fcs);
        txt_clock = findViewById(R.id.txt_clock_fcs);
        txt_msg = findViewById(R.id.txt_msg_fcs);
        endCall = findViewById(R.id.call_end_fc);
        pickUp = findViewById(R.id.call_pickup_notif);
        decline = findViewById(R.id.call_decline_notif);
        swipe = findViewById(R.id.call_pickup_notif_2);
        txt_decline = findViewById(R.id.txt_decline);
        swipeLayout = findViewById(R.id.select_swipe_layout);

        txt_42 = findViewById(R.id.textView42);
        txt_43 = findViewById(R.id.textView43);
    }


    /**
     * Hides the in-call controls and shows the ringing layout, then arms the missed-call timer and
     * the answer and decline controls that fit the "show_swipe" setting.
     */
    private void showWhenRinging() {

        counter.setVisibility(View.GONE);
        action_btn_group.setVisibility(View.GONE);
        endCall.setVisibility(View.GONE);
        msg.setVisibility(View.VISIBLE);
        txt_msg.setVisibility(View.VISIBLE);
        clock.setVisibility(View.VISIBLE);
        txt_clock.setVisibility(View.VISIBLE);

        // Unanswered ringing turns into a missed call when the timer runs out
        countDownTimer = new CountDownTimer(preferences.getLong("time_till_missedCall", 30000), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {


                // Writes the default back, so any other stored length applies to one ringing
                // period only.
                preferences.edit().putLong("time_till_missedCall", 30000).apply();


                stopService(new Intent(FakeCallScreenActivity.this, AlarmService.class));
                // Removes the row by its dateTime_ string, so it is not picked as the earliest
                // call again. AlarmService times out too; only the one that removed the row logs.
                boolean removed = databaseHelper.deleteFakeCall(fakeLogModel.getDetail());

                // Set before finishAndRemoveTask so the onPause that follows does not repost the
                // ringing notification.
                didEndCall = true;
                preferences.edit().putBoolean("didEndCall", true).apply();


                // Set before createFakeLog so the entry is logged as MISSED_TYPE with zero
                // duration.
                isMissed = true;
                if (removed && fakeLogModel.isSave()) {

                    createFakeLog();

                }


                finishAndRemoveTask();


            }
        }.start();

        // Tap mode: the swipe strip is removed and the two buttons with their labels are shown.
        if (!showSwipe){

            swipeLayout.setVisibility(View.GONE);

            pickUp.setVisibility(View.VISIBLE);
            decline.setVisibility(View.VISIBLE);
            txt_42.setVisibility(View.VISIBLE);
            txt_43.setVisibility(View.VISIBLE);

            decline.setOnClickListener(v -> {


                databaseHelper.deleteFakeCall(fakeLogModel.getDetail());
                notificationManager.cancel(100);
                isMissed = false;
                // isRejected makes createFakeLog write REJECTED_TYPE with zero duration, whatever
                // type the model holds.
                isRejected = true;
                didEndCall = true;
                if (fakeLogModel.isSave()) {

                    createFakeLog();

                }

                preferences.edit().putBoolean("didEndCall", true).apply();
                stopService(new Intent(FakeCallScreenActivity.this, AlarmService.class));
                // Without this cancel, onFinish would still run after the activity is gone. It
                // would then end the call a second time, as missed.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }


                finishAndRemoveTask();



            });

            // Answering here relies on showWhenOnCall to cancel the countdown and stop
            // AlarmService.
            pickUp.setOnClickListener(v -> {


                showWhenOnCall();
                isMissed = false;
                // From now on onPause posts notification 101 instead of 100.
                isPickedUp = true;






            });

        }

        else {

            // Swipe mode: the tap controls become INVISIBLE rather than GONE, so they keep their
            // space in the layout.
            swipeLayout.setVisibility(View.VISIBLE);
            pickUp.setVisibility(View.INVISIBLE);
            decline.setVisibility(View.INVISIBLE);
            txt_42.setVisibility(View.INVISIBLE);
            txt_43.setVisibility(View.INVISIBLE);


            // In swipe mode the decline label is the decline control; it runs the same end-of-call
            // steps as the decline button.
            txt_decline.setOnClickListener(v -> {



                stopService(new Intent(FakeCallScreenActivity.this, AlarmService.class));
                databaseHelper.deleteFakeCall(fakeLogModel.getDetail());
                notificationManager.cancel(100);
                isMissed = false;
                isRejected = true;
                preferences.edit().putBoolean("didEndCall", true).apply();
                didEndCall = true;
                if (fakeLogModel.isSave()) {

                    createFakeLog();

                }

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }


                finishAndRemoveTask();



            });

            // Turning off click and focus on the swipe view leaves its touches to the drag
            // listener set below.
            swipe.setClickable(false);
            swipe.setFocusable(false);


            // The drag listener works on the frame, the sta label and the swipe view. The callback
            // given to setOnMaxXListener answers the call the same way the pick-up button does.
            DragViewTouchListener dragViewTouchListener = new DragViewTouchListener(frameLayout, sta, swipe);
            dragViewTouchListener.setOnMaxXListener(() -> {


                showWhenOnCall();

                isMissed = false;
                isPickedUp = true;





            });

            swipe.setOnTouchListener(dragViewTouchListener);


        }

    }

    /**
     * Fades the in-call views in and the ringing views out over 200 ms, shows the in-call layout,
     * stops ringing, and starts or resumes the call chronometer.
     */
    private void showWhenOnCall() {

        ObjectAnimator counterAlpha = ObjectAnimator.ofFloat(counter, "alpha", 0f, 1f);
        ObjectAnimator actionBtnAlpha = ObjectAnimator.ofFloat(action_btn_group, "alpha", 0f, 1f);
        ObjectAnimator endBtnAlpha = ObjectAnimator.ofFloat(endCall, "alpha", 0f, 1f);
        ObjectAnimator fadeImgMsg = ObjectAnimator.ofFloat(msg, "alpha", 1f, 0f);
        ObjectAnimator fadeTxtMsg = ObjectAnimator.ofFloat(txt_msg, "alpha", 1f, 0f);
        ObjectAnimator fadeClock = ObjectAnimator.ofFloat(clock, "alpha", 1f, 0f);
        ObjectAnimator fadePickUp = ObjectAnimator.ofFloat(pickUp, "alpha", 1f, 0f);
        ObjectAnimator fadeDecline = ObjectAnimator.ofFloat(decline, "alpha", 1f, 0f);
        ObjectAnimator fadeClockTxt = ObjectAnimator.ofFloat(txt_clock, "alpha", 1f, 0f);
        ObjectAnimator fade42 = ObjectAnimator.ofFloat(txt_42, "alpha", 1f, 0f);
        ObjectAnimator fade43 = ObjectAnimator.ofFloat(txt_43, "alpha", 1f, 0f);
        ObjectAnimator swipeLayoutPick = ObjectAnimator.ofFloat(swipeLayout, "alpha", 1f, 0f);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(counterAlpha, actionBtnAlpha, endBtnAlpha, fadeImgMsg,
                fadeTxtMsg, fadeClock, fadePickUp, fadeDecline, fadeClockTxt, fade42, fade43, swipeLayoutPick);

        animatorSet.setDuration(200);

        animatorSet.start();

        // These visibility changes take effect at once, right after start() and not when the
        // animation ends.
        counter.setVisibility(View.VISIBLE);
        action_btn_group.setVisibility(View.VISIBLE);
        endCall.setVisibility(View.VISIBLE);
        msg.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        clock.setVisibility(View.GONE);
        pickUp.setVisibility(View.GONE);
        decline.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.GONE);
        txt_clock.setVisibility(View.GONE);

        txt_42.setVisibility(View.GONE);
        txt_43.setVisibility(View.GONE);


        // Stopping AlarmService and cancelling the countdown keeps the answered call from being
        // ended as missed.
        stopService(new Intent(FakeCallScreenActivity.this, AlarmService.class));

        if (countDownTimer != null) {
            countDownTimer.cancel();

        }

        // Resume the running call timer unless the previous call was ended
        if (!preferences.getBoolean("didEndCall",true)){
            // "timeElapsed" stores a chronometer base, not a duration. If the call began at
            // elapsedRealtime B, restoring B makes the display show now minus B again. Both values
            // use elapsedRealtime, which restarts at zero on reboot.
            counter.setBase(preferences.getLong("timeElapsed", 0));
        }else {
            // A new call starts counting from zero.
            counter.setBase(SystemClock.elapsedRealtime());

        }
        counter.start();

        // Marks a call as in progress, so the next launch that reaches this method resumes the
        // stored base.
        preferences.edit().putBoolean("didEndCall",false).apply();



        counter.setOnChronometerTickListener(chronometer -> {

            // Saves the base on every tick, about once a second, so a relaunch finds a current
            // value even without onDestroy.
            preferences.edit().putLong("timeElapsed", counter.getBase()).apply();

        });


        // Both flags stay false on this path, so createFakeLog uses the model's own type.
        // "Incoming" logs the chronometer duration, "Missed" logs zero, and any other type writes
        // no TYPE value.
        endCall.setOnClickListener(view -> {

            databaseHelper.deleteFakeCall(fakeLogModel.getDetail());
            didEndCall = true;
            stopService(new Intent(FakeCallScreenActivity.this, AlarmService.class));
            preferences.edit().putBoolean("didEndCall", true).apply();

            if (fakeLogModel.isSave()) {

                createFakeLog();

            }

            finishAndRemoveTask();


        });

    }

    /**
     * Gives each of the five call buttons a two-state toggle. A tap flips the flag, swaps the icon
     * to its opposite colour and switches between the fcs_buttons and fcs_buttons_clicked
     * backgrounds. The flags affect only how the buttons look.
     */
    private void toggle() {

        // In night mode the idle mute icon is mike_white and the active one is mute_black; in day
        // mode they are mute_black and mike_white.
        mute.setOnClickListener(view -> {

            if (isActiveMute) {
                if (isDay){

                    mute_img.setImageResource(R.drawable.mute_black);

                }else {
                    mute_img.setImageResource(R.drawable.mike_white);

                }
                mute.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));

                isActiveMute = false;
            } else {
                if (isDay){
                    mute_img.setImageResource(R.drawable.mike_white);

                }else {
                    mute_img.setImageResource(R.drawable.mute_black);

                }
                mute.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));

                isActiveMute = true;
            }

        });

        keypad.setOnClickListener(view -> {

            if (isActiveKeypad) {
                if (isDay){
                    keypad_img.setImageResource(R.drawable.keypad_black);

                }else {
                    keypad_img.setImageResource(R.drawable.keypad_white);

                }
                keypad.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));

                isActiveKeypad = false;
            } else {
                if (isDay){
                    keypad_img.setImageResource(R.drawable.keypad_white);

                }else {
                    keypad_img.setImageResource(R.drawable.keypad_black);

                }
                keypad.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));

                isActiveKeypad = true;
            }

        });

        speaker.setOnClickListener(view -> {

            if (isActiveSpeaker) {

                if (isDay){

                    speaker_img.setImageResource(R.drawable.speaker_black);
                }else {
                    speaker_img.setImageResource(R.drawable.speaker_white);
                }
                speaker.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));

                isActiveSpeaker = false;
            } else {

                if (isDay){

                    speaker_img.setImageResource(R.drawable.speaker_white);

                }else {
                    speaker_img.setImageResource(R.drawable.speaker_black);

                }
                speaker.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));

                isActiveSpeaker = true;
            }

        });

        add.setOnClickListener(view -> {


            if (isActiveAdd) {
                if (isDay){

                    add_img.setImageResource(R.drawable.add_black);

                }else {
                    add_img.setImageResource(R.drawable.add_white);

                }
                add.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));

                isActiveAdd = false;
            } else {
                if (isDay){
                    add_img.setImageResource(R.drawable.add_white);

                }else {
                    add_img.setImageResource(R.drawable.add_black);

                }
                add.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));

                isActiveAdd = true;
            }
        });

        // As written, record is paired with isActiveVideo and contact_img, and video below is
        // paired with isActiveRecord and video_img.
        record.setOnClickListener(view -> {

            if (isActiveVideo) {

                if (isDay){
                    contact_img.setImageResource(R.drawable.video_black);

                }else {
                    contact_img.setImageResource(R.drawable.video_white);

                }
                record.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));

                isActiveVideo = false;
            } else {
                if (isDay){
                    contact_img.setImageResource(R.drawable.video_white);

                }else {
                    contact_img.setImageResource(R.drawable.video_black);

                }
                record.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));

                isActiveVideo = true;
            }

        });

        video.setOnClickListener(view -> {

            if (isActiveRecord) {

                if (isDay){
                    video_img.setImageResource(R.drawable.contacts_black);

                }else {
                    video_img.setImageResource(R.drawable.contacts_white);

                }
                video.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));

                isActiveRecord = false;
            } else {
                if (isDay){
                    video_img.setImageResource(R.drawable.contacts_white);
                }
                else {
                    video_img.setImageResource(R.drawable.contacts_black);


                }

                video.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));

                isActiveRecord = true;
            }

        });
    }

    /**
     * Assigned in init. Its base is the call start in elapsedRealtime terms, and both the
     * "timeElapsed" preference and createFakeLog read it.
     */
    Chronometer counter;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // counter is never null here, because init runs before any path in onCreate can return.
        preferences.edit().putLong("timeElapsed", counter.getBase()).apply();
    }

    /**
     * Builds the ongoing in-call notification (ID 101). Tapping its button or its body reopens
     * this screen with the "pickedUp" action, so it opens in the in-call layout.
     */
    private void createNotification101() {


        RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_on_call);

        // An empty name falls back to the stored number as the label. A null name would throw
        // here.
        if (fakeLogModel.getName().equals("")) {
            expandedView.setTextViewText(R.id.name_notif_on_call, fakeLogModel.getKey());
        } else {
            expandedView.setTextViewText(R.id.name_notif_on_call, fakeLogModel.getName());
        }


        Intent dismissIntent = new Intent("CLOSE_APP").setAction("dismiss_on_call");

        Intent pickedUpIntent = new Intent(this, FakeCallScreenActivity.class);
        pickedUpIntent.setAction("pickedUp");
        PendingIntent pickedUpPendingIntent = PendingIntent.getActivity(this, 0, pickedUpIntent, PendingIntent.FLAG_IMMUTABLE);
        expandedView.setOnClickPendingIntent(R.id.decline_fc_on_call, pickedUpPendingIntent);
        expandedView.setOnClickPendingIntent(R.id.rem_body2, pickedUpPendingIntent);

        CharSequence name = "Fake Call Channel";
        int importance = NotificationManager.IMPORTANCE_HIGH;


        Notification notification = new Notification.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.baseline_call_24)
                .setCustomContentView(expandedView)
                .setOngoing(true)
                .setChannelId(CHANNEL_ID)
                .setTimeoutAfter(Integer.MIN_VALUE)
                .setPriority(Notification.PRIORITY_HIGH)
                .build();


        // The channel is given no sound, so posting these notifications is silent. The channel is
        // created again on every post with the same ID.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
        notificationManager.notify(101, notification);
    }

    /**
     * Builds the ongoing ringing notification (ID 100). Answer reopens the screen in-call, while
     * decline and the body reopen it still ringing.
     */
    private void createNotification100() {


        Intent pickedUpIntent = new Intent(this, FakeCallScreenActivity.class);
        pickedUpIntent.setAction("pickedUp");
        PendingIntent pickedUpPendingIntent = PendingIntent.getActivity(this, 0, pickedUpIntent, PendingIntent.FLAG_IMMUTABLE);

        Intent notPickedUpIntent = new Intent(this, FakeCallScreenActivity.class);
        notPickedUpIntent.setAction("notPickedUp");
        // Both PendingIntents use request code 0, but their actions differ, so the system keeps
        // them as two separate intents and not one overwritten one.
        PendingIntent notPickedUpPendingIntent = PendingIntent.getActivity(this, 0, notPickedUpIntent, PendingIntent.FLAG_IMMUTABLE);

        Intent dismissIntent = new Intent("CLOSE_APP").setAction("dismiss");

        RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_call);

        if (fakeLogModel.getName().equals("")) {
            expandedView.setTextViewText(R.id.name_notif, fakeLogModel.getKey());
        } else {
            expandedView.setTextViewText(R.id.name_notif, fakeLogModel.getName());
        }

        expandedView.setOnClickPendingIntent(R.id.pick_up_fc, pickedUpPendingIntent);
        expandedView.setOnClickPendingIntent(R.id.decline_fc, notPickedUpPendingIntent);
        // Tapping the body counts as not answered and brings back the ringing screen, where the
        // countdown starts again from its full length.
        expandedView.setOnClickPendingIntent(R.id.rem_body, notPickedUpPendingIntent);



        // This local shadows the field but fetches the same system service.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        CharSequence name = "Fake Call Channel";
        int importance = NotificationManager.IMPORTANCE_HIGH;


        Notification notification = new Notification.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.baseline_call_24)
                .setCustomContentView(expandedView)
                .setOngoing(true)
                .setChannelId(CHANNEL_ID)
                .setTimeoutAfter(Integer.MAX_VALUE)
                .setPriority(Notification.PRIORITY_HIGH)
                .build();


        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        notificationChannel.setSound(null, null);


        notificationManager.createNotificationChannel(notificationChannel);
        notificationManager.notify(100, notification);

    }

    /**
     * Writes one entry to the system call log for the current model. Its type comes from isMissed,
     * isRejected and the model's type, and its date is the scheduled time, not the moment of
     * logging.
     */
    private void createFakeLog() {

        String name = fakeLogModel.getName();
        String number = fakeLogModel.getKey();
        // Call log durations are in seconds
        long duration = (SystemClock.elapsedRealtime() - counter.getBase()) / 1000;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  |  hh:mm a", Locale.getDefault());

        // Logging the scheduled time, parsed with the same pattern onCreate uses, places the entry
        // at the time the user picked.
        String dateString = fakeLogModel.getDetail();

        long dateInMillis;

        Date date;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        dateInMillis = date.getTime();

        ContentValues contentValues = new ContentValues();
        contentValues.put(CallLog.Calls.NUMBER, number);
        contentValues.put(CallLog.Calls.DATE, dateInMillis);

        // An explicit missed or rejected outcome overrides the stored type. Only an answered call
        // that was ended uses the model's type.
        if (!(isMissed || isRejected)) {

            switch (fakeLogModel.getType()) {
                case "Incoming": {

                    contentValues.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
                    contentValues.put(CallLog.Calls.DURATION, duration);
                    break;
                }
                case "Missed": {

                    contentValues.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
                    contentValues.put(CallLog.Calls.DURATION, 0);
                    break;
                }
            }
        } else {

            if (isRejected) {

                contentValues.put(CallLog.Calls.TYPE, CallLog.Calls.REJECTED_TYPE);
                contentValues.put(CallLog.Calls.DURATION, 0);
            } else {

                contentValues.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
                contentValues.put(CallLog.Calls.DURATION, 0);
            }
        }

        // NEW set to 1 marks the entry as unseen, as the system does for real calls.
        contentValues.put(CallLog.Calls.NEW, 1);
        contentValues.put(CallLog.Calls.CACHED_NAME, name);
        contentValues.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
        contentValues.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");

        // Inserting into the call log needs the WRITE_CALL_LOG permission; without it the provider
        // throws a SecurityException.
        getContentResolver().insert(CallLog.Calls.CONTENT_URI, contentValues);


    }

    /**
     * Runs whenever the screen leaves the foreground, including during finishAndRemoveTask. That
     * is why every end path sets didEndCall first.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // While the call is still live, a notification is left behind so the user can return: 101
        // if answered, 100 if ringing.
        if (!didEndCall) {
            if (isPickedUp) {


                createNotification101();

            } else {


                createNotification100();

            }
        }

        if (isPickedUp) {

            // The sensor is only running during an answered call, matching the start in onResume.
            proximitySensor.stop();

        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The proximity sensor runs only while an answered call is in the foreground.
        if (isPickedUp) {
            proximitySensor.start();
        }

        // Once the screen is visible, any notification posted by onPause is removed.
        notificationManager.cancel(100);
        notificationManager.cancel(101);

    }

    /**
     * Back presses are ignored. The screen closes only through answer-then-end, decline or the
     * missed-call timeout; the home button still leaves it through onPause.
     */
    @Override
    public void onBackPressed() {

    }

}
