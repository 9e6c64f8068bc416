package ultra.ads;

/**
 * Describes the arrays of one element type that a pool hands out.
 */
public interface ArrayPool<T> {
    int getArrayLength(T array);

    T newArray(int length);

    int getElementSizeInBytes();

    String getTag();
}
