/*
 * Ad loader base class: subclasses implement initialize and show; onResume does nothing.
 */
package ultra.ads;

import android.content.Context;

public abstract class AdLoader2 extends BaseTask {
    public abstract void initialize(Context context);
    public abstract void show();
    public void onResume(){}
}
