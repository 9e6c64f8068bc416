package ultra.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads theme previews, wallpapers and contact avatars into image views with Glide.
 */
public class AvatarLoader {

    public static void loadImage(String url, ImageView view, Activity activity) {
        Glide.with(activity).load(url).into(view);
    }

    public static void loadResource(int resId, ImageView view, Activity activity) {
        Glide.with(activity).load(resId).into(view);
    }

    /** Shows the placeholder until the image is there, and if it fails. */
    public static void load(String url, ImageView view, int placeholder, Activity activity) {
        Glide.with(activity).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** Corner radius in dp. */
    public static void loadRounded(String url, ImageView view, Activity activity, float radiusDp, int placeholder) {
        int radius = Math.round(radiusDp * activity.getResources().getDisplayMetrics().density);
        Glide.with(activity).load(url).placeholder(placeholder).transform(new RoundedCorners(radius)).into(view);
    }

    /** A contact photo (content uri) in a circle; false when the load could not start. */
    public static boolean loadAvatar(String avatarUri, ImageView view, Context context) {
        try {
            Glide.with(context).load(Uri.parse(avatarUri)).circleCrop().into(view);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
