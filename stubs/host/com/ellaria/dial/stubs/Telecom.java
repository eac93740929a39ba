/*
 * Stand-in for the phone's Telecom service and the network behind it, which Robolectric lacks.
 * Like Telecom it binds the default dialer's InCallService (the manifest's
 * android.telecom.InCallService) and talks to it over IInCallService: it hands calls in as
 * ParcelableCalls, which the framework turns into android.telecom.Call objects and onCallAdded, and
 * it carries out what the app asks of a call through IInCallAdapter (answer, disconnect, hold,
 * unhold, DTMF, conference and merge, mute, audio route) by moving the call's state, as the network
 * would. An incoming call goes first to the app's CallScreeningService, whose answer is honoured.
 * A call that ends is written to the call log, as Telecom does.
 */
package com.ellaria.dial.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.CallLog;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.CallScreeningService;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.TelecomManager;

import com.android.internal.telecom.ICallScreeningAdapter;
import com.android.internal.telecom.ICallScreeningService;
import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The network side is driven by the test: {@link #ring} (a call comes in), {@link #dialPlaced}
 * (the calls the app placed with TelecomManager.placeCall start dialing), {@link #answer} and
 * {@link #hangUp} (the other side). Each of these idles the main looper, so the app has seen the
 * change when they return; what the app asks through a Call is seen after the test's idle().
 */
public class Telecom {
    private static final int SUPPORTED_ROUTES = CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER
            | CallAudioState.ROUTE_BLUETOOTH;

    private final Context context;
    private final Map<String, Line> lines = new LinkedHashMap<>();
    private IInCallService inCallService;
    private int placed;
    private boolean muted;
    private int route = CallAudioState.ROUTE_EARPIECE;

    /**
     * One call as Telecom and the network know it.
     */
    private static class Line {
        final String id;
        final Uri handle;
        final boolean incoming;
        final boolean conference;
        final List<String> children = new ArrayList<>();
        final StringBuilder tones = new StringBuilder();
        int state;
        String parent;
        long connectTime;
        boolean answered;

        Line(String id, Uri handle, boolean incoming, boolean conference, int state) {
            this.id = id;
            this.handle = handle;
            this.incoming = incoming;
            this.conference = conference;
            this.state = state;
        }
    }

    public Telecom(Context context) {
        this.context = context;
    }

    /**
     * A call from number (null: a hidden number) comes in. The app's call screening service sees it first; if it
     * disallows the call, the call is rejected (logged as blocked unless the answer skips the
     * log) and never reaches the in-call service. Returns the call's id either way.
     */
    public String ring(String number) {
        Line line = add(new Line("call" + lines.size(), number == null ? null : Uri.fromParts("tel", number, null), true, false,
                Call.STATE_RINGING));
        CallScreeningService.CallResponse response = screen(line);
        if (response != null && response.getDisallowCall()) {
            line.state = Call.STATE_DISCONNECTED;
            if (!response.getSkipCallLog()) log(line, CallLog.Calls.BLOCKED_TYPE);
        } else {
            deliver(line);
        }
        idle();
        return line.id;
    }

    /**
     * The calls placed through TelecomManager.placeCall since the last look start dialing.
     * Returns the id of the last one, or null when none was placed.
     */
    public String dialPlaced() {
        ShadowTelecomManager telecomManager = shadowOf(context.getSystemService(TelecomManager.class));
        List<ShadowTelecomManager.OutgoingCallRecord> records = telecomManager.getAllOutgoingCalls();
        String id = null;
        for (; placed < records.size(); placed++) {
            Line line = add(new Line("call" + lines.size(), records.get(placed).address, false, false,
                    Call.STATE_DIALING));
            deliver(line);
            id = line.id;
        }
        idle();
        return id;
    }

    /**
     * The other side picks up an outgoing call.
     */
    public void answer(String id) {
        Line line = lines.get(id);
        line.answered = true;
        line.connectTime = System.currentTimeMillis();
        set(line, Call.STATE_ACTIVE);
        idle();
    }

    /**
     * The other side hangs up.
     */
    public void hangUp(String id) {
        end(lines.get(id), false);
        idle();
    }

    public int state(String id) {
        return lines.get(id).state;
    }

    /**
     * The DTMF tones the app sent on the call, in order.
     */
    public String tones(String id) {
        return lines.get(id).tones.toString();
    }

    /**
     * The ids of the calls joined in the conference call id.
     */
    public List<String> children(String id) {
        return lines.get(id).children;
    }

    public boolean isMuted() {
        return muted;
    }

    public int route() {
        return route;
    }

    private Line add(Line line) {
        lines.put(line.id, line);
        return line;
    }

    /**
     * Hands the call to the in-call service, binding it first as Telecom does when a call comes.
     */
    private void deliver(Line line) {
        try {
            if (inCallService == null) {
                inCallService = IInCallService.Stub.asInterface(bind(InCallService.SERVICE_INTERFACE));
                inCallService.setInCallAdapter(new Adapter());
                inCallService.onCallAudioStateChanged(audioState());
            }
            inCallService.addCall(parcel(line));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private CallScreeningService.CallResponse screen(Line line) {
        IBinder binder = bind(CallScreeningService.SERVICE_INTERFACE);
        if (binder == null) return null;
        CallScreeningService.CallResponse[] response = new CallScreeningService.CallResponse[1];
        try {
            ICallScreeningService.Stub.asInterface(binder).screenCall(new ICallScreeningAdapter.Default() {
                @Override
                public void onScreeningResponse(String callId, ComponentName component,
                                                CallScreeningService.ParcelableCallResponse answer) {
                    response[0] = answer == null ? null : answer.toCallResponse();
                }
            }, parcel(line));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return response[0];
    }

    /**
     * Creates the app's service that answers action and returns what its onBind gives, or null
     * when the app has none.
     */
    private IBinder bind(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) return null;
        try {
            Class<?> type = Class.forName(services.get(0).serviceInfo.name);
            intent.setClassName(context, type.getName());
            return Robolectric.buildService(type.asSubclass(android.app.Service.class), intent).create().get().onBind(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Line line, int state) {
        line.state = state;
        update(line);
    }

    private void update(Line line) {
        try {
            inCallService.updateCall(parcel(line));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The call goes through disconnecting to disconnected and is logged; a conference takes its
     * calls with it. byApp tells a ringing call the user declined from one the caller gave up.
     */
    private void end(Line line, boolean byApp) {
        if (line.state == Call.STATE_DISCONNECTED) return;
        for (String child : new ArrayList<>(line.children)) end(lines.get(child), byApp);
        if (line.parent != null) {
            Line parent = lines.get(line.parent);
            parent.children.remove(line.id);
            line.parent = null;
            update(parent);
        }
        set(line, Call.STATE_DISCONNECTING);
        set(line, Call.STATE_DISCONNECTED);
        if (line.conference) return;
        if (!line.incoming) log(line, CallLog.Calls.OUTGOING_TYPE);
        else if (line.answered) log(line, CallLog.Calls.INCOMING_TYPE);
        else log(line, byApp ? CallLog.Calls.REJECTED_TYPE : CallLog.Calls.MISSED_TYPE);
    }

    private void log(Line line, int type) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, line.handle == null ? "" : line.handle.getSchemeSpecificPart());
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        values.put(CallLog.Calls.DURATION, line.answered ? (System.currentTimeMillis() - line.connectTime) / 1000 : 0);
        values.put(CallLog.Calls.NEW, 1);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    /**
     * Puts child in the conference; both are active there.
     */
    private void join(Line conference, Line child) {
        if (child.conference || conference.children.contains(child.id)) return;
        conference.children.add(child.id);
        child.parent = conference.id;
        child.state = Call.STATE_ACTIVE;
        update(conference);
        update(child);
    }

    private CallAudioState audioState() {
        return new CallAudioState(muted, route, SUPPORTED_ROUTES);
    }

    private ParcelableCall parcel(Line line) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(line.id)
                .setState(line.state)
                .setHandle(line.handle)
                .setHandlePresentation(line.handle == null ? TelecomManager.PRESENTATION_RESTRICTED : TelecomManager.PRESENTATION_ALLOWED)
                .setCapabilities(Call.Details.CAPABILITY_HOLD | Call.Details.CAPABILITY_SUPPORT_HOLD
                        | Call.Details.CAPABILITY_MUTE)
                .setProperties(line.conference ? Call.Details.PROPERTY_CONFERENCE : 0)
                .setSupportedAudioRoutes(SUPPORTED_ROUTES)
                .setConnectTimeMillis(line.connectTime)
                .setCallDirection(line.incoming ? Call.Details.DIRECTION_INCOMING : Call.Details.DIRECTION_OUTGOING)
                .setParentCallId(line.parent)
                .setChildCallIds(new ArrayList<>(line.children))
                .setConferenceableCallIds(new ArrayList<>())
                .setExtras(new Bundle())
                .setIntentExtras(new Bundle())
                .createParcelableCall();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the app asks of its calls, through Call and InCallService, arrives here.
     */
    private class Adapter extends IInCallAdapter.Default {
        @Override
        public void answerCall(String callId, int videoState) {
            // Answering a waiting call holds the one in progress.
            for (Line other : lines.values()) {
                if (other.state == Call.STATE_ACTIVE && other.parent == null) set(other, Call.STATE_HOLDING);
            }
            Line line = lines.get(callId);
            line.answered = true;
            line.connectTime = System.currentTimeMillis();
            set(line, Call.STATE_ACTIVE);
        }

        @Override
        public void disconnectCall(String callId) {
            end(lines.get(callId), true);
        }

        @Override
        public void holdCall(String callId) {
            set(lines.get(callId), Call.STATE_HOLDING);
        }

        @Override
        public void unholdCall(String callId) {
            set(lines.get(callId), Call.STATE_ACTIVE);
        }

        @Override
        public void playDtmfTone(String callId, char digit) {
            lines.get(callId).tones.append(digit);
        }

        /**
         * Joins the two calls: into the conference when one of them is one, else into a new
         * conference call, which Telecom adds as a call of its own.
         */
        @Override
        public void conference(String callId, String otherCallId) throws RemoteException {
            Line line = lines.get(callId);
            Line other = lines.get(otherCallId);
            if (other.conference) {
                join(other, line);
            } else if (line.conference) {
                join(line, other);
            } else {
                Line conference = add(new Line("conference" + lines.size(), null, false, true, Call.STATE_ACTIVE));
                conference.connectTime = Math.min(line.connectTime, other.connectTime);
                inCallService.addCall(parcel(conference));
                join(conference, line);
                join(conference, other);
            }
        }

        /**
         * On a conference call, joins every other call in progress into it; on any other call,
         * does nothing.
         */
        @Override
        public void mergeConference(String callId) {
            Line conference = lines.get(callId);
            if (!conference.conference) return;
            for (Line other : new ArrayList<>(lines.values())) {
                if (other.parent == null && (other.state == Call.STATE_ACTIVE || other.state == Call.STATE_HOLDING)) {
                    join(conference, other);
                }
            }
        }

        @Override
        public void mute(boolean shouldMute) throws RemoteException {
            muted = shouldMute;
            inCallService.onCallAudioStateChanged(audioState());
        }

        @Override
        public void setAudioRoute(int audioRoute, String bluetoothAddress) throws RemoteException {
            route = audioRoute;
            inCallService.onCallAudioStateChanged(audioState());
        }
    }
}
