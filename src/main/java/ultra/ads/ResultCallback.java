/*
 * Receives a Payload result together with an associated target object.
 */
package ultra.ads;

public interface ResultCallback {

    public void onResult(Payload result, Object target);
}
