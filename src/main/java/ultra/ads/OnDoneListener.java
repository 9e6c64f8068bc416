/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package ultra.ads;

public interface OnDoneListener {
    void onDone();
}
