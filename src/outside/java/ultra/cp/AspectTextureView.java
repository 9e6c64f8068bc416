/*
 * Scales the texture content to fill the view at the video's aspect ratio, centred and cropped,
 * and can mirror it horizontally. setVideoSize stores the size and applies the transform, so
 * setMirrored must be called before it to take effect.
 */
package ultra.cp;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

public class AspectTextureView extends TextureView {

  public float videoWidth;
  public float videoHeight;
  public boolean mirrored = false;

  public void setMirrored() {
    mirrored = true;
  }

  public void setVideoSize(float videoWidth, float videoHeight) {
    this.videoWidth = videoWidth;
    this.videoHeight = videoHeight;
    applyTransform();
  }

  public final void applyTransform() {
    float sx = (float) getWidth() / videoWidth;
    float sy = (float) getHeight() / videoHeight;

    Matrix matrix = new Matrix();
    float maxScale = Math.max(sx, sy);

    matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
    matrix.preScale(videoWidth / getWidth(), videoHeight / getHeight());

    // Example: a 1920x1080 video in a 1080x1920 view is scaled by about 1.78, which fills the
    // height and crops the width.
    matrix.postScale(maxScale, maxScale, getWidth() / 2, getHeight() / 2);

    setTransform(matrix);

    if (mirrored) {
      Matrix transform = new Matrix();
      getTransform(transform);

      transform.postScale(-1, 1);
      transform.postTranslate(DisplayUtils.getScreenWidth(getContext()), 0);

      setTransform(transform);
    }
  }

  public AspectTextureView(Context context) {
    super(context);
  }

}
