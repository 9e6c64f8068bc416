/*
 * Stateless Converter shared through INSTANCE; convert passes the given ComponentContainer
 * straight to FirebaseInstallationsRegistrar._lambda$getComponents$0 and returns its result.
 */
package ultra.ads;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class InstallationsComponentFactory implements Converter {
   public static final InstallationsComponentFactory INSTANCE = new InstallationsComponentFactory();

   public static Converter getInstance() {
      return INSTANCE;
   }

   @Override
   public Object convert(ComponentContainer discoveryArgs) {
      return FirebaseInstallationsRegistrar._lambda$getComponents$0(discoveryArgs);
   }
}
