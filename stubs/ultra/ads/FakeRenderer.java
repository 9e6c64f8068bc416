// Stand-in for the "fake" caller-theme renderer (a renderer is not rebuilt; see the README, Stand-ins): a GL
// renderer that clears the surface to the picked one of eight colours, kept as FavoriteStore.colorIndex.
package ultra.ads;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FakeRenderer implements GLSurfaceView.Renderer {

    private static final int[] COLORS = {
            0xFF2962FF, 0xFFD50000, 0xFF00C853, 0xFFFFD600,
            0xFFAA00FF, 0xFFFF6D00, 0xFF00B8D4, 0xFFC51162
    };

    private final ThemeRenderer.ThemeRendererListener listener;
    private final FavoriteStore store = new FavoriteStore();
    private int color = COLORS[store.getColorIndex()];
    private boolean running;

    public FakeRenderer(Context context, ThemeRenderer.ThemeRendererListener listener) {
        this.listener = listener;
    }

    public void setSampleCount(int count) {
    }

    public void prepare() {
    }

    public void setSensitivity(int sensitivity) {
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

    /** One of the eight colours, 0..7. */
    public void selectColor(int index) {
        color = COLORS[index];
        store.setColorIndex(index);
        listener.onRequestRender();
    }

    public int getColor() {
        return color;
    }

    public void onTilt(float x, float y) {
        if (running) {
            listener.onRequestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
