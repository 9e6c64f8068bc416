package ultra.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Blinks the camera torch (Camera2Controller) until stopped: the LED flash of an incoming call.
 */
public class FlashController {
    private final Camera2Controller torch;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean flashing;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            if (!flashing) {
                return;
            }
            // The first turn-on only opens the camera; the torch answers once the session is set up.
            if (torch.isSwitchedOn()) {
                torch.turnOffTorch();
            } else {
                torch.turnOnTorch();
            }
            handler.postDelayed(this, 500);
        }
    };

    public FlashController(Context context) {
        torch = new Camera2Controller(context);
    }

    public void flash() {
        if (flashing) {
            return;
        }
        flashing = true;
        handler.post(blink);
    }

    public void stop() {
        flashing = false;
        handler.removeCallbacks(blink);
        if (torch.isSwitchedOn()) {
            torch.turnOffTorch();
        }
        torch.release();
    }
}
