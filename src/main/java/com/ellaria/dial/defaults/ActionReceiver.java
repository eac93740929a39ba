/*
 * Handles button taps from the call notifications. Each broadcast carries a call's hashCode under
 * "index" and one of the keys pickUpCall, cancelCall or endCall. The receiver finds the matching
 * call in CallService.callList and answers or disconnects it through CallManager.
 */
package com.ellaria.dial.defaults;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telecom.Call;

import java.util.List;

public class ActionReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // The action of a notification whose call is gone acts on no other call.
        if (getCallByHashCode(CallService.callList, intent.getIntExtra("index", 0)) == null) return;
        if (bundle.containsKey("pickUpCall")) {
            String answerCall = intent.getStringExtra("pickUpCall");
            // YES answers the call, which also opens CallActivity; NO rejects the ringing call by
            // disconnecting it.
            if (answerCall.equalsIgnoreCase("YES")) {
                int index = intent.getIntExtra("index", 0);
                CallManager.answerCall(getCallByHashCode(CallService.callList, index));
            } else if (answerCall.equalsIgnoreCase("NO")) {
                int index = intent.getIntExtra("index", 0);
                CallManager.hangUpCall(getCallByHashCode(CallService.callList, index));
            }
        }



        // cancelCall comes from the outgoing notification and endCall from the ongoing one. Both
        // act only on YES and end the call the same way.
        if (bundle.containsKey("cancelCall")) {
            String cancel = intent.getStringExtra("cancelCall");
            int index = intent.getIntExtra("index", 0);
            if (cancel.equalsIgnoreCase("YES")) {
                CallManager.hangUpCall(getCallByHashCode(CallService.callList, index));

            }
        }

        if (bundle.containsKey("endCall")) {
            String end = intent.getStringExtra("endCall");
            int index = intent.getIntExtra("index", 0);
            if (end.equalsIgnoreCase("YES")) {
                CallManager.hangUpCall(getCallByHashCode(CallService.callList, index));
            }
        }
    }



    /**
     * Matches on hashCode. When nothing matches, it returns null.
     */
    public Call getCallByHashCode(List<Call> callList,int hashCode){
        // The first match in list order wins, so two calls with equal hash codes resolve to the
        // earlier one; an empty list returns null at once.
        for ( Call c : callList){
            if (c.hashCode()== hashCode) {
                return c;
            }
        }
        return null;
    }
}
