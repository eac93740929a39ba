/*
 * Holds shared call-control state and the Call.Callback that CallService registers on each added
 * call. CallService also stores its InCallService instance here, and the callback, answerCall,
 * muteCall and speakerCall use it, so it must be set before they run. The callback stores the
 * latest state in HP_CALL_STATE, stops the ringtone, and posts or cancels the call's notification
 * under its hashCode. It also broadcasts call_answered or call_ended and updates CallActivity's
 * status text and flags. The other methods are thin wrappers over Call and InCallService.
 */
package com.ellaria.dial.defaults;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.VideoProfile;

import androidx.core.app.NotificationManagerCompat;

import com.ellaria.dial.CallActivity;

public class CallManager {
    /**
     * Call count: set to callList's size on each added call and decremented on each disconnect.
     */
    public static int NUMBER_OF_CALLS;
    public static InCallService inCallService;
    public static int HP_CALL_STATE;
    public static Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {

            HP_CALL_STATE = state;

            Intent intentService = new Intent(inCallService, RingtoneService.class);

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(inCallService);


            // On answer, the ongoing-call notification replaces the incoming one under the same
            // id, call.hashCode(). It is posted only while the call is not yet in alreadyAdded,
            // and conference calls get the notification but are never recorded there.
            if (state == Call.STATE_ACTIVE) {
                
                    inCallService.stopService(intentService);

                    Intent intent = new Intent("call_answered");
                    intent.putExtra("index", call.hashCode());

                    if (!CallService.alreadyAdded.contains(call)) {
                        NotificationHelper.createIngoingCallNotification(inCallService, call, "00:12:45");
                    }
                    if (!CallService.alreadyAdded.contains(call) && !call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                        CallService.alreadyAdded.add(call);
                    }

                    inCallService.sendBroadcast(intent);
                
            } else if (state == Call.STATE_DISCONNECTING) {

                    if (CallService.activeCall == call) {
                        CallActivity.callingStatusTV.setText("Call ended");
                    }

            } else if (state == Call.STATE_DISCONNECTED)
            {
                    // Unregistering stops further callbacks for the finished call, and the cancel
                    // below uses the same hashCode id the notification was posted with.
                    call.unregisterCallback(callback);
                    inCallService.stopService(intentService);


                    Intent intent = new Intent("call_ended");
                    intent.putExtra("index", call.hashCode());
                    inCallService.sendBroadcast(intent);


                    CallActivity.isSpeakerOn = false;

                notificationManagerCompat.cancel(call.hashCode());

                NUMBER_OF_CALLS--;
                CallActivity.isMuted = false;
                CallActivity.isSpeakerOn = false;
            } else if (state == Call.STATE_HOLDING) {

                    if (CallService.activeCall == call) {
                        CallActivity.callingStatusTV.setText("Call on hold");
                    }


            }


        }
    };

    public static void answerCall(Call call) {
        // Calls are always answered without video.
        call.answer(VideoProfile.STATE_AUDIO_ONLY);
        // After answering, CallActivity is brought up for this call, identified by its hashCode in
        // "index".
        final Intent intent = new Intent(inCallService.getApplicationContext(), CallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("index", call.hashCode());
        inCallService.getApplicationContext().startActivity(intent);
    }

    public  static void hangUpCall(Call call) {
        call.disconnect();
    }

    public static void playDtmfTone(Call call,char num) {
        call.playDtmfTone(num);
        // Stopping right after starting gives one short tone per key.
        call.stopDtmfTone();
    }

    public static void holdCall(Call call) {
        call.hold();
    }

    public static void unholdCall(Call call) {
        call.unhold();
    }

    public static void muteCall(boolean shouldbeMuted) {
        inCallService.setMuted(shouldbeMuted);

    }

    /**
     * route is a CallAudioState ROUTE_ constant such as ROUTE_SPEAKER.
     */
    public static void speakerCall(int route) {

        inCallService.setAudioRoute(route);
    }
}
