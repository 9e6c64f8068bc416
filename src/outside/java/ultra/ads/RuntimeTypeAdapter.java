/*
 * Wraps a JSON type adapter so that writing can use the value's runtime class while reading always
 * goes to the delegate. write resolves the runtime type, asks the mapper for that type's adapter
 * and chooses between it and the delegate, preferring a non-reflective adapter.
 */
package ultra.ads;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final TypeAdapter<T> delegate;
    public final JsonMapper gson;
    public final Type baseType;

    public RuntimeTypeAdapter(JsonMapper gson, TypeAdapter<T> delegate, Type baseType) {
        this.gson = gson;
        this.delegate = delegate;
        this.baseType = baseType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = resolveType(baseType, value);
        // Example: declared type Number.class with the value Integer 5 resolves to Integer.class,
        // which differs, so the Integer adapter is considered; when the types are equal the
        // delegate is used without a lookup.
        if (runtimeType != baseType) {
            TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveFactory.ReflectiveAdapter)) {
                // A non-reflective adapter for the runtime type wins
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof ReflectiveFactory.ReflectiveAdapter)) {
                // Otherwise prefer a non-reflective adapter for the declared type
                chosen = delegate;
            } else {
                // Both are reflective: use the one for the runtime type
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }

    public final Type resolveType(Type baseType, Object value) {
        Type type = baseType;
        // Only plain classes and type variables are replaced by the value's class; parameterized
        // types such as List<String> are kept, and a null value keeps the declared type.
        if (value != null
                && (type == Object.class
                || type instanceof TypeVariable<?>
                || type instanceof Class<?>)) {
            type = value.getClass();
        }
        return type;
    }
}
