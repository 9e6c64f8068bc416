// Shared part of the ad SDK stand-ins (Google Mobile Ads, AppLovin MAX, Pangle, Facebook Audience
// Network, Fyber FairBid, Unity Ads, TopOn, Mintegral): the switches a test uses to make a network's loads fail, the blank ad
// view and the plain full-screen ad screen.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class AdStandIn {
    /** Set by a test: every load of that network fails. */
    public static volatile boolean failGoogle;
    public static volatile boolean failAppLovin;
    public static volatile boolean failPangle;
    public static volatile boolean failFacebook;
    public static volatile boolean failFyber;
    public static volatile boolean failUnity;
    public static volatile boolean failTopOn;
    public static volatile boolean failMintegral;

    /** The error code a failed load reports (the SDKs' "no fill"). */
    public static final int NO_FILL = 3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    public static void reset() {
        failGoogle = false;
        failAppLovin = false;
        failPangle = false;
        failFacebook = false;
        failFyber = false;
        failUnity = false;
        failTopOn = false;
        failMintegral = false;
    }

    /** SDK callbacks arrive later, on the main thread. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A blank ad view of the given size in dp (a negative size fills the parent). */
    public static View blankView(Context context, int widthDp, int heightDp) {
        View view = new View(context);
        float density = context.getResources().getDisplayMetrics().density;
        int w = widthDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(widthDp * density);
        int h = heightDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(heightDp * density);
        view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /**
     * The full-screen ad: a plain screen over the activity that closes again on the next turn of
     * the main loop. As with the SDKs, onShown and onClosed run after show() has returned, posted
     * to the main thread: onShown when it is up, onClosed when it has closed.
     */
    public static void showScreen(Activity activity, final Runnable onShown, final Runnable onClosed) {
        final Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(activity));
        screen.setOnDismissListener(d -> onClosed.run());
        screen.show();
        post(onShown);
        post(screen::dismiss);
    }
}
