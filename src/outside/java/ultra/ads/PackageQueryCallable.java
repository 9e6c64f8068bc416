/*
 * Callable that runs one billing service query for a product id, passing the service's package
 * name and query parameters; a RemoteException from the service propagates to whoever calls it.
 */
package ultra.ads;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class PackageQueryCallable implements Callable {
    public final ActionContext service;
    public final String productId;

    public PackageQueryCallable(ActionContext f, String string) {
        this.service = f;
        this.productId = string;
    }

    @Override
    public final Object call() throws RemoteException {
        // The billing service, context and parameters are read when call runs, not when the
        // callable is constructed.
        return ActionContext.getBillingService(this.service).zzb(7, ActionContext.getContext(this.service).getPackageName(), productId, ActionContext.getQueryParams(this.service));
    }
}
