/*
 * Drives the flash as a torch through the camera2 API on camera "0". getCameraManager opens that
 * camera lazily; CameraStateCallback then builds a small off-screen SurfaceTexture target and
 * creates a capture session, and SessionStateCallback starts a repeating preview request with
 * flash off. turnOnTorch and turnOffTorch only change FLASH_MODE on that repeating request, so
 * they do nothing until the asynchronous open and configure have both finished. release closes the
 * session and device and clears the manager, which the open callback checks to drop a camera that
 * arrives late.
 */
package ultra.ads;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@TargetApi(21)
public class Camera2Controller extends SwitchBase {

    public CameraDevice cameraDevice;
    /**
     * Built once the session is configured and reused by both torch methods, which need it and
     * captureSession both set before acting.
     */
    public CaptureRequest.Builder requestBuilder;
    public SurfaceTexture surfaceTexture;
    public Surface previewSurface;
    public CameraManager cameraManager;
    public CameraCaptureSession captureSession;

    public Camera2Controller(@NonNull Context context) {
        super(context);
    }

    @Override
    public void turnOffTorch() {
        // On the first call this only starts the open; the torch changes state only after the open
        // and configure callbacks have run, so an early call has no effect.
        getCameraManager();
        try {
           if(requestBuilder!=null && captureSession != null) {
               requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
               captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
               setState(ToggleState.SWITCHED_OFF);
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOnTorch() {
        getCameraManager();
        try {
            if(requestBuilder!=null && captureSession != null) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                setState(ToggleState.SWITCHED_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached manager or first tries openCamera, which sets it; failures are only
     * logged, and the device itself arrives later on its callback.
     */
    public final CameraManager getCameraManager() {
        if (cameraManager == null) {
            try {
                openCamera(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraManager;
    }


    public final Size chooseSmallestSize(String cameraId) throws CameraAccessException {
        CameraManager manager = getCameraManager();
        // 获取摄像头支持的配置属性
        StreamConfigurationMap configurationMap = manager.getCameraCharacteristics(cameraId)
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // 获取摄像头支持的输出尺寸
        Size[] sizes = configurationMap.getOutputSizes(SurfaceTexture.class);

        if (sizes == null || sizes.length == 0) {
            throw new IllegalStateException(
                    "Camera " + cameraId + "doesn't support any outputSize.");
        }
        // Replaces the pick with any size no larger in both width and height; e.g. among
        // 1920x1080, 640x480 and 320x240 it ends at 320x240, while a size smaller on only one side
        // does not replace it.
        Size chosen = sizes[0];
        for (Size s : sizes) {
            if (chosen.getWidth() >= s.getWidth() && chosen.getHeight() >= s.getHeight()) {
                chosen = s;
            }
        }
        return chosen;
    }

    @Override
    public void release() {
        // Clearing the manager also tells a pending CameraStateCallback.onOpened to close the
        // camera instead of using it.
        if(cameraManager!=null) {
            cameraManager = null;
        }
        // Session, then device, then surface and its texture are closed, each guarded so one
        // failure does not stop the rest.
        if(captureSession != null) {
            try {
                captureSession.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            captureSession = null;
        }
        if(cameraDevice != null) {
            try {
                cameraDevice.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cameraDevice = null;
        }
        if(requestBuilder!=null) {
            requestBuilder = null;
        }
        if(previewSurface!=null) {
            try {
                previewSurface.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            previewSurface = null;
        }
        if(surfaceTexture!=null) {
            try {
                surfaceTexture.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            surfaceTexture = null;
        }
    }

    /**
     * Queries camera "0", the same id openCamera opens, through the field, so the manager must
     * already be set.
     */
    public final boolean hasFlash() throws CameraAccessException {
        CameraManager camManager = cameraManager;
        CameraCharacteristics characteristics = camManager.getCameraCharacteristics("0");
        return characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    }

    @SuppressLint("MissingPermission")
    public final void openCamera(Context context) throws CameraAccessException {
        if(cameraManager == null)
            cameraManager = (CameraManager) (context.getSystemService(Context.CAMERA_SERVICE));
        // Without a flash the camera is never opened, so the torch methods stay no-ops.
        if(hasFlash())
            cameraManager.openCamera("0", new CameraStateCallback(), null);

    }

    public class CameraStateCallback extends CameraDevice.StateCallback {

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            if (cameraManager == null) {
                // Released while the open was pending.
                camera.close();
                return;
            }
            cameraDevice = camera;
            try {
                List<Surface> surfaces = new ArrayList<>();

                // The texture is tied to no view; it only gives the session an output to stream
                // into.
                surfaceTexture = new SurfaceTexture(0, false);
                // The smallest supported size keeps the buffers the session fills as small as the
                // camera allows.
                Size size = chooseSmallestSize(cameraDevice.getId());
                // 将 SurfaceTexture 的缓冲区大小设置为所选的最小输出尺寸
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                previewSurface = new Surface(surfaceTexture);
                surfaces.add(previewSurface);
                // 创建预览会话
                camera.createCaptureSession(surfaces, new SessionStateCallback(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {

        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {

        }
    }


    public class SessionStateCallback extends CameraCaptureSession.StateCallback{

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            Camera2Controller.this.captureSession = session;
            try {
                // The torch methods later change only FLASH_MODE on this builder, keeping its
                // auto-exposure setting and preview target.
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE,CameraMetadata.CONTROL_AE_MODE_ON);
                requestBuilder.set(CaptureRequest.FLASH_MODE,CameraMetadata.FLASH_MODE_OFF);
                requestBuilder.addTarget(previewSurface);
                Camera2Controller.this.captureSession.setRepeatingRequest(requestBuilder.build(),
                        null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            // requestBuilder is not set on this path, so the torch methods keep skipping while it
            // is null.
            Camera2Controller.this.captureSession = session;

        }
    }
}
