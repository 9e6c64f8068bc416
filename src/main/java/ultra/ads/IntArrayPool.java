/*
 * Pool strategy for int arrays: size is the array length, new arrays start zeroed, and each
 * element counts as four bytes.
 */
package ultra.ads;

public final class IntArrayPool implements ArrayPool<int[]> {

    @Override
    public int getArrayLength(int[] data) {
        return data.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
