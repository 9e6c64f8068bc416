// Stand-in for the border/emoji GL surface view (a renderer is not rebuilt; see the README, Stand-ins): a
// GLSurfaceView that takes a GlRenderer; setAuto picks continuous drawing, stop pauses it.
package ultra.ads;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GlSurface extends GLSurfaceView {
    private GlRenderer render;

    public GlSurface(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    public void setRender(GlRenderer render) {
        this.render = render;
        setRenderer(render);
    }

    public GlRenderer getRender() {
        return render;
    }

    public void setAuto(boolean auto) {
        setRenderMode(auto ? RENDERMODE_CONTINUOUSLY : RENDERMODE_WHEN_DIRTY);
    }

    public void stop() {
        onPause();
    }
}
