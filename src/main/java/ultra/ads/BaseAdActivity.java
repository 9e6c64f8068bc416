package ultra.ads;

import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens that show or preload ads: the {@link BaseActivity} contract, plus the
 * full-screen window of the ad host screens and their close action.
 */
public abstract class BaseAdActivity<A extends BaseApplication, VB extends ViewBinding> extends BaseActivity<A, VB> {

    /** Full screen, kept on while the ad shows. */
    public void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void closeAd() {
        finish();
    }
}
