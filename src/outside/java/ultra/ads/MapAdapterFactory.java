/*
 * Builds JSON adapters for Map types by pairing key and value adapters with a map instance
 * factory. Reading accepts either an object whose member names are the keys or an array of
 * key-value pairs, and it rejects repeated keys. Writing emits an object unless complexMapKeys is
 * set and some key turns into an array or object tree; in that case the whole map is written as
 * pairs.
 */
package ultra.ads;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapAdapterFactory implements AdapterFactory {

    public final ConstructorFactory excluder;
    public final boolean complexMapKeys;

    public MapAdapterFactory(ConstructorFactory excluder, boolean complexMapKeys) {
        this.excluder = excluder;
        this.complexMapKeys = complexMapKeys;
    }

    /**
     * Keys of type boolean or Boolean get BuiltinAdapters.BOOLEAN_KEY, and every other key type
     * uses the context's normal adapter for that type.
     */
    public final ValueAdapter<?> getKeyAdapter(JsonContext context, Type keyType) {
        return (keyType == boolean.class || keyType == Boolean.class)
                ? BuiltinAdapters.BOOLEAN_KEY
                : context.getAdapter(TypeRef.of(keyType));
    }

    /**
     * As an inner class it reads complexMapKeys from the factory that created it. Its key and
     * value adapters are wrapped in RuntimeTypeAdapterWrapper with their declared types.
     */
    public final class MapAdapter<K, V> extends ValueAdapter<Map<K, V>> {

        public final ValueAdapter<K> keyAdapter;
        public final ValueAdapter<V> valueAdapter;
        public final InstanceFactory<? extends Map<K, V>> mapConstructor;

        public MapAdapter(JsonContext context, Type keyType, ValueAdapter<K> keyAdapter,
                          Type valueType, ValueAdapter<V> valueAdapter,
                          InstanceFactory<? extends Map<K, V>> mapConstructor) {
            this.keyAdapter =
                    new RuntimeTypeAdapterWrapper(context, keyAdapter, keyType);
            this.valueAdapter =
                    new RuntimeTypeAdapterWrapper(context, valueAdapter, valueType);
            this.mapConstructor = mapConstructor;
        }

        /**
         * Turns a key tree into a member name: numbers, booleans and strings by their string form,
         * and a JSON null as the text null. Array or object keys would reach AssertionError, which
         * write avoids by calling this only when no key is one.
         */
        public final String keyToString(TreeNode keyElement) {
            if (keyElement.isValue()) {
                TreeValue primitive = keyElement.asValue();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement.isNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

        @Override
        public Map<K, V> read(TreeReader reader) throws MalformedURLException, UnknownHostException, MalformedStreamException {
            TokenKind token = reader.peek();
            // A JSON null yields a null map, not an empty one.
            if (token == TokenKind.NULL) {
                reader.nextNull();
                return null;
            }

            Map<K, V> map = mapConstructor.construct();
            // In array form each element is itself a two-element array read as key then value,
            // which matches what write emits for complex keys.
            if (token == TokenKind.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginArray();
                    K key = keyAdapter.read(reader);
                    V replaced = valueAdapter.read(reader);
                    // put returns the earlier value, so a key already mapped to a non-null value
                    // throws SyntaxException instead of being overwritten.
                    if (map.put(key, replaced) != null) {
                        throw new SyntaxException("duplicate key: " + key);
                    }
                    reader.endArray();
                }
                reader.endArray();
            } else {
                reader.beginObject();
                while (reader.hasNext()) {
                    // Runs before keyAdapter.read so that the member name is what the key adapter
                    // reads. Object keys therefore go through the same adapter as array-form keys.
                    ReaderAccess.INSTANCE.readNameAsValue(reader);
                    K key = keyAdapter.read(reader);
                    V replaced = valueAdapter.read(reader);
                    if (map.put(key, replaced) != null) {
                        throw new SyntaxException("duplicate key: " + key);
                    }
                }
                reader.endObject();
            }
            return map;
        }

        @Override
        public void write(StreamWriter writer, Map<K, V> map) throws IOException {
            if (map == null) {
                writer.nullValue();
                return;
            }

            // Without complexMapKeys each key is named by String.valueOf, bypassing keyAdapter. A
            // null key becomes the name null, and any other key uses its toString.
            if (!complexMapKeys) {
                writer.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    writer.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(writer, entry.getValue());
                }
                writer.endObject();
                return;
            }

            // Keys become trees in entry order and values go into a parallel list, so the output
            // form can be chosen after every key has been seen.
            int i = 0;
            boolean complexKey = false;
            List<TreeNode> keys = new ArrayList<>(map.size());
            List<V> values = new ArrayList<>(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                TreeNode key = keyAdapter.toTree(entry.getKey());
                keys.add(key);
                values.add(entry.getValue());
                complexKey |= (key.isArray()
                        || key.isObject());
            }

            // Array or object keys cannot be written as names, so entries become [key, value] pairs.
            if (complexKey) {
                // Example: keys [1,2] and 3 with values a and b are written as
                // [[[1,2],"a"],[3,"b"]], because one array key forces pair form for every entry.
                writer.beginArray();
                for (i = 0; i < keys.size(); i++) {
                    writer.beginArray();
                    TreeWriter.write(keys.get(i), writer);
                    valueAdapter.write(writer, values.get(i));
                    writer.endArray();
                }
                writer.endArray();
            } else {
                writer.beginObject();
                for (i = 0; i < keys.size(); i++) {
                    String name = keyToString(keys.get(i));
                    writer.name(name);
                    valueAdapter.write(writer, values.get(i));
                }
                writer.endObject();
            }
        }

    }

    @Override
    public <T> ValueAdapter<T> create(JsonContext context, TypeRef<T> type) {
        Type superType = type.getType();

        if (!Map.class.isAssignableFrom(type.getRawType())) {
            return null;
        }

        // Index 0 holds the key type and index 1 the value type. excluder supplies the factory
        // that creates the map instance.
        Type[] typeArguments = TypeUtils.getMapKeyAndValueTypes(superType, TypeUtils.getRawType(superType));
        ValueAdapter<?> keyAdapter = getKeyAdapter(context, typeArguments[0]);
        ValueAdapter<?> valueAdapter = context.getAdapter(TypeRef.of(typeArguments[1]));
        InstanceFactory<T> constructor = excluder.get(type);

        return new MapAdapter(context, typeArguments[0], keyAdapter, typeArguments[1], valueAdapter, constructor);
    }

}
