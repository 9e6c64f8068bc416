/*
 * Holds one fixed value. Each call to a passes it with the container to aq.m and then returns that
 * same value.
 */
package ultra.ads;

public final class ValueAdapter implements dq {
   public final Object value;

   public ValueAdapter(Object value) {
      this.value = value;
   }

   public static dq wrap(Object value) {
      return new ValueAdapter(value);
   }

   @Override
   public Object a(bq container) {
      aq.m(this.value, container);
      return this.value;
   }
}
