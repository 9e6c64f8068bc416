/*
 * Converts Java arrays to and from a streamed JSON-style array, one element at a time, through an
 * element adapter. FACTORY builds an adapter only for generic array types or array classes, and
 * returns null for every other type. When writing, a null array becomes a null token; otherwise
 * the elements are written between begin and end markers. When reading, the elements go into a
 * list until the end marker, then are copied into an array of the component class.
 */
package ultra.ads;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class ArrayTypeAdapter<E> extends bt<Object> {
   public static final ct FACTORY = new ct() {
      @Override
      public <T> bt<T> b(js context, qu<T> token) {
         Type type = token.e();
         if (!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class)type).isArray())) {
            return null;
         } else {
            Type componentType = lt.g(type);
            return new ArrayTypeAdapter(context, context.l(qu.b(componentType)), lt.k(componentType));
         }
      }
   };
   public final bt<E> elementAdapter;
   public final Class<E> componentType;

   public ArrayTypeAdapter(js context, bt<E> adapter, Class<E> componentType) {
      // Every element goes through the given adapter wrapped in ku, built with the context and
      // component class.
      this.elementAdapter = new ku(context, adapter, componentType);
      this.componentType = componentType;
   }

   @Override
   public void d(tu writer, Object array) throws IOException {
      if (array == null) {
         writer.P();
      } else {
         writer.g();

         int i;
         for(i = 0; i < Array.getLength(array); ++i) {
            Object element = Array.get(array, i);
            this.elementAdapter.d(writer, (E) element);
         }

         writer.j();
      }
   }

   @Override
   public Object b(ru reader) throws MalformedURLException, UnknownHostException, uu {
       // A null token is consumed so the reader moves past it, and the result is null rather than
       // an empty array.
       if (reader.Z() == su.NULL) {
           reader.V();
           return null;
       } else {
           // The element count is not known until the closing marker, so the elements are buffered
           // first.
           List<E> list = new ArrayList<>();
           reader.a();

           while (reader.L()) {
               E element = elementAdapter.b(reader);
               list.add(element);
           }

           reader.j();
           int size = list.size();
           // Using the component class lets primitive arrays work: an int component makes an
           // int[], and Array.set unboxes each Integer.
           Object array = Array.newInstance(componentType, size);

           for (int i = 0; i < size; ++i) {
               Array.set(array, i, list.get(i));
           }

           return array;
        }
   }
}
