package ultra.ads;

/**
 * Told when a switch changes state.
 */
public interface StateListener {
    void onStateChanged(ToggleState state);
}
