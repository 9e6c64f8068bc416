/*
 * Adapts a Callback into a Runnable whose run passes the stored callback to the static
 * Callback.invoke.
 */
package ultra.ads;

public final class CallbackRunnable implements Runnable {
  public final Callback callback;
  public CallbackRunnable(Callback callback) {
    this.callback = callback;
  }

  public static Runnable create(Callback callback) {
    return new CallbackRunnable(callback);
  }

  @Override
  public void run() {
    Callback.invoke(callback);
  }
}
