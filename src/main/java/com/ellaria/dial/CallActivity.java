/*
 * Runs the full-screen call screen, shown over the lock screen, for one call looked up in
 * CallService's static call list by the hash code carried in the "index" extra. onCreate binds
 * views, picks light or dark icons from the night mode, resolves the call, and registers a
 * receiver for the "call_ended" and "call_answered" actions, which switch the ongoing view on or
 * close the screen. onResume reads the call state again: it shows the incoming or dialing panel,
 * or broadcasts "call_answered" to itself so the receiver shows the ongoing view. Call actions go
 * through static CallManager helpers. Mute, hold, speaker and theme flags are static fields, so
 * they outlive one instance of the screen. Contact browsing reads ContactsContract and stores
 * numbers in E.164 form through libphonenumber.
 */
package com.ellaria.dial;

import static com.ellaria.dial.defaults.CallManager.NUMBER_OF_CALLS;
import static com.ellaria.dial.defaults.CallManager.answerCall;
import static com.ellaria.dial.defaults.CallManager.hangUpCall;
import static com.ellaria.dial.defaults.CallManager.holdCall;
import static com.ellaria.dial.defaults.CallManager.muteCall;
import static com.ellaria.dial.defaults.CallManager.playDtmfTone;
import static com.ellaria.dial.defaults.CallManager.speakerCall;
import static com.ellaria.dial.defaults.CallManager.unholdCall;
import static com.ellaria.dial.defaults.CallService.activeCall;
import static com.ellaria.dial.defaults.CallService.alreadyAdded;
import static com.ellaria.dial.defaults.CallService.callList;
import static com.ellaria.dial.defaults.CallService.conferenceList;
import static com.ellaria.dial.defaults.ContactsHelper.getContactNameByPhoneNumber;
import static com.ellaria.dial.defaults.ContactsHelper.getNumber;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.ellaria.dial.adapter.ContactAdapter;
import com.ellaria.dial.defaults.CallService;
import com.ellaria.dial.defaults.NotificationHelper;
import com.ellaria.dial.models.ContactModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CallActivity extends AppCompatActivity {
    /**
     * Display name and number of the shown call, set by the receiver's answered branch and by
     * onResume. Both become "Conference Call" for a conference; the reminder button passes them
     * on.
     */
    public static String CALLER_NAME;
    public static String PHONE_NUMBER;

    //Booleans that are being localized by this class
    public static boolean isMuted = false;
    /**
     * True while the shown call is held. onCreate sets it from the call state and the hold button
     * flips it; the hold icon and background follow it.
     */
    public static boolean isCallOnHold = false;
    public static boolean isSpeakerOn = false;
    /**
     * True only when the configuration reports night mode off. Undefined counts as night, so the
     * white icon set is used. Each icon switch in this class branches on it.
     */
    public static boolean isDay = false;

    //Views that should be localized because they are interacted with a lot by this class
    public static TextView callerNameTV;
    public static TextView callerPhoneNumberTV;
    public static TextView incomingCallerNameTV;
    public static TextView incomingCallerPhoneNumberTV;
    public static Chronometer callDurationTV;
    public static TextView callingStatusTV;
    public static TextView speakerTxt;
    public static ImageView speaker_img;
    /**
     * Taken once in onCreate from the shown call's conference property. The manage button uses it
     * to choose between listing conference members and merging calls.
     */
    public static boolean isConference;
    RelativeLayout inProgressCallRLView;
    RelativeLayout incomingRLView;
    public static TextView ringingStatusTV;

    /**
     * Add-call stays off until the receiver's call_answered branch enables it again, so no second
     * call is started before the first one connects.
     */
    private void setAddCallDisabled() {
        addCallBtn.setEnabled(false);

        addCallBtn.setClickable(false);

    }

    /**
     * The "index" extra holds a Call's hashCode, not a list position, so this scans for a Call
     * whose hashCode equals it. Example: calls A (hash 11) and B (hash 22) with hashCode 22 return
     * B. With 33 nothing matches and CallService.callList's first element is returned. An empty
     * list finishes the task and returns null; onCreate checks for that null.
     */
    public Call getCallByHashCode(List<Call> calls, int hashCode) {
        if (!calls.isEmpty()) {
            for (Call candidate : calls) {
                if (candidate.hashCode() == hashCode) {
                    return candidate;
                }
            }

            // No hash matched, for instance when the default 0 was used because the extra was
            // missing. The first call of the shared list stands in.
            return callList.get(0);

        } else {
            finishAndRemoveTask();
            return null;
        }
    }

    ImageView hold_img, keypad_img, add_img, contact_img, mute_img;
    public static LinearLayout swipeLayout;
    public static ConstraintLayout endCallBtn, muteBtn, keypadBtn, speakerBtn, holdBtn, contactBtn, addCallBtn;
    /**
     * Copy of CallService.activeCall taken in onCreate, used only for the null check there; later
     * code calls getActive instead.
     */
    Call active;
    BottomSheetDialog keypadDialog;
    FloatingActionButton manageBtn;
    ConstraintLayout swipe;
    TextView sta, txt_decline;
    FrameLayout frameLayout;
    ImageView remind;
    Button btn0, btn01, btn02, btn03, btn04, btn05, btn06, btn07, btn08, btn09, btnStar, btnHash;
    /**
     * Parallel lists filled by getData for the contact dialog. Equal positions describe one phone
     * row: its type label, its number as stored, and its E.164 form or its space-stripped text.
     */
    List<String> phNumber, typeNum, phNumReal;
    BottomSheetDialog manageDialog, audioDialog;
    Intent intent;
    /**
     * Hash code of the shown call from the intent, 0 when the extra is absent. getCallByHashCode
     * compares against it, and the receiver uses it to tell whether the call that ended is this
     * screen's.
     */
    int index;
    /**
     * Set and registered in onCreate only after a call was found, so it stays null on the early
     * return and onDestroy then has nothing to unregister.
     */
    BroadcastReceiver broadcastReceiver;


    /**
     * Order matters in onCreate: views must be bound before any icon is set, the night mode must
     * be known before theming, and the call must be resolved before its state, conference flag and
     * listeners are used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Fills the static view fields from the layout set just above; every later line that
        // touches a view relies on this.
        initializeValues();
        // Window flags and the API 27+ activity methods let the screen wake the display and appear
        // above the keyguard. The window flags alone cover older releases.
        addLockScreenFlags();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
            setShowWhenLocked(true);
        }
        // Created before any contact dialog can open, because getData clears and fills these
        // lists.
        typeNum = new ArrayList<>();
        phNumber = new ArrayList<>();
        phNumReal = new ArrayList<>();
        // Masks only the night bits of uiMode. For example, a dark-theme device reports
        // UI_MODE_NIGHT_YES, which sets isDay false and picks the white icons below.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                isDay = true;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                isDay = false;
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                isDay = false;
                break;
        }
        if (isDay) {
            speaker_img.setImageResource(R.drawable.speaker_black);
            contact_img.setImageResource(R.drawable.contacts_black);
            mute_img.setImageResource(R.drawable.mute_black);
            add_img.setImageResource(R.drawable.add_black);
            keypad_img.setImageResource(R.drawable.keypad_black);
            hold_img.setImageResource(R.drawable.pause_black);
        } else {
            speaker_img.setImageResource(R.drawable.speaker_white);
            keypad_img.setImageResource(R.drawable.keypad_white);
            hold_img.setImageResource(R.drawable.pause_white);
            add_img.setImageResource(R.drawable.add_white);
            contact_img.setImageResource(R.drawable.contacts_white);
            mute_img.setImageResource(R.drawable.mike_white);
        }


        // Resolves the call and stores it as CallService.activeCall, so getActive and the receiver
        // read this same call later.
        intent = getIntent();
        index = intent.getIntExtra("index", 0);
        CallService.activeCall = getCallByHashCode(CallService.callList, index);
        active = CallService.activeCall;
        // No call is left to show: the lookup has already finished the task.
        if (active == null) {
            return;
        }


        // A conference has no single number, so a fixed label replaces the name and the number
        // line is cleared.
        isConference = getActive().getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE);
        if (isConference) {
            callerNameTV.setText("Conference Call");
            callerPhoneNumberTV.setText("");
        }
        // A held call shows the opposite-colour pause icon on the clicked background; the same
        // pairing is used when the hold button is pressed.
        isCallOnHold = getActive().getState() == Call.STATE_HOLDING;
        if (getActive().getState() == Call.STATE_HOLDING) {
            if (isDay) {
                hold_img.setImageResource(R.drawable.pause_white);
            } else {
                hold_img.setImageResource(R.drawable.pause_black);
            }
            holdBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));

        }
        setAddCallDisabled();


        // Handles the two actions this screen listens for. "call_ended" stops the timer and, for
        // this screen's call, closes it. "call_answered" switches to the ongoing view and
        // refreshes name, number and buttons.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();

                // The sender puts the ended call's hash code here. Only a match with index closes
                // the screen; a different ended call still stops the chronometer and shows "Call
                // ended".
                int endedCallId = intent.getIntExtra("index", 0);

                if (action.equals("call_ended")) {

                    callDurationTV.stop();
                    callingStatusTV.setText("Call ended");
                    if (endedCallId == index) {
                        // A one-second timer with one tick interval, used only for its onFinish,
                        // keeps "Call ended" visible for a second before the task is removed.
                        CountDownTimer timer = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {

                                finishAndRemoveTask();
                            }
                        };
                        timer.start();
                    }
                } else if (action.equals("call_answered")) {

                    callDurationTV.setVisibility(View.VISIBLE);

                    // The chronometer counts from its base in the elapsedRealtime clock, so the
                    // wall-clock time since connection is subtracted from now. Example: connected
                    // 65,000 ms ago gives base = elapsedRealtime() - 65,000, and the display
                    // starts at 01:05.
                    long startTime = getActive().getDetails().getConnectTimeMillis();
                    long currentTimeMillis = System.currentTimeMillis();
                    callDurationTV.setBase(SystemClock.elapsedRealtime() - (currentTimeMillis - startTime));
                    callDurationTV.start();


                    inProgressCallRLView.setVisibility(View.VISIBLE);

                    incomingRLView.setVisibility(View.GONE);
                    // The name and number come from the current active call. The button icon below
                    // instead uses isConference as it was when onCreate ran.
                    if (getActive().getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                        PHONE_NUMBER = "Conference Call";
                        CALLER_NAME = "Conference Call";
                    } else {
                        PHONE_NUMBER = getNumber(getActive());
                        CALLER_NAME = getContactNameByPhoneNumber(PHONE_NUMBER, CallActivity.this);
                    }
                    // A conference gets the people icon and opens the member list. Otherwise two
                    // or three entries in alreadyAdded give the merge icon; any other count hides
                    // and disables the button.
                    if (isConference) {
                        manageBtn.setImageResource(R.drawable.fcs_people_black);
                        manageBtn.setVisibility(View.VISIBLE);

                        manageBtn.setEnabled(true);
                    } else if (alreadyAdded.size() > 1 && alreadyAdded.size() <= 3) {

                        manageBtn.setImageResource(R.drawable.fcs_merge_black);

                        manageBtn.setVisibility(View.VISIBLE);

                        manageBtn.setEnabled(true);
                    } else {
                        manageBtn.setVisibility(View.INVISIBLE);

                        manageBtn.setEnabled(false);
                    }
                    // Re-enables add-call, which setAddCallDisabled turned off in onCreate.
                    addCallBtn.setEnabled(true);

                    callerPhoneNumberTV.setText(PHONE_NUMBER);
                    callerNameTV.setText(CALLER_NAME);
                    callingStatusTV.setText("Ongoing Call");
                }
            }
        };
        // Both actions go to the same receiver; onResume also sends "call_answered" to itself
        // through this registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("call_ended");
        intentFilter.addAction("call_answered");
        registerReceiver(broadcastReceiver, intentFilter);
        // The swipe view reacts only to drags, not to taps.
        swipe.setClickable(false);
        swipe.setFocusable(false);
        // The drag listener moves the answer handle. Its max-X callback answers the shown call, so
        // answering needs a full drag.
        DragViewTouchListener drag = new DragViewTouchListener(frameLayout, sta, swipe);
        drag.setOnMaxXListener(() -> answerCall(getActive()));
        swipe.setOnTouchListener(drag);
        // Declining fades the incoming panel out over 300 ms while the hang-up request runs; the
        // ended broadcast then closes the screen.
        txt_decline.setOnClickListener(view -> {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(incomingRLView, "alpha", 1f, 0f);

            alpha.setDuration(300);
            alpha.start();
            hangUpCall(getActive());
        });
        // Syncs the audio route display and wires the mute, keypad, speaker, add, contact and hold
        // buttons.
        toggle();
        // Stops the timer at once, not only when the ended broadcast arrives.
        endCallBtn.setOnClickListener(view -> {
            hangUpCall(getActive());
            callDurationTV.stop();
        });
        // In a conference this lists every call in callList with its own hang-up icon. Otherwise,
        // with two or three calls, it merges them, either as a fresh conference or by joining the
        // current call to the existing one.
        manageBtn.setOnClickListener(view -> {
            if (isConference) {
                manageDialog = new BottomSheetDialog(CallActivity.this);

                manageDialog.setContentView(R.layout.manage_bottom);
                manageDialog.setCanceledOnTouchOutside(true);
                manageDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                LinearLayout l = manageDialog.findViewById(R.id.manage_holder);
                // Each row names a plain call by its contact name, looked up from its number, and
                // a conference by a fixed label; its end icon hangs up only that row's call.
                for (Call call : callList) {
                    View row = LayoutInflater.from(this).inflate(R.layout.manage_items, null);
                    TextView nameCall = row.findViewById(R.id.manage_name);
                    ImageView callEnd = row.findViewById(R.id.manage_end);
                    if (!call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                        nameCall.setText(getContactNameByPhoneNumber(getNumber(call), CallActivity.this));
                    } else {
                        nameCall.setText("Conference");
                    }
                    callEnd.setOnClickListener(view2 -> {
                        hangUpCall(call);
                    });
                    l.addView(row);
                }

                manageDialog.show();
            } else if (callList.size() > 1 && callList.size() <= 3) {
                // No conference exists yet. The last two calls, indexed by NUMBER_OF_CALLS
                // (positions 0 and 1 when there are two), are conferenced and merged, and this
                // screen closes.
                if (conferenceList.isEmpty()) {

                    callList.get(NUMBER_OF_CALLS - 2).conference(callList.get(NUMBER_OF_CALLS - 1));
                    callList.get(NUMBER_OF_CALLS - 1).mergeConference();
                    finishAndRemoveTask();
                } else {
                    // Joins the current call to the conference in conferenceList. Both
                    // notifications are cancelled first, the old conference entry is replaced by
                    // the current call in callList and conferenceList, and a new notification is
                    // posted for it.
                    Call currCall = getCallByHashCode(CallService.callList, index);

                    NotificationHelper.cancelNotification(CallActivity.this, conferenceList.get(0).hashCode());
                    NotificationHelper.cancelNotification(CallActivity.this, currCall.hashCode());
                    currCall.conference(conferenceList.get(0));
                    currCall.mergeConference();
                    callList.remove(conferenceList.get(0));
                    if (!callList.contains(currCall)) callList.add(currCall);
                    conferenceList.clear();
                    conferenceList.add(currCall);
                    // When the merged call reports the conference property, each conferenceable
                    // call's number is shown as a toast.
                    if (currCall.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                        List<Call> conf = currCall.getConferenceableCalls();
                        for (Call call : conf) {
                            Toast.makeText(CallActivity.this, getNumber(call), Toast.LENGTH_SHORT).show();

                        }
                    }
                    NotificationHelper.createIngoingCallNotification(CallActivity.this, currCall, "12:00:4");


                    // Relaunches this screen with the merged call's hash code as index; CLEAR_TOP
                    // drops the current instance in favour of one that shows the merged call.
                    Intent relaunchIntent = new Intent(CallActivity.this, CallActivity.class);
                    relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    relaunchIntent.putExtra("index", currCall.hashCode());
                    CallActivity.this.startActivity(relaunchIntent);
                }
            }
        });

        // Opens the reminder screen with the caller's name and number under the "CameFromCall"
        // action, then hangs up the call.
        remind.setOnClickListener(view -> {
            Intent show = new Intent(CallActivity.this, ReminderActivity.class);
            show.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            show.setAction("CameFromCall");
            show.putExtra("name", CALLER_NAME);
            show.putExtra("number", PHONE_NUMBER);
            CallActivity.this.startActivity(show);
            hangUpCall(getActive());
        });
    }

    /**
     * Refreshes the screen from the call's present state on every return to the foreground,
     * because the call may have changed while the screen was hidden.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // An empty call list means nothing is left to show, so the else branch closes the task.
        if (callList.size() > 0) {
            intent = getIntent();
            index = intent.getIntExtra("index", 0);

            int callState = 0;
            // With two or more calls the manage button is shown and the hold state is not
            // refreshed; with one call the hold button is re-enabled and drawn from that call's
            // state.
            if (callList.size() >= 2) {
                manageBtn.setVisibility(View.VISIBLE);
            } else {
                holdBtn.setEnabled(true);
                holdBtn.setClickable(true);

                // On API 31 and later the state is read from Call.Details, where it moved when
                // Call.getState was deprecated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    callState = getCallByHashCode(CallService.callList, index).getDetails().getState();
                } else {
                    callState = getCallByHashCode(CallService.callList, index).getState();
                }
                if (callState == Call.STATE_HOLDING) {
                    if (isDay) {
                        hold_img.setImageResource(R.drawable.pause_white);
                    } else {
                        hold_img.setImageResource(R.drawable.pause_black);
                    }
                    holdBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));
                } else {
                    if (isDay) {
                        hold_img.setImageResource(R.drawable.pause_black);
                    } else {
                        hold_img.setImageResource(R.drawable.pause_white);
                    }
                    holdBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));
                }
            }
            // Chooses the panel by the active call's state. Connecting and dialing show the
            // ongoing panel with the number, ringing shows the incoming panel, and active or held
            // calls reuse the receiver's answered branch.
            switch (getActive().getState()) {
                case Call.STATE_CONNECTING:
                case Call.STATE_DIALING:
                    inProgressCallRLView.setVisibility(View.VISIBLE);


                    incomingRLView.setVisibility(View.GONE);
                    if (NUMBER_OF_CALLS > 0 && callList.size() > 0) {
                        PHONE_NUMBER = getNumber(getActive());
                        CALLER_NAME = getContactNameByPhoneNumber(PHONE_NUMBER, this);

                        callerPhoneNumberTV.setText(PHONE_NUMBER);
                        callerNameTV.setText(CALLER_NAME);

                    }
                    break;
                case Call.STATE_ACTIVE:
                case Call.STATE_HOLDING:
                    // Sending "call_answered" here starts the chronometer from the real connect
                    // time and sets up the buttons, which matters when the screen reopens during a
                    // call already in progress.
                    sendBroadcast(new Intent("call_answered"));
                    break;

                case Call.STATE_RINGING:

                    inProgressCallRLView.setVisibility(View.GONE);

                    incomingRLView.setVisibility(View.VISIBLE);
                    if (NUMBER_OF_CALLS > 0 && callList.size() > 0) {
                        PHONE_NUMBER = getNumber(getActive());
                        CALLER_NAME = getContactNameByPhoneNumber(PHONE_NUMBER, this);

                        // Equal name and number mean no contact name was found, so the number
                        // takes the name line and the second line is left blank.
                        if (Objects.equals(PHONE_NUMBER, CALLER_NAME)) {
                            //No CALLER_NAME
                            incomingCallerNameTV.setText(PHONE_NUMBER);
                            incomingCallerPhoneNumberTV.setText("");
                        } else {
                            incomingCallerPhoneNumberTV.setText(PHONE_NUMBER);
                            incomingCallerNameTV.setText(CALLER_NAME);
                        }
                    }


                    break;
            }
        } else {
            finishAndRemoveTask();
        }
    }

    /**
     * Prefers the shared CallService.activeCall and falls back to the hash-code lookup, which
     * finishes the task when the list is empty.
     */
    private Call getActive() {
        if (activeCall != null) {
            return activeCall;
        } else {
            return getCallByHashCode(CallService.callList, index);
        }
    }

    /**
     * Closes the keypad sheet if open, so no dialog window outlives the activity, and unregisters
     * the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keypadDialog != null && keypadDialog.isShowing()) {
            keypadDialog.dismiss();
        }
        // onCreate registers the receiver unless it found no call.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }

    }

    /**
     * Must run after setContentView, since each lookup searches the layout set there. Many of
     * these fields are static, so the latest instance's views replace earlier ones.
     */
    private void initializeValues() {
        remind = findViewById(R.id.img_clock_fcs2);
        sta = findViewById(R.id.sta_cs);
        frameLayout = findViewById(R.id.frm_call_cs);
        txt_decline = findViewById(R.id.txt_decline_call);
        speakerTxt = findViewById(R.id.textView53);
        speaker_img = findViewById(R.id.speaker_image_cs);
        mute_img = findViewById(R.id.mute_img_cs);
        keypad_img = findViewById(R.id.keypad_img_cs);
        add_img = findViewById(R.id.add_img_cs);
        hold_img = findViewById(R.id.hold_img_cs);
        contact_img = findViewById(R.id.contact_img_cs);
        endCallBtn = findViewById(R.id.endCallBtn);
        manageBtn = findViewById(R.id.manageButton);
        muteBtn = findViewById(R.id.muteBtn_cs);
        keypadBtn = findViewById(R.id.keypadBtn_cs);
        speakerBtn = findViewById(R.id.speakerBtn_cs);
        holdBtn = findViewById(R.id.holdBtn_cs);
        contactBtn = findViewById(R.id.contact_btn_cs);
        addCallBtn = findViewById(R.id.addCallBtn_cs);
        swipe = findViewById(R.id.call_pickup_notif_call);
        callerNameTV = findViewById(R.id.callerName);
        callerPhoneNumberTV = findViewById(R.id.callerPhoneNumber);
        callDurationTV = findViewById(R.id.callingDuration);
        callingStatusTV = findViewById(R.id.callingStatus);
        inProgressCallRLView = findViewById(R.id.inProgressCallRLView);
        incomingRLView = findViewById(R.id.incomingRLView);
        incomingCallerPhoneNumberTV = findViewById(R.id.incomingCallerPhoneNumberTV);
        incomingCallerNameTV = findViewById(R.id.incomingCallerNameTV);
        ringingStatusTV = findViewById(R.id.ringingStatus);
        swipeLayout = findViewById(R.id.select_swipe_layout_call);
    }

    /**
     * Binds the twelve keypad keys of the given sheet. Each key sends its DTMF tone on the call
     * and appends its character to the sheet's text view. Example: with "12" shown, pressing 3
     * sends the tone '3' and shows "123".
     */
    private void initBottomSheetBtnsAndPlayDTMFtones(Call call, BottomSheetDialog keypadDialog, TextView keypadDialogTextView) {
        btn0 = keypadDialog.findViewById(R.id.btn0);
        btn01 = keypadDialog.findViewById(R.id.btn01);
        btn02 = keypadDialog.findViewById(R.id.btn02);
        btn03 = keypadDialog.findViewById(R.id.btn03);
        btn04 = keypadDialog.findViewById(R.id.btn04);
        btn05 = keypadDialog.findViewById(R.id.btn05);
        btn06 = keypadDialog.findViewById(R.id.btn06);
        btn07 = keypadDialog.findViewById(R.id.btn07);
        btn08 = keypadDialog.findViewById(R.id.btn08);
        btn09 = keypadDialog.findViewById(R.id.btn09);
        btnStar = keypadDialog.findViewById(R.id.btnStar);
        btnHash = keypadDialog.findViewById(R.id.btnHash);


        // The text is read back from the view on each press; the field only holds it between the
        // read and the write.
        btn0.setOnClickListener(view -> {
            playDtmfTone(call, '0');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "0");
        });

        btn01.setOnClickListener(view -> {
            playDtmfTone(call, '1');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "1");
        });

        btn02.setOnClickListener(view -> {
            playDtmfTone(call, '2');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "2");
        });

        btn03.setOnClickListener(view -> {
            playDtmfTone(call, '3');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "3");
        });

        btn04.setOnClickListener(view -> {
            playDtmfTone(call, '4');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "4");
        });

        btn05.setOnClickListener(view -> {
            playDtmfTone(call, '5');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "5");
        });

        btn06.setOnClickListener(view -> {
            playDtmfTone(call, '6');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "6");
        });

        btn07.setOnClickListener(view -> {
            playDtmfTone(call, '7');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "7");
        });

        btn08.setOnClickListener(view -> {
            playDtmfTone(call, '8');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "8");
        });

        btn09.setOnClickListener(view -> {
            playDtmfTone(call, '9');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "9");
        });

        btnStar.setOnClickListener(view -> {

            playDtmfTone(call, '*');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "*");
        });

        btnHash.setOnClickListener(view -> {
            playDtmfTone(call, '#');
            keypadDialogTextViewText = keypadDialogTextView.getText().toString();
            keypadDialogTextView.setText(keypadDialogTextViewText + "#");
        });

    }

    /**
     * Requests the same lock-screen behaviour as onCreate: the activity methods on API 27+, the
     * window flags on every release, with hardware acceleration added.
     */
    private void addLockScreenFlags() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {


            setShowWhenLocked(true);
            setTurnScreenOn(true);

        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reads the current route from AudioManager and draws the speaker button to match, then
     * attaches the listeners for the in-call buttons. A Bluetooth route leaves isSpeakerOn as it
     * was.
     */
    private void toggle() {
        switch (getCurrentAudioRoute(this)) {
            case CallAudioState.ROUTE_EARPIECE:
                isSpeakerOn = false;
                if (isDay) {
                    speaker_img.setImageResource(R.drawable.speaker_black);
                } else {
                    speaker_img.setImageResource(R.drawable.speaker_white);
                }
                speakerBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));
                speakerTxt.setText("earpiece");
                break;
            case CallAudioState.ROUTE_SPEAKER:
                isSpeakerOn = true;
                if (isDay) {
                    speaker_img.setImageResource(R.drawable.speaker_white);
                } else {
                    speaker_img.setImageResource(R.drawable.speaker_black);
                }
                speakerBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));
                speakerTxt.setText("speaker");
                break;
            case CallAudioState.ROUTE_BLUETOOTH:
                if (isDay) {
                    speaker_img.setImageResource(R.drawable.audio_bluetooth_white);
                } else {
                    speaker_img.setImageResource(R.drawable.audio_bluetooth_black);
                }
                speakerBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));
                speakerTxt.setText("bluetooth");
                break;
        }
        // Flips the static isMuted and sends the new state through muteCall; the icon and
        // background follow the new state.
        muteBtn.setOnClickListener(view -> {
            if (isMuted) {
                muteCall(false);
                if (isDay) {
                    mute_img.setImageResource(R.drawable.mute_black);
                } else {
                    mute_img.setImageResource(R.drawable.mike_white);
                }
                muteBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));
                isMuted = false;
            } else {
                muteCall(true);
                if (isDay) {
                    mute_img.setImageResource(R.drawable.mike_white);
                } else {
                    mute_img.setImageResource(R.drawable.mute_black);
                }
                muteBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));
                isMuted = true;
            }
        });
        // Each press builds a new keypad sheet. The call is looked up by index at that moment, and
        // that call receives the tones and the sheet's hang-up.
        keypadBtn.setOnClickListener(view -> {
            keypadDialog = new BottomSheetDialog(CallActivity.this);
            keypadDialog.setContentView(R.layout.in_progress_call_dialpad);
            keypadDialog.setCanceledOnTouchOutside(true);
            keypadDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            keypadDialog.findViewById(R.id.keypadCancelBtn).setOnClickListener(view2 -> keypadDialog.cancel());
            keypadDialog.findViewById(R.id.endCallBtnBottomSheet).setOnClickListener(view2 -> {
                hangUpCall(getCallByHashCode(CallService.callList, index));
            });

            initBottomSheetBtnsAndPlayDTMFtones(getCallByHashCode(CallService.callList, index), keypadDialog, keypadDialog.findViewById(R.id.keypadDialogTextView));
            keypadDialog.show();
        });


        // Without Bluetooth the route list holds only speaker and earpiece, giving fewer than
        // three entries, so the button toggles between them. With Bluetooth A2DP on there are
        // three routes and a picker opens.
        speakerBtn.setOnClickListener(view -> {
            if (getAvailableAudioRoutes().size() < 3) {
                if (isSpeakerOn) {
                    speakerCall(CallAudioState.ROUTE_EARPIECE);
                    speakerTxt.setText("earpiece");
                    if (isDay) {
                        speaker_img.setImageResource(R.drawable.speaker_black);
                    } else {
                        speaker_img.setImageResource(R.drawable.speaker_white);
                    }
                    speakerBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));
                    isSpeakerOn = false;
                } else {
                    speakerCall(CallAudioState.ROUTE_SPEAKER);
                    speakerTxt.setText("speaker");
                    if (isDay) {
                        speaker_img.setImageResource(R.drawable.speaker_white);
                    } else {
                        speaker_img.setImageResource(R.drawable.speaker_black);
                    }

                    speakerBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));
                    isSpeakerOn = true;
                }
            } else {
                showAudio();
            }

        });
        // A new call can only be started with at most one call in the list. It opens MainActivity
        // with ACTION_DIAL; otherwise a toast explains the refusal.
        addCallBtn.setOnClickListener(view -> {
            if (callList.size() <= 1) {
                Intent addCall = new Intent(CallActivity.this, MainActivity.class);
                addCall.setAction(Intent.ACTION_DIAL);
                CallActivity.this.startActivity(addCall);
            } else {
                Toast.makeText(CallActivity.this, "More calls can not be added", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the searchable contact list; choosing a contact opens its detail dialog.
        contactBtn.setOnClickListener(view -> showBottomSheet());
        // isCallOnHold is a static flag toggled here; onCreate sets it from the shown call's state,
        // as it sets the icon.
        holdBtn.setOnClickListener(view -> {
            if (isCallOnHold) {
                unholdCall(getCallByHashCode(CallService.callList, index));
                if (isDay) {
                    hold_img.setImageResource(R.drawable.pause_black);
                } else {
                    hold_img.setImageResource(R.drawable.pause_white);
                }

                holdBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));
                isCallOnHold = false;
            } else {
                holdCall(getCallByHashCode(CallService.callList, index));

                if (isDay) {
                    hold_img.setImageResource(R.drawable.pause_white);
                } else {
                    hold_img.setImageResource(R.drawable.pause_black);
                }

                holdBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));
                isCallOnHold = true;
            }
        });
    }


    /**
     * Builds the selectable routes in display order: speaker, then Bluetooth when A2DP is on, then
     * earpiece. The size is therefore 2 or 3, which the speaker button's test relies on.
     */
    public List<Integer> getAvailableAudioRoutes() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        List<Integer> routes = new ArrayList<>();
        routes.add(CallAudioState.ROUTE_SPEAKER);

        if (audioManager.isBluetoothA2dpOn()) {
            routes.add(CallAudioState.ROUTE_BLUETOOTH);
        }

        routes.add(CallAudioState.ROUTE_EARPIECE);
        return routes;
    }

    /**
     * Speakerphone takes precedence over Bluetooth A2DP, and earpiece is the fallback. This
     * mirrors the route constants of CallAudioState without querying the call's own audio state.
     */
    public static int getCurrentAudioRoute(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager.isSpeakerphoneOn()) {
            return CallAudioState.ROUTE_SPEAKER;
        } else if (audioManager.isBluetoothA2dpOn()) {
            return CallAudioState.ROUTE_BLUETOOTH;
        } else {
            return CallAudioState.ROUTE_EARPIECE;

        }
    }


    /**
     * Scratch copy of the keypad text, written by every key listener just before the appended text
     * is set.
     */
    String keypadDialogTextViewText = "";

    /**
     * Shows a contact's numbers in a plain Dialog styled as a bottom sheet. getData must fill the
     * three lists before the row loop reads them. Each row copies its number as stored to the
     * clipboard.
     */
    private void contactBottom(String name, long contactId) {
        final Dialog bottomsheet = new Dialog(CallActivity.this);
        bottomsheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomsheet.setContentView(R.layout.call_screen_btm_contact);
        TextView nameView = bottomsheet.findViewById(R.id.call_con_name);
        nameView.setText(name);
        LinearLayout numberHolder = bottomsheet.findViewById(R.id.numbers_view_con_call);


        // Shares the contact through DetailsActivity, using the contact ID as a string.
        bottomsheet.findViewById(R.id.menu_share_con_call).setOnClickListener(view ->
        {
            DetailsActivity.shareContact(CallActivity.this, String.valueOf(contactId), name);
        });
        bottomsheet.findViewById(R.id.menu_send_msg_call).setOnClickListener(view -> {
            // SMS goes to the first stored number, which is in the E.164 form when parsing
            // succeeded. A contact without numbers has none to send to.
            if (phNumber.isEmpty()) return;
            String num = phNumber.get(0);
            Intent textMessage = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", num, null));
            textMessage.putExtra("sms_body", "");
            startActivity(textMessage);


        });

        // Refills the parallel lists for this contact before the rows are built.
        getData(String.valueOf(contactId));
        int i = 0;
        if (!phNumReal.isEmpty()) {
            while (i < phNumber.size()) {

                View nameAndNumber = LayoutInflater.from(CallActivity.this)
                        .inflate(R.layout.details_number_item, null);
                numberHolder.addView(nameAndNumber);

                TextView typeNumber = nameAndNumber.findViewById(R.id.type_num);
                TextView valueNumber = nameAndNumber.findViewById(R.id.value_num);
                View divider = nameAndNumber.findViewById(R.id.divider_num);


                typeNumber.setText(typeNum.get(i));
                valueNumber.setText(phNumReal.get(i));


                i++;
                // The counter is incremented before this test, so it equals the size only on the
                // last row. Example: with three numbers the third row's divider is hidden.
                if (i == phNumber.size()) {
                    divider.setVisibility(View.GONE);
                }
                // Copies the number as displayed, that is the stored text, not the E.164 form.
                nameAndNumber.setOnClickListener(view -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("number", valueNumber.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Number copied to Clipboard", Toast.LENGTH_SHORT).show();
                });
            }
        }
        // Cancelling removes the inflated rows from the holder.
        bottomsheet.setOnCancelListener(dialog -> {
            numberHolder.removeAllViews();
        });
        bottomsheet.show();
        // Window width, background, animation and gravity are set on the dialog's window after
        // show, making it full width, transparent behind its content and anchored to the bottom.
        bottomsheet.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomsheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomsheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        bottomsheet.getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Fills typeNum, phNumReal and phNumber from the phone rows of one contact ID, emptying them
     * first.
     */
    private void getData(String id) {
        // Cleared first, so a second contact dialog never shows numbers left from the previous
        // contact.
        typeNum.clear();
        phNumber.clear();
        phNumReal.clear();
        String projection[] = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL
        };

        String arguments[] = {id};

        // Selects only the phone rows of this contact, with the ID bound as an argument instead of
        // being concatenated into the selection.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                arguments,
                null);

        int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
        int labelIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);

        // number of the previous row, used to skip consecutive duplicates
        String previous = "1";
        if (cursor.moveToFirst()) {
            do {
                String numReal = cursor.getString(numberIndex);
                int textType = cursor.getInt(typeIndex);
                String label_text = cursor.getString(labelIndex);
                // getTypeLabel turns the type code into text such as "Mobile", and uses the row's
                // own label for a custom type.
                CharSequence typeText = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                        getResources(), textType, label_text);
                String number = cursor.getString(numberIndex);
                // Spaces are stripped before the duplicate tests, so "555 0100" and "5550100"
                // compare alike.
                number = number.replace(" ", "");
                // A number is kept, with its type, only if it differs from the previous row under
                // PhoneNumberUtils.compare and is not already stored in the form phNumber keeps.
                if (!PhoneNumberUtils.compare(number, previous) && !phNumber.contains(addCountryCode(number))) {
                    typeNum.add(typeText.toString()); //number type
                    phNumReal.add(numReal); //number
                    phNumber.add(addCountryCode(number));
                }
                // Each row, kept or skipped, becomes the previous one. Example: rows "555 0100"
                // then "5550100" give "5550100" twice, and the second is skipped.
                previous = number;
            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    /**
     * Parses the number for the current country and returns its E.164 form when that starts with
     * "+" and the parsed country code. Example: "2025550143" with region "US" becomes
     * "+12025550143". A parse failure is logged and the input comes back unchanged.
     */
    private String addCountryCode(String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber parsedNumber = null;
        try {
            parsedNumber = phoneUtil.parse(number, getCurrentCountryISO());
            int countryCode = parsedNumber.getCountryCode();
            String phone = phoneUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            if (phone.startsWith("+" + countryCode)) {
                return phone;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Uses the network country on API 28 and later and the SIM country before that, upper-cased
     * for libphonenumber's region codes. Null comes back when there is no telephony service.
     */
    private String getCurrentCountryISO() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return telephonyManager.getNetworkCountryIso().toUpperCase();
            } else {
                return telephonyManager.getSimCountryIso().toUpperCase();
            }
        }
        return null;

    }

    /**
     * Lists all contacts in a full-height sheet, grouped by initial for the adapter, with live
     * search. Choosing a contact opens its detail dialog and closes the sheet.
     */
    private void showBottomSheet() {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(CallActivity.this);
        bottomSheet.setContentView(LayoutInflater.from(CallActivity.this).inflate(R.layout.add_favorites_bottom_sheet, null));
        bottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView contactList = bottomSheet.findViewById(R.id.contacts_list2);
        List<ContactModel> contacts = getContacts();
        EditText search = bottomSheet.findViewById(R.id.search_contact_fav);
        ImageView clear = bottomSheet.findViewById(R.id.clear_con_fav);

        clear.setOnClickListener(view -> search.setText(""));
        // Groups by upper-cased first letter, so "anna" and "Ali" share 'A'; a contact with a null
        // name goes under '*'.
        Map<Character, List<ContactModel>> contactsByLetter = new HashMap<>();
        for (ContactModel contact : contacts) {
            char first = contact.getName() != null ? Character.toUpperCase(contact.getName().charAt(0)) : '*';
            if (!contactsByLetter.containsKey(first)) {
                contactsByLetter.put(first, new ArrayList<>());
            }
            Objects.requireNonNull(contactsByLetter.get(first)).add(contact);
        }
        Animation animation = AnimationUtils.loadAnimation(CallActivity.this, R.anim.contacts_anim);
        contactList.startAnimation(animation);
        ContactAdapter adapter = new ContactAdapter(CallActivity.this, contactsByLetter);
        contactList.setAdapter(adapter);

        // A click opens the detail dialog only when the row's label view passes the test on its
        // text; other rows do nothing.
        contactList.setOnItemClickListener((adapterView, view, pos, l) -> {
            TextView labelView = view.findViewById(R.id.label_text_view);
            if (labelView.getText() == "") {
                ContactModel contact = ((ContactModel) adapterView.getItemAtPosition(pos));
                contactBottom(contact.getName(), contact.getContactId());
                bottomSheet.cancel();
            }

        });
        // The full height is set once the sheet is shown, when its internal design_bottom_sheet
        // frame exists.
        bottomSheet.setOnShowListener(dialogInterface -> setupFullHeight((BottomSheetDialog) dialogInterface));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Filters on the whole current text. The last callback argument counts the
                // characters just inserted, so the clear icon shows after typing and hides after a
                // change that only deletes.
                adapter.filter(search.getText().toString());
                if (i2 != 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        bottomSheet.show();

    }

    /**
     * Reads the ID and display name of every contact once both contact permissions are granted.
     * Otherwise it requests them with code 909 and returns an empty list, so the sheet opens empty
     * on that call.
     */
    private List<ContactModel> getContacts() {
        List<ContactModel> models = new ArrayList<>();

        final ContentResolver contentResolver = getContentResolver();
        String selection = null;
        String[] projection = null;
        String[] selectionArgs = null;


        // Both READ_CONTACTS and WRITE_CONTACTS must be granted, and the query returns all columns
        // because the projection is null.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor c = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null);
            // A null or empty cursor leaves the list empty.
            if (c != null && c.getCount() > 0) {
                int nameIndex = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                int idIndex = c.getColumnIndex(ContactsContract.Contacts._ID);

                while (c.moveToNext()) {

                    String contactName = c.getString(nameIndex);
                    long contact_id = c.getLong(idIndex);
                    ContactModel contactModel = new ContactModel(contactName, contact_id, false);
                    models.add(contactModel);
                }
                c.close();
            }
        } else {
            String[] permission = {android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS};
            requestPermissions(permission, 909);
        }

        return models;
    }

    /**
     * Makes the sheet as tall as the display and expands it, so the list starts fully open instead
     * of at the peek height.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        // The layout params can be null before layout; the height is then left unchanged while the
        // sheet is still expanded.
        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Returns the default display's height in pixels, as reported by its metrics.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Shows one row per available audio route, reusing the call-management layouts with the
     * hang-up icon hidden. Tapping a row switches the route, updates the speaker button's icon,
     * background and text, and closes the sheet.
     */
    private void showAudio() {
        audioDialog = new BottomSheetDialog(CallActivity.this);

        audioDialog.setContentView(R.layout.manage_bottom);
        audioDialog.setCanceledOnTouchOutside(true);
        audioDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        LinearLayout l = audioDialog.findViewById(R.id.manage_holder);
        // The rows follow the route list's order: speaker, Bluetooth when present, earpiece.
        List<Integer> allAudio = getAvailableAudioRoutes();
        for (int route : allAudio) {
            View row = LayoutInflater.from(this).inflate(R.layout.manage_items, null);
            ConstraintLayout audBtn = row.findViewById(R.id.item_aud);
            ImageView symbol = row.findViewById(R.id.imageView30);
            TextView nameCall = row.findViewById(R.id.manage_name);
            ImageView callEnd = row.findViewById(R.id.manage_end);
            switch (route) {
                case CallAudioState.ROUTE_BLUETOOTH:
                    nameCall.setText("Bluetooth");
                    symbol.setImageResource(R.drawable.audio_bluetooth_black2);
                    break;
                case CallAudioState.ROUTE_EARPIECE:
                    nameCall.setText("Earpiece");
                    symbol.setImageResource(R.drawable.audio_phone_black);
                    break;
                case CallAudioState.ROUTE_SPEAKER:
                    nameCall.setText("Speaker");
                    symbol.setImageResource(R.drawable.outline_volume_up_24);
                    break;
            }
            callEnd.setVisibility(View.GONE);
            // Each row's lambda keeps its own route value, so tapping a row switches to the route
            // it names.
            audBtn.setOnClickListener(view -> {
                speakerCall(route);

                switch (route) {
                    case CallAudioState.ROUTE_BLUETOOTH:
                        if (isDay) {
                            speaker_img.setImageResource(R.drawable.audio_bluetooth_white);
                        } else {
                            speaker_img.setImageResource(R.drawable.audio_bluetooth_black);
                        }
                        speakerBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));
                        speakerTxt.setText("bluetooth");
                        break;
                    case CallAudioState.ROUTE_EARPIECE:
                        if (isDay) {
                            speaker_img.setImageResource(R.drawable.speaker_black);
                        } else {
                            speaker_img.setImageResource(R.drawable.speaker_white);
                        }
                        speakerBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons));
                        speakerTxt.setText("earpiece");
                        break;
                    case CallAudioState.ROUTE_SPEAKER:
                        if (isDay) {
                            speaker_img.setImageResource(R.drawable.speaker_white);
                        } else {
                            speaker_img.setImageResource(R.drawable.speaker_black);
                        }
                        speakerBtn.setBackground(AppCompatResources.getDrawable(this, R.drawable.fcs_buttons_clicked));
                        speakerTxt.setText("speaker");
                        break;
                }
                audioDialog.cancel();

            });
            l.addView(row);
        }


        audioDialog.show();
    }


}
