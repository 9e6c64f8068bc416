/*
 * Shows the splash screen and then opens ucp4, after a splash ad when one is allowed and shows.
 * onInitialized shows the ad if one is ready and queues a waiting text after 2000; loadAd queues a
 * fallback after 12000. Ad events arrive in onAdMessage and the queued messages in handleMessage.
 * paused and pendingLaunch let a launch that arrives while the activity is in the background
 * complete in onResume. created is true between onCreate and onDestroy.
 */
package ultra.cp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.UcpApplication;
import com.priroro.ucp4;

import ultra.colorful.phone.themes.ringtone.R;

public class SplashActivity extends BaseActivity{

    public static boolean created;

    @Override
    public int getLayoutId() {
        return R.layout.ai;
    }

    public boolean paused = false;
    public boolean pendingLaunch = false;
    public boolean adRequested = false;

    @Override
    public void onDownloadEvent(DownloadEvent event) {
    }

    /**
     * For R.id.mo, ad-free users go straight to main and others request the ad. R.id.m9 acts only
     * on the splash tag: if the activity is paused while an ad shows it just finishes, otherwise
     * it opens main. R.id.mb marks a launch pending and completes it at once for the splash tag;
     * for other tags the flag stays set, which blocks the fallback and leaves the launch to
     * onResume.
     */
    @Override
    public void onAdMessage(int id, final String tag) {
        if (id == R.id.mo) {
            if (UcpApplication.getInstance().isAdFree()) {
                openMain(false);
                return;
            }
            loadAd();
        } else if (id == R.id.m9) {
            if (isFinishing()) {
                return;
            }
            if (EntranceType.SPLASH.getKey().equals(tag)) {
                if (paused && app.getAdManager().isAdShowing()) {
                    finish();
                } else {
                    openMain(true);
                }
            }
        } else if (id == R.id.mb) {
            pendingLaunch = true;
            if (EntranceType.SPLASH.getKey().equals(tag)) {
                openMain(true);
                EntranceType.SPLASH.getOpportunity().clear();
                pendingLaunch = false;
            }
        }
    }

    @Override
    public void handleMessage(DialogEvent event) {
        if (event.getId() == R.id.nz) {
            if (pendingLaunch) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            openMain(false);
        } else if (event.getId() == R.id.o0) {
            showWaitingText();
        }
    }

    @Override
    public void onInitialized() {
        checkAdReady();
        sendDelayedMessage(R.id.o0, 2000L);
    }

    public final void checkAdReady() {
        if (app.getAdManager() != null && app.getAdManager().isAdReady()) {
            loadAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        fullScreen = true;
        setTitleBarVisible(false);
        initViews();

        if (86400000L > AppRunTimer.getInstance().getElapsedTime()) {
            Analytics.of(app).log("L_SPLASH_RR", true);
        }
        created = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        created = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingLaunch) {
            openMain(true);
            EntranceType.SPLASH.getOpportunity().clear();
            pendingLaunch = false;
        }
    }

    /**
     * adRequested allows only one request. The fallback is queued before the ad is shown, and a
     * show that returns false or throws opens main at once.
     */
    public final void loadAd() {
        if (adRequested)  {
            return;
        }

        // falls back to the main screen if the ad does not show in time
        sendDelayedMessage(R.id.nz, 12000L);

        try {
            if (!EntranceType.SPLASH.getOpportunity().show(false)) {
                openMain(false);
            }
        } catch (Exception pgEx) {
            openMain(false);
        }

        adRequested = true;
    }

    /**
     * ordered travels as the MAIN_WITH_IN extra, and finish removes the splash so it is not
     * returned to.
     */
    public final void openMain(boolean ordered) {
        Intent i = new Intent(SplashActivity.this, ucp4.class);
        i.putExtra("MAIN_WITH_IN", ordered);
        startActivity(i);
        finish();
    }

    public final void showWaitingText() {
        findViewById(R.id.rf).setVisibility(View.INVISIBLE);
        TextView waitingText = (TextView) findViewById(R.id.x5);
        waitingText.setText(resolveString(R.string.g8));
        waitingText.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.an);
        waitingText.setAnimation(anim);
    }
}
