/*
 * Declares start, stop and destroy callbacks for implementers to receive.
 */
package ultra.ads;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
