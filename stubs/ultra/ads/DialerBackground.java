// Stand-in for the particle effect drawn over the camera picture of "trans" caller themes (a
// renderer is not rebuilt; see the README, Stand-ins): a plain transparent view; stop ends nothing more.
package ultra.ads;

import android.content.Context;
import android.view.View;

public class DialerBackground extends View {
    private final int type;
    private boolean running = true;

    public DialerBackground(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void stop() {
        running = false;
    }
}
