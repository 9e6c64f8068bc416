/*
 * When notified of an ad metadata change, reads the metadata bundle from the object that
 * AbstractAdViewAdapter.zzb returns for the held adapter, and passes it to zzb on the object that
 * zza returns.
 */
package ultra.ads;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.AdMetadataListener;

public final class AdMetadataForwarder extends AdMetadataListener {
   public final AbstractAdViewAdapter adapter;

   public AdMetadataForwarder(AbstractAdViewAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onAdMetadataChanged() {
      // Nothing is forwarded unless both objects are non-null at the time of the change.
      if (AbstractAdViewAdapter.zzb(this.adapter) != null && AbstractAdViewAdapter.zza(this.adapter) != null) {
         Bundle metaBundle = AbstractAdViewAdapter.zzb(this.adapter).getAdMetadata();
         AbstractAdViewAdapter.zza(this.adapter).zzb(metaBundle);
      }
   }
}
