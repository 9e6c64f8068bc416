// Stand-in for the caller-theme renderer's sensor loop (a renderer is not rebuilt; see the README, Stand-ins):
// it keeps the called members and reports no sensor values.
package ultra.ads;

import android.content.Context;

public class RenderLoop {

    /** Gets the tilt values that move a 3D or fake theme. */
    public interface RenderRequester {
        void onSensorChanged(float[] values);
    }

    private final RenderRequester requester;
    private final int rate;
    private boolean running;

    public RenderLoop(Context context, RenderRequester requester, int rate) {
        this.requester = requester;
        this.rate = rate;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
