package ultra.ads;

/**
 * A device switch that can be turned on and off, such as the camera torch.
 */
public interface Switchable {
    void turnOnTorch();

    void turnOffTorch();

    void release();

    boolean isSwitchedOn();
}
