package ultra.ads;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

/**
 * Reacts to call state changes: stores the current state and posts
 * the matching call state messages.
 */
public class CallStateListener extends PhoneStateListener {
    /**
     * Tells OFFHOOK whether a call was answered or placed outgoing. Reset on IDLE.
     */
    public boolean wasRinging = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // With no app instance, nothing is stored or posted.
        if (BaseApplication.getInstance() == null) return;
        // AppMessage, so that the Application (flash, PHONE_STATE) gets it as well as the screens.
        MessageEvent msg;
        long delay = 500;
        switch (state) {
            /* CALL_STATE_IDLE==0 -> No activity */
            case TelephonyManager.CALL_STATE_IDLE:
                // Stores the TelephonyManager constant: 0 idle, 1 ringing, 2 offhook.
                Prefs.put("PHONE_STATE", TelephonyManager.CALL_STATE_IDLE);
                msg = new AppMessage(ResourceIds3.msg_call_state_idle, incomingNumber);
                BaseApplication.getInstance().sendMessageDelay(
                        msg, 500);
                wasRinging = false;
                break;
            /*
             * CALL_STATE_OFFHOOK==2 ->The device call state: At least one call
			 * exists that is dialing, active, or on hold, and no calls are
			 * ringing or waiting.
			 */
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Prefs.put("PHONE_STATE", TelephonyManager.CALL_STATE_OFFHOOK);
                if (wasRinging) {
                    // An answered call is posted without the number after 100 ms, sooner than the
                    // 500 ms used for outgoing calls.
                    BaseApplication.getInstance().sendMessageDelay(new AppMessage(ResourceIds3.msg_call_state_offhook, null),
                            100);
                } else {
                    msg = new AppMessage(ResourceIds3.msg_call_state_offhook, incomingNumber);
                    BaseApplication.getInstance().sendMessageDelay(msg, delay);

                }
                break;
            /*
             * CALL_STATE_RINGING==1 : A device call state: A new call arrived
			 * and is ringing or waiting. In the latter case, another call is
			 * already active.
			 */
            case TelephonyManager.CALL_STATE_RINGING:
                wasRinging = true;
                msg = new AppMessage(ResourceIds3.msg_call_state_ringing, incomingNumber);
                Prefs.put("PHONE_STATE", TelephonyManager.CALL_STATE_RINGING);
                if (PermissionHelper.isGranted(BaseApplication.getInstance())) {
                    delay = 500;
                } else {
                    delay = 1000;
                }
                BaseApplication.getInstance().sendMessageDelay(msg, delay);
                break;
        }
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
    }

}
