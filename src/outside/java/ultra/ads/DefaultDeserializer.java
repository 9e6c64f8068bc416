/*
 * Shared singleton whose a method hands the container to zr.c and returns that result.
 */
package ultra.ads;

public final class DefaultDeserializer implements dq {
   public static final DefaultDeserializer INSTANCE = new DefaultDeserializer();

   public static dq getInstance() {
      return INSTANCE;
   }

   @Override
   public Object a(bq container) {
      return zr.c(container);
   }
}
