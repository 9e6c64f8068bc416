package com.priroro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import contentserver.ContentServer;
import ultra.ads.ContentServerSetting;
import ultra.ads.Prefs;

/**
 * Not a test: the README's run command (`mvn -B test -Dtest=LauncherRun`). It starts the content
 * server stand-in on a free port and sets CONTENT_SERVER_URL to it, starts the app in
 * Robolectric from the launcher activity of the manifest, lets it run on for 30 s of app time
 * (starting each activity the running one starts, as the system would), then prints the activity it
 * reached with the texts of its visible views and saves a PNG of that window as
 * target/launcher-run.png. Its name does not end in Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherRun {

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        // The content server stand-in, set before the launcher activity starts.
        server = new ContentServer(new File("stubs/content"), 0).start();
        Prefs.put(ContentServerSetting.KEY, server.getUrl());
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
        String launcher = launchers.get(0).activityInfo.name;
        intent.setClassName(context, launcher);
        start(launcher, intent);
        System.out.println("started " + launcher);

        for (int step = 0; step < 60; step++) {
            // Background work runs on real threads: give it real time, then 500 ms of app time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next;
            while ((next = shadowOf((Application) context).getNextStartedActivity()) != null) {
                if (next.getComponent() == null
                        || !next.getComponent().getPackageName().equals(context.getPackageName())) {
                    System.out.println("not started (outside the app): " + next);
                    continue;
                }
                String name = next.getComponent().getClassName();
                System.out.println("started " + name + " at " + (step + 1) * 500 + " ms");
                start(name, next);
            }
            closeFinished();
        }

        Activity current = stack.peek().get();
        System.out.println("Reached: " + current.getClass().getName());
        View window = current.getWindow().getDecorView();
        printTexts(window);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            printTexts(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target", "launcher-run.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved as " + png.getAbsolutePath());
    }

    /** The activities started and not yet destroyed, the one on screen first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts an activity on top of the one on screen, which stops. */
    @SuppressWarnings("unchecked")
    private void start(String className, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null) {
            top.pause().stop();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        controller.setup();
    }

    /** Destroys the activities that finished; the one they uncover comes back on screen. */
    private void closeFinished() {
        boolean topClosed = false;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                if (controller == stack.peek()) {
                    controller.pause().stop();
                    topClosed = true;
                }
                controller.destroy();
                it.remove();
            }
        }
        if (topClosed && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId()) + ": ";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Views of other pages of a pager are attached but lie outside the screen.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + idName(view) + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
