/*
 * Single callback that receives a non-null FloatDialog.
 */
package ultra.ads;

import androidx.annotation.NonNull;

public interface ResultListener {
    void onResult(@NonNull FloatDialog dialog);
}
