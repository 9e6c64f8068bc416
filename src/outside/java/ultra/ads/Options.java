/*
 * Holds typed option values keyed by Option, for use as part of a cache key. updateDiskCacheKey
 * lets each key write its own value into the digest, in the map's index order. equals and hashCode
 * delegate to the map, so two Options with equal entries match. get falls back to the option's
 * default, set overwrites one entry, and merge copies all of another's entries, replacing those
 * with the same key.
 */
package ultra.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

public final class Options implements Transform {
    public final ArrayMap<Option<?>, Object> values = new HashArrayMap<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            updateDigest(key, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void updateDigest(@NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest md) {
        key.update((T) value, md);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> key) {
        return values.containsKey(key) ? (T) values.get(key) : key.getDefaultValue();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public <T> Options set(@NonNull Option<T> key, @NonNull T value) {
        values.put(key, value);
        return this;
    }

    public void merge(@NonNull Options other) {
        values.putAll(other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
