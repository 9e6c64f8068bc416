/*
 * Base for toggles that holds a context, the current ToggleState (NONE at first) and an optional
 * listener. setState only stores the state, so notifyStateChanged must be called separately to
 * tell the listener.
 */
package ultra.ads;

import android.content.Context;

public abstract class SwitchBase implements Switchable {

    public Context        context;
    public ToggleState    state;
    public StateListener  listener;

    public SwitchBase(Context context) {
        this.context = context;
        state = ToggleState.NONE;
    }

    @Override
    public boolean isSwitchedOn() {
        return state == ToggleState.SWITCHED_ON;
    }

    public void notifyStateChanged(ToggleState state) {
        if (listener != null)
            listener.onStateChanged(state);
    }

    public void setState(ToggleState state) {
        this.state = state;
    }
}
