/*
 * Receives calls from the system telecom service, records each in CallRegistry and keeps the
 * application's current call pointed at a call that is still live. onCallAdded registers one
 * shared state callback on each call, makes that call current and opens DialerActivity. The
 * callback and onCallRemoved then move the current call to another call that is neither
 * disconnecting nor disconnected, or to null when there is none. The static instance field is set
 * on each added call and cleared when any call is removed or the service unbinds.
 */
package com.priroro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import com.UcpApplication;

import ultra.colorful.phone.themes.ringtone.R;
import ultra.ads.CallRegistry;

@RequiresApi(api = Build.VERSION_CODES.M)
public class InCallServiceImpl extends InCallService {
    @SuppressLint("StaticFieldLeak")
    public static InCallService instance;

    /**
     * One callback object is shared by every added call; it is registered in onCallAdded and
     * unregistered in onCallRemoved.
     */
    public final Call.Callback callbackListener = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            super.onStateChanged(call, state);
            // Disconnecting and disconnected hand the current call to another live call, or post
            // msg_call_state_end_call and clear it when none remains. Active and connecting post
            // msg_call_active. Other states do nothing.
            switch (state) {
                case Call.STATE_DISCONNECTED:
                case Call.STATE_DISCONNECTING:
                    Call other = findOtherCall(call);
                    if (other == null) {
                        UcpApplication.getInstance().sendEmptyMessage(R.id.msg_call_state_end_call);
                    }
                    UcpApplication.getInstance().setCall(other);
                    break;
                case Call.STATE_ACTIVE:
                case Call.STATE_CONNECTING:
                    UcpApplication.getInstance().sendEmptyMessage(R.id.msg_call_active);
                    break;
            }
        }
    };

    public final void registerInstance() {
        instance = this;
    }

    /**
     * Returns the first call from getCalls() that is not the given one and is not disconnecting or
     * disconnected, or null. With calls A and B, when A ends this returns B if B is ringing,
     * active or held.
     */
    private Call findOtherCall(Call removed) {
        for (Call c : getCalls()) {
            if (c != removed && c.getState() != Call.STATE_DISCONNECTED
                    && c.getState() != Call.STATE_DISCONNECTING) {
                return c;
            }
        }
        return null;
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        CallRegistry registry = CallRegistry.getInstance();
        registry.addCall(call);

        instance = this;
        call.registerCallback(callbackListener);
        // The newest added call becomes current even when another call is already in progress.
        UcpApplication.getInstance().setCall(call);
        if (registry.getCallCount() == 1) {
            registerInstance();
        }
        // NEW_TASK is needed because a service has no activity task to start into; NO_USER_ACTION
        // marks the launch as not started by the user.
        Intent intent = new Intent(this, DialerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState state) {
        super.onCallAudioStateChanged(state);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        call.unregisterCallback(callbackListener);
        instance = null;
        CallRegistry.getInstance().removeCall(call);

        // The removed call is already out of the registry, and findOtherCall skips it anyway, so
        // the current call moves to a remaining live call or to null.
        UcpApplication.getInstance().setCall(findOtherCall(call));
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        // Unbinding drops every tracked call at once: the registry is emptied and the current call
        // is cleared, without checking for calls that remain.
        CallRegistry.getInstance().clear();

        UcpApplication.getInstance().setCall(null);
        return super.onUnbind(intent);
    }
}
