/*
 * Concrete controller that passes construction and init straight to NamedAdControllerBase, adding
 * no behavior.
 */
package ultra.ads;

public class NamedAdController extends NamedAdControllerBase {

    public NamedAdController(AppContext appActivity, String adType) {
        super(appActivity, adType);
    }

    @Override
    public void init() {
        super.init();
    }
}
