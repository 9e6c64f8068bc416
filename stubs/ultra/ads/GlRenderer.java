// Stand-in for the border/emoji shader renderer (a renderer is not rebuilt; see the README, Stand-ins): a GL
// renderer that clears the surface; release drops the bitmap.
package ultra.ads;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer implements GLSurfaceView.Renderer {
    private Bitmap bitmap;
    private final RenderUtil.ShaderConfig config;

    public GlRenderer(Bitmap bitmap, RenderUtil.ShaderConfig config) {
        this.bitmap = bitmap;
        this.config = config;
    }

    public void release() {
        bitmap = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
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
