/*
 * Receives the telecom system's calls and keeps them in static lists shared with CallManager,
 * ActionReceiver and NotificationHelper. callList holds the known calls, conferenceList the
 * conference calls, and alreadyAdded the non-conference calls that have become active. onCallAdded
 * records the call, publishes this service to CallManager and registers CallManager.callback, then
 * by state either rings and shows the incoming UI or opens the outgoing one. onCallRemoved undoes
 * that bookkeeping and refreshes the remaining notifications. The proximity service is started on
 * a new call and on the earpiece route, and stopped on speaker, Bluetooth or removal.
 */
package com.ellaria.dial.defaults;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import com.ellaria.dial.CallActivity;
import com.ellaria.dial.services.ProximityService;

import java.util.ArrayList;
import java.util.List;

public class CallService extends InCallService {

    int call_state;
    public static Call activeCall;
    public static List<Call> callList= new ArrayList<>();
    public static List<Call> conferenceList= new ArrayList<>();
    public static List<Call> alreadyAdded= new ArrayList<>();


    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        // Bluetooth and speaker stop the proximity service and the earpiece starts it; any other
        // route, such as a wired headset, leaves it as it was.
        if (CallAudioState.ROUTE_BLUETOOTH == audioState.getRoute())
        {
            stopService(new Intent(CallService.this,ProximityService.class));
        }else  if (CallAudioState.ROUTE_SPEAKER == audioState.getRoute())
        {
            stopService(new Intent(CallService.this,ProximityService.class));

        }else  if (CallAudioState.ROUTE_EARPIECE == audioState.getRoute())
        {
            startService(new Intent(CallService.this,ProximityService.class));

        }
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        startService(new Intent(this, ProximityService.class));

        // From API 31 the state is read from Call.Details; older releases only offer
        // Call.getState.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            call_state =  call.getDetails().getState();

        }else{

            call_state = call.getState();

        }

        Call.Details details = call.getDetails();
        if (details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) {

            CallActivity.addCallBtn.setEnabled(true);
            CallActivity.addCallBtn.setClickable(true);

            CallActivity.holdBtn.setEnabled(true);
            CallActivity.holdBtn.setClickable(true);

                // NUMBER_OF_CALLS still holds the count from before this call is added. With two
                // calls, it cancels the notifications of callList indices 0 and 1.
                NotificationHelper.cancelNotification(CallService.this,callList.get(CallManager.NUMBER_OF_CALLS -2).hashCode());

                 NotificationHelper.cancelNotification(CallService.this,callList.get(CallManager.NUMBER_OF_CALLS -1).hashCode());


            NotificationHelper.createIngoingCallNotification(CallService.this,call,"12:00:4");

            conferenceList.add(call);

            // A conference call is appended to callList without the contains check used for other
            // calls.
            callList.add(call);

            Intent intent = new Intent(this, CallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index", call.hashCode());
            startActivity(intent);
        } else {
            if (!callList.contains(call)) callList.add(call);
        }


        // inCallService is set before the callback is registered, because the callback and
        // CallManager's helpers use it.
        CallManager.inCallService = CallService.this;


        // Resetting the count from the list size keeps it equal to callList after every add.
        CallManager.NUMBER_OF_CALLS = callList.size();
        call.registerCallback(CallManager.callback);
        CallManager.HP_CALL_STATE = call_state;


        if (call_state == Call.STATE_RINGING) //2
        {
            startService(new Intent(this, RingtoneService.class));

            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // Defaulting to unlocked and screen-on means a missing system service leaves the
            // incoming UI to the notification alone.
            boolean isLocked = false;
            if (keyguardManager != null) {
                isLocked = keyguardManager.isDeviceLocked();
            }

            boolean isScreenOn = true;
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

            if (powerManager != null) {
                isScreenOn = powerManager.isInteractive();
            }

            // If device is locked or screen is off start Call Activity
            if (isLocked || !isScreenOn) {
                Intent intent = new Intent(this, CallActivity.class); //call activty
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("index", call.hashCode());
                startActivity(intent);
            }

            // The incoming notification is posted in every ringing case, whether or not the
            // activity was launched.
            NotificationHelper.createIncomingNotification(this, call);
        }
        else if (call_state == Call.STATE_DIALING || call_state == Call.STATE_CONNECTING)
        {

            Intent intent = new Intent(this, CallActivity.class); //calling activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index", call.hashCode());
            startActivity(intent);

            NotificationHelper.createOutgoingNotification(this, call);
        }
    }

    @Override
    public void onCallRemoved(Call call) {

        // Proximity is stopped first and restarted below only if other calls remain on the
        // earpiece.
        stopService(new Intent(CallService.this,ProximityService.class));

            alreadyAdded.remove(call);
            callList.remove(call);
            conferenceList.remove(call);

            if (callList.size() >0){
                // Any remaining call is recorded as active in HP_CALL_STATE, whatever its real
                // state.
                CallManager.HP_CALL_STATE = Call.STATE_ACTIVE;
                // The calls that remain keep the proximity service on the earpiece, as
                // onCallAudioStateChanged starts it there.
                if (getCallAudioState().getRoute() == CallAudioState.ROUTE_EARPIECE) {
                    startService(new Intent(CallService.this,ProximityService.class));
                }
            }else{
                stopService(new Intent(CallService.this,ProximityService.class));
            }

            if (activeCall == call) {
                activeCall=null;
            }


                // Re-posts the ongoing notification of each remaining answered call. The removed
                // call is already out of alreadyAdded, so only its own notification is cancelled
                // below.
                for (Call c : alreadyAdded) {
                    NotificationHelper.createIngoingCallNotification(CallService.this,c, "12:00");
                }

        NotificationHelper.cancelNotification(CallService.this,call.hashCode());

    }


}
