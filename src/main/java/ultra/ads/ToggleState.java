/*
 * Four toggle states, covering an unset state and an unavailable toggle.
 */
package ultra.ads;

public enum ToggleState {
    NONE,UNAVAILABLE,SWITCHED_ON,SWITCHED_OFF
}
