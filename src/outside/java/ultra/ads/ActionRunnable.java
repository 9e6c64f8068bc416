package ultra.ads;

/**
 * Wraps a dispatcher so it can be handed to anything that takes a Runnable.
 */
public final class ActionRunnable implements Runnable {
    public final ActionDispatcher dispatcher;

    // The context argument is accepted but not used.
    public ActionRunnable(ActionContext ctx, ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // Throws a NullPointerException if a null dispatcher was passed to the constructor.
        dispatcher.dispatch(ActionType.RUN);
    }
}
