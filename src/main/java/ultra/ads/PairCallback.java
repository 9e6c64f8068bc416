/*
 * Declares a callback that receives two changed index values.
 */
package ultra.ads;

public interface PairCallback {
    void onPairChanged(int index1, int index2);
}
