package com.priroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Rect;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.UcpApplication;
import com.android.internal.telecom.IInCallAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ultra.ads.CallStateListener;
import ultra.colorful.phone.themes.ringtone.R;

/** Telecom hands a call to the in-call service, which opens the themed call screen. */
@RunWith(RobolectricTestRunner.class)
public class InCallTest {
    /** What the call asked of Telecom (IInCallAdapter method names). */
    private final List<String> telecom = new ArrayList<>();

    private Call ringingCall(String number) {
        Call call = ReflectionHelpers.callConstructor(Call.class);
        ReflectionHelpers.setField(call, "mCallbackRecords", new CopyOnWriteArrayList<>());
        IInCallAdapter adapter = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName());
                    return null;
                });
        ShadowCall shadowCall = Shadow.extract(call);
        shadowCall.setInCallAdapter(ReflectionHelpers.callConstructor(InCallAdapter.class,
                ClassParameter.from(IInCallAdapter.class, adapter)));
        shadowCall.setDetails(CallDetailsBuilder.newBuilder()
                .setHandle(number == null ? null : Uri.parse("tel:" + number)).setState(Call.STATE_RINGING).build());
        shadowCall.setState(Call.STATE_RINGING);
        return call;
    }

    private ActivityController<DialerActivity> screenController;

    /** The system destroys the screen once it has finished; its showing flag is shared. */
    @After
    public void destroyScreen() {
        if (screenController != null) screenController.destroy();
    }

    /** Hands the call to the service as Telecom does and opens the screen the service started. */
    private DialerActivity openCallScreen(Call call) {
        Application app = ApplicationProvider.getApplicationContext();
        InCallServiceImpl service = Robolectric.setupService(InCallServiceImpl.class);
        service.onCallAdded(call);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DialerActivity.class.getName(), started.getComponent().getClassName());
        screenController = Robolectric.buildActivity(DialerActivity.class, started).setup();
        return screenController.get();
    }

    @Test
    public void aRingingCallOpensTheCallScreenWithItsNumberAndAnswerAnswersIt() {
        DialerActivity screen = openCallScreen(ringingCall("5550100"));

        TextView number = screen.findViewById(R.id.tv_phone_number);
        assertEquals("5550100", number.getText().toString());
        // CALLER_MODE 1 (the default): the right button answers.
        screen.findViewById(R.id.right).performClick();
        assertTrue(telecom.contains("answerCall"));
    }

    @Test
    public void declineDisconnectsTheCallAndClosesTheScreen() {
        DialerActivity screen = openCallScreen(ringingCall("5550101"));

        screen.findViewById(R.id.left).performClick();
        assertTrue(telecom.contains("disconnectCall"));
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theKeypadsEndButtonHangsUpAnAnsweredCall() {
        DialerActivity screen = openCallScreen(ringingCall("5550104"));
        screen.findViewById(R.id.right).performClick();

        screen.findViewById(R.id.iv_dial_pad).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A phone keypad: 1, 2, 3 in one row, and the keys and end button wholly on screen.
        Rect one = new Rect(), three = new Rect(), shown = new Rect();
        assertTrue(screen.findViewById(R.id.one).getGlobalVisibleRect(one));
        assertTrue(screen.findViewById(R.id.three).getGlobalVisibleRect(three));
        assertEquals(one.top, three.top);
        for (int id : new int[]{R.id.one, R.id.pound, R.id.iv_end_call}) {
            View key = screen.findViewById(id);
            assertTrue(key.getGlobalVisibleRect(shown));
            assertEquals(key.getHeight(), shown.height());
        }
        screen.findViewById(R.id.iv_end_call).performClick();
        assertTrue(telecom.contains("disconnectCall"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCallFromAWithheldNumberOpensTheCallScreenAndAnswerAnswersIt() {
        DialerActivity screen = openCallScreen(ringingCall(null));

        screen.findViewById(R.id.right).performClick();
        assertTrue(telecom.contains("answerCall"));
    }

    @Test
    public void aWaitingCallThatEndsLeavesTheFirstCallCurrent() {
        InCallServiceImpl service = Robolectric.setupService(InCallServiceImpl.class);
        Call first = ringingCall("5550105"), waiting = ringingCall("5550106");
        for (Call call : new Call[]{first, waiting}) {
            shadowOf(service).addCall(call);
            service.onCallAdded(call);
        }

        shadowOf(service).removeCall(waiting);
        service.onCallRemoved(waiting);
        assertSame(first, UcpApplication.getInstance().getCall());
    }

    @Test
    public void theScreenClosesWhenTheCallDisconnects() {
        Call call = ringingCall("5550102");
        DialerActivity screen = openCallScreen(call);

        ShadowCall shadowCall = Shadow.extract(call);
        shadowCall.triggerStateChanged(Call.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePhoneGoingIdleClosesTheCallScreen() throws InterruptedException {
        DialerActivity screen = openCallScreen(ringingCall("5550103"));

        new CallStateListener().onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "5550103");
        // The listener posts its message after 500 ms.
        for (int i = 0; i < 30 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTelIntentPlacesTheCall() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550123"));

        screenController = Robolectric.buildActivity(DialerActivity.class, dial).setup();
        DialerActivity screen = screenController.get();

        Intent placed = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, placed.getAction());
        assertEquals("tel:5550123", placed.getData().toString());
        assertTrue(screen.isFinishing());
    }
}
