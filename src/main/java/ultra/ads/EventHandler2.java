/*
 * Event handler whose onEvent accepts a source event and does nothing with it.
 */
package ultra.ads;

public class EventHandler2 {

    public void onEvent(SourceBase event) {
    }

    public void handleEvent(SourceBase event) {
        throw null;
    }
}
