/*
 * Handles values whose declared type is Object. Reading builds Lists, string-keyed maps, strings,
 * numbers and booleans by recursing into nested arrays and objects. Writing looks up the adapter
 * for the value's runtime class and delegates to it. The factory offers this adapter only when the
 * requested raw type is exactly Object.
 */
package ultra.ads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends ValueAdapter<Object> {
  public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
    @SuppressWarnings("unchecked")
    @Override public <T> ValueAdapter<T> create(JsonCodec gson, TypeInfo<T> type) {
      if (type.getRawType() == Object.class) {
        return (ValueAdapter<T>) new ObjectTypeAdapter(gson);
      }
      return null;
    }
  };
  public final JsonCodec gson;
  
  public ObjectTypeAdapter(JsonCodec gson) {
    this.gson = gson;
  }
  
  @Override public Object read(JsonInput in) throws JsonReadException {
    JsonToken token = in.peek();
    switch (token) {
    case BEGIN_ARRAY:
      List<Object> list = new ArrayList<Object>();
      in.beginArray();
      // Each element is read recursively, so [1,[2]] becomes a List holding 1 and an inner List
      // holding 2.
      while (in.hasNext()) {
        list.add(read(in));
      }
      in.endArray();
      return list;

    case BEGIN_OBJECT:
      Map<String,Object> map = new JsonObjectMap<String,Object>();
      in.beginObject();
      while (in.hasNext()) {
        // The key is taken with nextName before its value is read recursively, keeping name and
        // value paired.
        map.put(in.nextName(), read(in));
      }
      in.endObject();
      return map;

    case STRING:
      return in.nextString();

    case NUMBER:
      return in.nextNumber();

    case BOOLEAN:
      return in.nextBoolean();

    case NULL:
      in.nextNull();
      return null;

    default:
      // Any other token, such as the end of an array or object, cannot begin a value here.
      throw new IllegalStateException();
    }
  }

  @SuppressWarnings("unchecked")
  @Override public void write(JsonOutput out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    // Looking up by runtime class lets a value declared as Object still be written with, for
    // example, the String adapter.
    ValueAdapter<Object> typeAdapter = (ValueAdapter<Object>) gson.getAdapter(value.getClass());
    if (typeAdapter instanceof ObjectTypeAdapter) {
      // No more specific adapter exists: write an empty object
      out.beginObject();
      out.endObject();
      return;
    }

    typeAdapter.write(out, value);
  }
}
