package ultra.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.UcpApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ultra.colorful.phone.themes.ringtone.R;

/** How the app's messages, tasks and delayed messages reach a screen through BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity<UcpApplication, ViewBinding> {
        final List<String> seen = new ArrayList<>();

        @Override public void initBinding() { }
        @Override public void initViews() { }
        @Override public void onMessageEvent(MessageEvent e) { seen.add("message " + e.getWhat()); }
        @Override public void onAdEvent(int which, String name) { seen.add("ad " + which + " " + name); }
        @Override public void onTaskStart(CorTaskSign t) { seen.add("start " + t.getName()); }
        @Override public void onTaskComplete(CorTaskSign t) { seen.add("complete " + t.getName() + " " + t.getStatus()); }
        @Override public void onDelayedMessage(int which) { seen.add("delayed " + which); }
    }

    @Test
    public void appMessagesAndTasksReachLiveScreen() throws InterruptedException {
        UcpApplication app = ApplicationProvider.getApplicationContext();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        app.sendEmptyMessage(R.id.msg_update_theme);
        app.sendMessage(new AppEvent(R.id.msg_ad_interstitial_filled, "splash"));
        CorTaskSign task = new CorTaskSign("load");
        app.runTask(task);
        for (int i = 0; i < 100 && task.getStatus() == 2; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(
                "message " + R.id.msg_update_theme,
                "ad " + R.id.msg_ad_interstitial_filled + " splash",
                "message " + R.id.msg_ad_interstitial_filled,
                "start load",
                "complete load 0"), screen.seen);
    }

    @Test
    public void delayedMessageIsDroppedWhenScreenIsDestroyed() {
        ActivityController<Screen> live = Robolectric.buildActivity(Screen.class).setup();
        ActivityController<Screen> gone = Robolectric.buildActivity(Screen.class).setup();
        live.get().sendDelayedMessage(1000, 7);
        gone.get().sendDelayedMessage(1000, 7);
        gone.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        assertEquals(Arrays.asList("delayed 7"), live.get().seen);
        assertEquals(Arrays.asList(), gone.get().seen);
    }
}
