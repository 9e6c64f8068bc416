/*
 * Static helpers that put image sources into ImageRequestManager requests and choose answer or
 * refuse icons from stored dialer settings. The loading methods return early when the activity is
 * finishing. Otherwise they build a request, add options and finish with into(view), which hands
 * the request to the view. readAllBytes serves loadContactPhoto by turning the contact's photo
 * stream into a byte array for loadBytes.
 */
package ultra.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CallerImageLoader {


    /**
     * Shows the icon resource as a placeholder while the URL loads, then cross-fades to the
     * result.
     */
    public static void loadAvatar(String url, ImageView ivIcon, int icon, Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        RequestBuilder<Drawable> transition = (RequestBuilder<Drawable>) ImageRequestManager.withActivity(activity)
                .loadUrl(url).placeholder(icon);
        transition.transition(TransitionOptions.crossFade());
        transition.into(ivIcon);
    }

    public static void loadCircleAvatar(String url, ImageView ivIcon, Activity activity) {
        if (activity.isFinishing()) {
            return;
        }

        // Keeps the memory cache enabled and uses the default disk cache strategy; the listener
        // below returns false from both callbacks and does nothing else.
        RequestBuilder<Drawable> transition = (RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) ImageRequestManager.withActivity(activity)
                .loadUrl(url).skipMemoryCache(false)).diskCacheStrategy(DataSource.DEFAULT);
        transition.transition(TransitionOptions.crossFade());
        // The order matters: the center crop fills the view first, then the 2dp corner rounding
        // applies to the cropped image.
        transition = (RequestBuilder<Drawable>) transition.transforms(new CenterCropTransform(), new RoundedCornersTransform(DimensionUtil.dpToPx(2.0F), 0));
        transition.listener(new LoadListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable LoadException e, Object model, LoadTarget<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, LoadTarget<Drawable> target, DataSource2 dataSource, boolean isFirstResource) {
                return false;
            }
        });
        transition.into(ivIcon);
    }

    /**
     * Dialer type 3 gives 0, meaning no icon. Type 1 uses the classic pair, and every other type
     * uses the normal pair. Direction 1 with mode 1 gives the answer icon, and any other mode
     * swaps the pair. For example, type 1, mode 2 and direction 1 give icon_refuse_classic.
     */
    public static int getIconResource(int direction) {

        int mode = PrefsStore.get("CALLER_MODE", 1);
        int type = PrefsStore.get("DIALER_TYPE", 0);
        if (type == 3) {
            return 0;
        }
        int[] icons = type == 0 ? new int[]{DrawableIds.icon_answer_normal, DrawableIds.icon_refuse_normal} : (type == 1 ? new int[]{DrawableIds.icon_answer_classic, DrawableIds.icon_refuse_classic} : new int[]{DrawableIds.icon_answer_normal, DrawableIds.icon_refuse_normal});

        if (direction == 1) {
            return mode == 1 ? icons[0] : icons[1];
        }
        return mode == 1 ? icons[1] : icons[0];
    }

    /**
     * Reads 100-byte chunks and stops at the first read returning 0 or less; closing the stream is
     * left to the caller.
     */
    public static final byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] data = new byte[100];
        int count;
        while ((count = stream.read(data, 0, data.length)) > 0) {
            output.write(data, 0, count);
        }

        return output.toByteArray();
    }

    /**
     * Returns false when the context is a finishing activity or the contact has no photo, and true
     * once the photo request is handed to the view. If reading the stream fails, the default
     * avatar is shown and the result is false.
     */
    public static boolean loadContactPhoto(Uri contactUri, ImageView ivAvatar, Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri);
        if (is != null) {
            try {
                ((RequestBuilder<Drawable>) ImageRequestManager.withContext(context)
                        .loadBytes(readAllBytes(is))
                        .transform(new AvatarTransform()))
                        .into(ivAvatar);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                ivAvatar.setImageResource(DrawableIds.ic_default_avatar);
            }
            return false;
        }
        return false;
    }

}
