/*
 * Runnable that reports ActionType.EMPTY_RESULT with null details to the listener it was built
 * with.
 */
package ultra.ads;

public final class NotifyRunnable implements Runnable {
  public final SkuDetailsListener listener;

  public NotifyRunnable(
      ActionContext context,
      SkuDetailsListener listener
  ) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    listener.onSkuDetailsResponse(ActionType.EMPTY_RESULT, null);
  }
}
