/*
 * Inflates a layout with the parent's context and layout params, but leaves the new view
 * unattached.
 */
package ultra.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public final class ViewExtensionsKt {
    public static final View inflate2(ViewGroup viewGroup, @LayoutRes int layoutRes) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
    }
}
