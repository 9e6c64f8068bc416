// Stand-in for the 3D caller-theme renderer (a renderer is not rebuilt; see the README, Stand-ins): a GL renderer
// that clears the surface to one colour; the setup calls are kept and do nothing more.
package ultra.ads;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ThemeRenderer implements GLSurfaceView.Renderer {

    /** Asked for a frame whenever the renderer has a new one to draw. */
    public interface ThemeRendererListener {
        void onRequestRender();
    }

    private final ThemeResourceSet resources;
    private final ThemeRendererListener listener;
    private boolean running;

    public ThemeRenderer(ThemeResourceSet resources, ThemeRendererListener listener) {
        this.resources = resources;
        this.listener = listener;
    }

    public void prepare() {
    }

    public void setSensitivity(int sensitivity) {
    }

    public void setAutoRotate(boolean autoRotate) {
    }

    public void loadTextures() {
    }

    public void start() {
        running = true;
        listener.onRequestRender();
    }

    public void stop() {
        running = false;
    }

    public void pause() {
        running = false;
    }

    public void onTilt(float x, float y) {
        if (running) {
            listener.onRequestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.2f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
