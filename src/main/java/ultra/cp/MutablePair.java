/*
 * Holds two nullable values of one type in public fields that callers overwrite in place through
 * set or directly, with equality and hashing based on the current contents.
 */
package ultra.cp;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
    @Nullable
    public T first;
    @Nullable
    public T second;

    /**
     * True when both are the same reference, including both null; otherwise a.equals(b) decides,
     * and a null a with a non-null b gives false.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }


    public void set(T t1, T t2) {
        first = t1;
        second = t2;
    }

    @Override
    public boolean equals(Object o) {
        // Any MutablePair matches regardless of its type argument, so equality depends only on the
        // two fields.
        if (!(o instanceof MutablePair)) {
            return false;
        }
        MutablePair other = (MutablePair) o;
        return objectsEqual(other.first, first) && objectsEqual(other.second, second);
    }

    @Override
    public int hashCode() {
        // Null halves count as 0, so a pair of two nulls hashes to 0.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
