/*
 * Abstract task type adding a reset hook whose default does nothing.
 */
package ultra.ads;

public abstract class ResettableTask extends BaseTask {

    public void reset() {
    }

}
