/*
 * Three speed levels, each declared with a float multiplier of 0.5, 1 or 1.5.
 */
package ultra.ads;

public enum SpeedLevel {
    LOW(0.5f), NORMAL(1), HIGH(1.5f);

    SpeedLevel(float value) {}
}
