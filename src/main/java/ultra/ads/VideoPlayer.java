package ultra.ads;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * A theme's video as a view: an ExoPlayer drawing into a TextureView. Mode 1 fills the view
 * (cropping the video), mode 2 fits the whole video in it.
 */
public class VideoPlayer extends FrameLayout {

    public interface VideoPlayerListener {
        void onVideoSizeChanged(int width, int height);

        void onRenderedFirstFrame();
    }

    private final TextureView textureView;
    private SimpleExoPlayer player;
    private VideoPlayerListener listener;
    private int mode = 1;

    public VideoPlayer(Context context) {
        super(context);
        textureView = new TextureView(context);
        // Not opaque: until a frame comes, the screen's dark background shows through.
        textureView.setOpaque(false);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(Context context, int mode) {
        this.mode = mode;
        release();
        player = new SimpleExoPlayer.Builder(context).build();
        player.setVideoTextureView(textureView);
        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                scaleToMode(videoSize.width, videoSize.height);
                if (listener != null) {
                    listener.onVideoSizeChanged(videoSize.width, videoSize.height);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                if (listener != null) {
                    listener.onRenderedFirstFrame();
                }
            }
        });
    }

    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    /** Plays the file; loop repeats it without end. Needs init first. */
    public void play(Context context, Uri uri, boolean loop) {
        if (player == null) {
            init(context, mode);
        }
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void mute() {
        if (player != null) {
            player.setVolume(0f);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void scaleToMode(int videoWidth, int videoHeight) {
        int width = getWidth();
        int height = getHeight();
        if (videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        float sx = (float) videoWidth / width;
        float sy = (float) videoHeight / height;
        // The texture is stretched to the view; this scales it back to the video's shape.
        float scale = mode == 2 ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(sx / scale, sy / scale, width / 2f, height / 2f);
        textureView.setTransform(matrix);
    }
}
