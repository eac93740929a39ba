/*
 * Exercises the call flow end to end under Robolectric. A Telecom helper rings, dials and hangs up
 * calls, and each test drives the app through its notifications, the CallActivity screen and
 * CallManager. The tests then check the call states Telecom reports back, the shown texts, the
 * started and stopped services and the provider rows. noCalls resets the static call lists and
 * screen flags before each test. The helpers at the end find a call by its telecom id, open the
 * last launched call screen, tap notification views and drain Robolectric's queues of started
 * activities and services. Each drain empties its queue, so a later read sees only what happened
 * since the previous read, and the order of these reads matters.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.TelecomManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaria.dial.defaults.CallManager;
import com.ellaria.dial.defaults.CallService;
import com.ellaria.dial.defaults.RingtoneService;
import com.ellaria.dial.services.ProximityService;
import com.ellaria.dial.start.PhoneData;
import com.ellaria.dial.stubs.Telecom;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The in-call service and screen, driven by the Telecom stand-in as the phone would drive them.
 */
public class CallTest extends AppTest {
    /**
     * Caller number used by most tests; where a test also adds the contact "Ada Lovelace" with it,
     * the screen, the contact sheet and the reminder show that name.
     */
    private static final String ADA = "5550100";
    /**
     * Built fresh for each test in noCalls; the ids that ring and dialPlaced return are compared
     * with the telecom call id that telecomId reads from a Call's details.
     */
    private Telecom telecom;

    @Before
    public void noCalls() {
        // The app keeps its calls and call-screen flags in statics, which outlive a test.
        CallService.callList.clear();
        CallService.conferenceList.clear();
        CallService.alreadyAdded.clear();
        CallService.activeCall = null;
        // Flags left true by a test that mutes, holds or turns the speaker on would otherwise
        // carry over into the next test's screen.
        CallActivity.isMuted = false;
        CallActivity.isCallOnHold = false;
        CallActivity.isSpeakerOn = false;
        CallActivity.isConference = false;
        telecom = new Telecom(app);
    }

    @Test
    public void anIncomingCallRingsIsAnsweredBySwipingAndEnds() {
        PhoneData.addContact(app, "Ada Lovelace", ADA);
        // With the device locked, the ringing call is expected to open the call screen with its
        // answer slide, which open() then finds among the started activities.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceLocked(true);

        String id = telecom.ring(ADA);

        // A ringing call posts one notification on the "Call" channel and starts RingtoneService;
        // once the call is answered, its one notification is on "Call Channel" instead.
        assertEquals("Call", onlyNotification().getChannelId());
        assertTrue(startedServices().contains(RingtoneService.class.getName()));
        CallActivity screen = open();
        assertEquals("Ada Lovelace", text(screen, R.id.incomingCallerNameTV));

        // swipe drags from x 0 to 2000, past the slide's end, which answers the call; idle then
        // runs the posted work, so Telecom reports the call as active.
        swipe(screen.findViewById(R.id.call_pickup_notif_call));
        idle();
        assertEquals(Call.STATE_ACTIVE, telecom.state(id));
        assertEquals("Ada Lovelace", text(screen, R.id.callerName));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.callingDuration).getVisibility());
        assertEquals("Call Channel", onlyNotification().getChannelId());

        // Ending sets the status to "Call ended" at once, but the screen finishes only after a
        // further second of main looper time, by which point the notification is gone too.
        screen.findViewById(R.id.endCallBtn).performClick();
        idle();
        assertEquals(Call.STATE_DISCONNECTED, telecom.state(id));
        assertEquals("Call ended", text(screen, R.id.callingStatus));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void theAnswerSlideAnswersOnlyAtItsEndAndFadesItsTextOnce() {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceLocked(true);
        String id = telecom.ring(ADA);
        CallActivity screen = open();
        View handle = screen.findViewById(R.id.call_pickup_notif_call);
        TextView label = screen.findViewById(R.id.sta_cs);

        // A press and release at the same x, with no movement in between, must leave the call
        // ringing.
        touch(handle, MotionEvent.ACTION_DOWN, 0);
        touch(handle, MotionEvent.ACTION_UP, 0);
        assertEquals(Call.STATE_RINGING, telecom.state(id));

        touch(handle, MotionEvent.ACTION_DOWN, 0);
        // Moves of 10 and then, 250 ms later, 20 pixels start the text's fade, so its alpha drops
        // below 1; one more second of looper time ends the fade and hides the text.
        touch(handle, MotionEvent.ACTION_MOVE, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        touch(handle, MotionEvent.ACTION_MOVE, 20);
        assertTrue(label.getAlpha() < 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, label.getVisibility());
        // A parent taking the gesture over brings the text back, as a short release does.
        touch(handle, MotionEvent.ACTION_CANCEL, 20);
        assertEquals(View.VISIBLE, label.getVisibility());
        // The cancel at x 20 does not answer the call either.
        assertEquals(Call.STATE_RINGING, telecom.state(id));
    }

    @Test
    public void aScreenOpenedLaterFollowsItsCallAndLeavesNoReceiverWhenClosed() {
        inCall();
        Call call = CallService.callList.get(0);
        // The call is held through CallManager rather than through a screen, so the screen opened
        // next must take the held state from the call itself.
        CallManager.holdCall(call);
        idle();
        // The screen finds its call by the call's hashCode in the "index" extra, the same number
        // its notification is posted under.
        Intent intent = new Intent(app, CallActivity.class).putExtra("index", call.hashCode());
        ActivityController<CallActivity> held = Robolectric.buildActivity(CallActivity.class, intent).setup();
        // Tapping hold on a screen opened for a held call resumes it, which shows that the screen
        // read the call as held.
        held.get().findViewById(R.id.holdBtn_cs).performClick();
        idle();
        assertEquals(Call.STATE_ACTIVE, telecom.state(telecomId(call)));

        // Receivers are counted before and after the destroy, so the check holds whatever other
        // screens from this test are still registered for "call_ended".
        int receivers = shadowOf(app).getReceiversForIntent(new Intent("call_ended")).size();
        held.destroy();
        assertEquals(receivers - 1, shadowOf(app).getReceiversForIntent(new Intent("call_ended")).size());

        // The call ends before its screen opens: the screen closes.
        telecom.hangUp(telecomId(call));
        assertTrue(Robolectric.buildActivity(CallActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void aCallPlacedFromTheKeypadDialsAndTurnsActiveWhenAnswered() {
        PhoneData.addContact(app, "Ada Lovelace", ADA);
        MainActivity main = launchMain(new Intent());
        for (int key : new int[]{R.id.no5, R.id.no5, R.id.no5, R.id.no0, R.id.no1, R.id.no0, R.id.no0}) {
            main.findViewById(key).performClick();
        }
        main.findViewById(R.id.call).performClick();
        idle();

        // dialPlaced returns the telecom id of the call that the app placed from the keypad.
        String id = telecom.dialPlaced();
        assertEquals(Call.STATE_DIALING, telecom.state(id));
        assertEquals("Call Channel", onlyNotification().getChannelId());
        CallActivity screen = open();
        assertEquals("Ada Lovelace", text(screen, R.id.callerName));
        assertEquals(View.GONE, screen.findViewById(R.id.incomingRLView).getVisibility());

        // No idle follows the remote answer; the open screen already shows the ongoing state when
        // the asserts run.
        telecom.answer(id);
        assertEquals("Ongoing Call", text(screen, R.id.callingStatus));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.callingDuration).getVisibility());
    }

    @Test
    public void theControlsMuteHoldSendTonesAndAddACall() {
        CallActivity screen = inCall();
        // callList holds only this call here, because noCalls emptied it before the test.
        String id = telecomId(CallService.callList.get(0));

        screen.findViewById(R.id.muteBtn_cs).performClick();
        idle();
        assertTrue(telecom.isMuted());

        // Hold toggles: the first tap holds the call and shows "Call on hold", and the second tap
        // makes it active again.
        screen.findViewById(R.id.holdBtn_cs).performClick();
        idle();
        assertEquals(Call.STATE_HOLDING, telecom.state(id));
        assertEquals("Call on hold", text(screen, R.id.callingStatus));
        screen.findViewById(R.id.holdBtn_cs).performClick();
        idle();
        assertEquals(Call.STATE_ACTIVE, telecom.state(id));

        screen.findViewById(R.id.keypadBtn_cs).performClick();
        Dialog keypad = ShadowDialog.getLatestDialog();
        // Each keypad button both sends its tone to the call and appends its character to the
        // dialog's text, so after 5 and then # both read "5#".
        keypad.findViewById(R.id.btn05).performClick();
        keypad.findViewById(R.id.btnHash).performClick();
        assertEquals("5#", telecom.tones(id));
        assertEquals("5#", ((TextView) keypad.findViewById(R.id.keypadDialogTextView)).getText().toString());

        // Add call opens MainActivity with ACTION_DIAL, so the second call is dialled from the
        // app's own keypad.
        screen.findViewById(R.id.addCallBtn_cs).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(MainActivity.class.getName(), dial.getComponent().getClassName());
    }

    @Test
    public void aSecondCallBeepsAndMergesIntoAConferenceWhoseCallsHangUpOneByOne() {
        PhoneData.addContact(app, "Ada Lovelace", ADA);
        PhoneData.addContact(app, "Charles Babbage", "5550199");
        String ada = telecom.ring(ADA);
        tap(notification(ada), R.id.pick_up_fc);
        open();
        // Drains the started-service queue, so the RingtoneService intent found next is the one
        // the second ringing call starts.
        startedServices();

        String charles = telecom.ring("5550199");
        Intent ring = startedService(RingtoneService.class);
        // Gives the beep resource a 500 ms length so ShadowMediaPlayer can play it; the create
        // listener collects every player the service makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The service is built by hand from the captured intent, since Robolectric only records
        // started services and does not run them.
        ServiceController<RingtoneService> ringtone = Robolectric.buildService(RingtoneService.class, ring).create().startCommand(0, 1);
        // The last player made must be the beep, playing and looping, because a call is already
        // active when the second one rings.
        MediaPlayer beep = players.get(players.size() - 1);
        assertEquals(R.raw.beep, shadowOf(beep).getSourceResId());
        assertTrue(beep.isPlaying());
        assertTrue(beep.isLooping());
        // A second start plays no second beep, which the service could no longer stop.
        int made = players.size();
        ringtone.startCommand(0, 2);
        assertEquals(made, players.size());

        // Answering the second call puts the first one on hold.
        tap(notification(charles), R.id.pick_up_fc);
        assertEquals(Call.STATE_HOLDING, telecom.state(ada));
        assertEquals(Call.STATE_ACTIVE, telecom.state(charles));
        CallActivity screen = open();
        // With two calls, manage merges them: this screen finishes, and open() then picks up the
        // conference screen that was launched.
        screen.findViewById(R.id.manageButton).performClick();
        idle();
        assertTrue(screen.isFinishing());

        CallActivity conference = open();
        assertEquals("Conference Call", text(conference, R.id.callerName));
        String joined = telecomId(CallService.conferenceList.get(0));
        // The conference lists its children in the order the calls arrived.
        assertEquals(List.of(ada, charles), telecom.children(joined));
        conference.findViewById(R.id.manageButton).performClick();
        // The manage dialog has one row per child and a last "Conference" row; ending row 0
        // disconnects Ada and leaves Charles as the only child.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.manage_holder);
        assertEquals(List.of("Ada Lovelace", "Charles Babbage", "Conference"), rowNames(rows));
        rows.getChildAt(0).findViewById(R.id.manage_end).performClick();
        idle();
        assertEquals(Call.STATE_DISCONNECTED, telecom.state(ada));
        assertEquals(List.of(charles), telecom.children(joined));

        // A new call merged into the conference is listed once.
        String dave = telecom.ring("5550177");
        tap(notification(dave), R.id.pick_up_fc);
        open().findViewById(R.id.manageButton).performClick();
        idle();
        assertEquals(List.of(charles, dave), telecom.children(joined));
        // frequency counts equal entries, so a second list entry for the merged call would give 2.
        assertEquals(1, Collections.frequency(CallService.callList, call(dave)));

        // Once the conference is over, a plain call's screen is no conference screen.
        telecom.hangUp(charles);
        telecom.hangUp(joined);
        idle();
        // inCall rings ADA again, and that plain call's screen keeps the manage button invisible.
        assertEquals(View.INVISIBLE, inCall().findViewById(R.id.manageButton).getVisibility());

        // The ended conference is gone: a second merge joins the two new calls, as the first did.
        String ada2 = telecomId(CallService.callList.get(0));
        String charles2 = telecom.ring("5550199");
        tap(notification(charles2), R.id.pick_up_fc);
        open().findViewById(R.id.manageButton).performClick();
        idle();
        assertEquals(List.of(ada2, charles2), telecom.children(telecomId(CallService.conferenceList.get(0))));
    }

    @Test
    public void theContactSheetShowsTheCallersNumbersToCopyMessageAndShare() {
        // Ada has two numbers, so her sheet lists two number rows; Bob is added with no number at
        // all.
        PhoneData.addContact(app, "Ada Lovelace", ADA, "5550111");
        PhoneData.addContact(app, "Bob");
        CallActivity screen = inCall();

        screen.findViewById(R.id.contact_btn_cs).performClick();
        idle();
        ListView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.contacts_list2);
        // In the dialog's list, position 1 is Ada's row and position 3 is Bob's.
        click(contacts, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Ada Lovelace", ((TextView) sheet.findViewById(R.id.call_con_name)).getText().toString());
        LinearLayout numbers = sheet.findViewById(R.id.numbers_view_con_call);
        assertEquals(2, numbers.getChildCount());

        // The second number row copies 5550111 to the clipboard and shows a toast.
        numbers.getChildAt(1).performClick();
        assertEquals("5550111", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Number copied to Clipboard", ShadowToast.getTextOfLatestToast());
        // Message starts an sms: intent, and share sends an ACTION_SEND with the contact's name as
        // its subject.
        sheet.findViewById(R.id.menu_send_msg_call).performClick();
        assertEquals("sms", shadowOf(screen).getNextStartedActivity().getData().getScheme());
        sheet.findViewById(R.id.menu_share_con_call).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Ada Lovelace", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // Another contact's sheet shows only its own numbers: Bob has none, so none to message.
        sheet.cancel();
        screen.findViewById(R.id.contact_btn_cs).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.contacts_list2), 3);
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(0, ((LinearLayout) sheet.findViewById(R.id.numbers_view_con_call)).getChildCount());
        sheet.findViewById(R.id.menu_send_msg_call).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void remindOpensTheReminderWithTheCallerAndHangsUp() {
        PhoneData.addContact(app, "Ada Lovelace", ADA);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceLocked(true);
        String id = telecom.ring(ADA);
        CallActivity screen = open();

        // A single tap both starts ReminderActivity with the caller's name and number and hangs
        // up; idle lets the disconnect reach Telecom.
        screen.findViewById(R.id.img_clock_fcs2).performClick();
        idle();
        Intent remind = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("CameFromCall", remind.getAction());
        assertEquals("Ada Lovelace", remind.getStringExtra("name"));
        assertEquals(ADA, remind.getStringExtra("number"));
        assertEquals(Call.STATE_DISCONNECTED, telecom.state(id));
    }

    @Test
    public void theSpeakerAndRoutePickerMoveTheAudioAndProximityRunsOnTheEarpieceOnly() {
        CallActivity screen = inCall();
        // Proximity starts with an earpiece call; the stop queue is drained here, so later reads
        // see only the stops caused by the taps below.
        assertTrue(startedServices().contains(ProximityService.class.getName()));
        stoppedServices();

        // Without Bluetooth, the speaker button switches straight between speaker and earpiece,
        // stopping proximity on speaker and starting it again on earpiece.
        screen.findViewById(R.id.speakerBtn_cs).performClick();
        idle();
        assertEquals(CallAudioState.ROUTE_SPEAKER, telecom.route());
        assertEquals("speaker", text(screen, R.id.textView53));
        assertEquals(List.of(ProximityService.class.getName()), stoppedServices());
        screen.findViewById(R.id.speakerBtn_cs).performClick();
        idle();
        assertEquals(CallAudioState.ROUTE_EARPIECE, telecom.route());
        // The exact list shows that the earpiece tap starts proximity and no other service.
        assertEquals(List.of(ProximityService.class.getName()), startedServices());

        // With Bluetooth A2DP on, the button instead opens a route picker with the rows Speaker,
        // Bluetooth and Earpiece; row 1 routes the audio to Bluetooth, which also stops proximity.
        app.getSystemService(AudioManager.class).setBluetoothA2dpOn(true);
        screen.findViewById(R.id.speakerBtn_cs).performClick();
        ViewGroup routes = ShadowDialog.getLatestDialog().findViewById(R.id.manage_holder);
        assertEquals(List.of("Speaker", "Bluetooth", "Earpiece"), rowNames(routes));
        routes.getChildAt(1).performClick();
        idle();
        assertEquals(CallAudioState.ROUTE_BLUETOOTH, telecom.route());
        assertEquals("bluetooth", text(screen, R.id.textView53));
        assertEquals(List.of(ProximityService.class.getName()), stoppedServices());

        // Hanging up stops proximity as well.
        telecom.hangUp(telecomId(CallService.callList.get(0)));
        assertTrue(stoppedServices().contains(ProximityService.class.getName()));
        // ProximityService is created by hand to check its wake lock: the lock is held with the
        // tag "dial:proximity" while the service exists and released on destroy.
        ServiceController<ProximityService> proximity = Robolectric.buildService(ProximityService.class).create();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals("dial:proximity", shadowOf(lock).getTag());
        proximity.destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void aCallFromAnyNumberOfAContactWithABlockedNumberIsRejectedUnseenAndUnlogged() throws Exception {
        // Only the contact's first number is blocked, yet a call from 5550124 is rejected, because
        // it matches the contact's second number, "+1 555 0124".
        PhoneData.addContact(app, "Spammer", "5550123", "+1 555 0124");
        block("5550123");
        String blocked = telecom.ring("5550124");
        // The call is rejected before any UI: it is not in callList, no notification is posted and
        // the call log stays empty.
        assertEquals(Call.STATE_DISCONNECTED, telecom.state(blocked));
        assertTrue(CallService.callList.isEmpty());
        assertTrue(notifications().isEmpty());
        // calls() counts the call log rows, so zero means the rejected call left no row.
        assertEquals(0, calls());

        // A blocked number that is no contact's rings as usual.
        block("5550999");
        // A stranger's call rings with one notification and, once hung up, adds one call log row.
        String stranger = telecom.ring("5550999");
        assertEquals(Call.STATE_RINGING, telecom.state(stranger));
        assertEquals(1, notifications().size());
        telecom.hangUp(stranger);
        assertEquals(1, calls());

        // A call whose number is hidden is let through, rings and is answered.
        String hidden = telecom.ring(null);
        tap(notification(hidden), R.id.pick_up_fc);
        assertEquals(Call.STATE_ACTIVE, telecom.state(hidden));
        assertEquals("", text(open(), R.id.callerName));
    }

    @Test
    public void theNotificationActionsActOnTheirOwnCall() {
        // Two ringing calls each have their own notification, keyed by the call's hashCode;
        // declining the second one leaves the first ringing.
        String first = telecom.ring(ADA);
        String second = telecom.ring("5550199");
        tap(notification(second), R.id.decline_fc);
        assertEquals(Call.STATE_DISCONNECTED, telecom.state(second));
        assertEquals(Call.STATE_RINGING, telecom.state(first));

        tap(notification(first), R.id.pick_up_fc);
        assertEquals(Call.STATE_ACTIVE, telecom.state(first));
        // Once the call is answered, its notification carries the in-call end action
        // decline_fc_on_call instead of the ringing actions.
        tap(notification(first), R.id.decline_fc_on_call);
        assertEquals(Call.STATE_DISCONNECTED, telecom.state(first));

        // A call placed through TelecomManager gets the same in-call end action while it is still
        // dialling.
        app.getSystemService(TelecomManager.class).placeCall(Uri.parse("tel:5550177"), null);
        String outgoing = telecom.dialPlaced();
        tap(notification(outgoing), R.id.decline_fc_on_call);
        assertEquals(Call.STATE_DISCONNECTED, telecom.state(outgoing));
    }

    @Test
    public void callManagerShowsEndAndHoldOnlyOnTheShownCallAndCountsCallsDown() {
        String shown = telecom.ring(ADA);
        String other = telecom.ring("5550199");
        // CallManager writes to the screen's statics with no screen open: activeCall marks the
        // shown call, and a bare TextView is set as the status view.
        CallService.activeCall = call(shown);
        CallActivity.callingStatusTV = new TextView(app);
        CallActivity.isMuted = true;
        // Both ringing calls are counted.
        assertEquals(2, CallManager.NUMBER_OF_CALLS);

        // The hashCode is read before the hang-up because call() finds the call through callList.
        int otherNotification = call(other).hashCode();
        // Ending the call that is not shown leaves the status blank, counts down to one, clears
        // the mute flag and cancels that call's notification.
        telecom.hangUp(other);
        assertEquals("", CallActivity.callingStatusTV.getText().toString());
        assertEquals(1, CallManager.NUMBER_OF_CALLS);
        assertFalse(CallActivity.isMuted);
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(otherNotification));

        // The shown call's status follows it: held shows "Call on hold", ended shows "Call ended",
        // and the count reaches zero.
        CallManager.answerCall(call(shown));
        idle();
        CallManager.holdCall(call(shown));
        idle();
        assertEquals("Call on hold", CallActivity.callingStatusTV.getText().toString());
        telecom.hangUp(shown);
        assertEquals("Call ended", CallActivity.callingStatusTV.getText().toString());
        assertEquals(0, CallManager.NUMBER_OF_CALLS);
    }

    /**
     * The call screen of a call from ADA, answered from its notification.
     */
    private CallActivity inCall() {
        String id = telecom.ring(ADA);
        tap(notification(id), R.id.pick_up_fc);
        return open();
    }

    /**
     * Inserts the number as given into the blocked numbers provider; the app is expected to match
     * it against every number of the caller's contact.
     */
    private void block(String number) {
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        app.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
    }

    /**
     * Counts every row of the call log, of any type.
     */
    private int calls() {
        try (Cursor cursor = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Searches callList for the call with this telecom id; the test fails with an AssertionError
     * when no call matches.
     */
    private Call call(String telecomId) {
        for (Call call : CallService.callList) {
            if (telecomId(call).equals(telecomId)) return call;
        }
        throw new AssertionError("No call " + telecomId);
    }

    private static String telecomId(Call call) {
        return call.getDetails().getTelecomCallId();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private Notification onlyNotification() {
        assertEquals(1, notifications().size());
        return notifications().get(0);
    }

    /**
     * Notifications are posted under the call's hashCode, so this returns one call's notification,
     * or null when none is showing.
     */
    private Notification notification(String telecomId) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(call(telecomId).hashCode());
    }

    /**
     * Taps a view of the notification's custom layout, as the shade does.
     */
    private void tap(Notification notification, int viewId) {
        // The custom layout is inflated into a spare FrameLayout so that its views' click handlers
        // run; idle then runs what the click queued.
        View content = notification.contentView.apply(app, new FrameLayout(app));
        content.findViewById(viewId).performClick();
        idle();
    }

    /**
     * Drains every started service and keeps the last one of the given class, so a later read sees
     * only newer starts.
     */
    private Intent startedService(Class<?> type) {
        Intent found = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(type.getName())) found = i;
        }
        assertNotNull(type.getSimpleName() + " not started", found);
        return found;
    }

    /**
     * Drains the stopped-service queue, so each call returns only the stops made since the
     * previous call.
     */
    private List<String> stoppedServices() {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStoppedService(); i != null; i = shadowOf(app).getNextStoppedService()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Taps the list's row at position, as a finger on it does.
     */
    private static void click(ListView list, int position) {
        // Builds the row fresh from the adapter and fires the item click with the adapter's id for
        // that row.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /**
     * The call screen the app opened last.
     */
    private CallActivity open() {
        // Keeps the last started CallActivity intent and drains the rest; intents without a
        // component are skipped.
        Intent intent = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(CallActivity.class.getName())) intent = i;
        }
        assertNotNull("No call screen opened", intent);
        // Creates and resumes the screen, then idles so that posted UI updates land before the
        // caller reads any views.
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(CallActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> rowNames(ViewGroup rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.manage_name)).getText().toString());
        }
        return names;
    }

    /**
     * One event at x with y 0, its down time and event time both now, and meta state 0.
     */
    private static void touch(View handle, int action, float x) {
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 0, 0));
    }

    /**
     * Drags the handle all the way right, as a finger does.
     */
    private static void swipe(View handle) {
        touch(handle, MotionEvent.ACTION_DOWN, 0);
        // 2000 pixels is taken to be past the slide's end.
        touch(handle, MotionEvent.ACTION_MOVE, 2000);
        touch(handle, MotionEvent.ACTION_UP, 2000);
    }
}
