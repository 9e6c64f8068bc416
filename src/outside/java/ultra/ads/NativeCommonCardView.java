/*
 * Native ad card that supplies its layout resource and the bitmap transforms for cover and icon
 * images to the NativeAdCardView base. Each transform getter returns a new instance per call.
 */
package ultra.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class NativeCommonCardView extends NativeAdCardView {
    public NativeCommonCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return AdLayoutIds.ad_common_card_layout;
    }

    @Override
    public BitmapTransform getCoverBitmapTransform() {
        return new CoverTransformation();
    }

    @Override
    public BitmapTransform getIconBitmapTransform() {
        return new ImageTransformation();
    }
}
