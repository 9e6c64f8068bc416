/*
 * Converter that builds the AnalyticsManager from the CoreApp, Context and EventRegistrar it pulls
 * out of the resolver passed to convert.
 */
package ultra.cp;

import android.content.Context;

public final class AnalyticsManagerFactory implements Converter {
    public static final Converter INSTANCE = new AnalyticsManagerFactory();

    @Override
    public final Object convert(DependencyResolver resolver) {
        return AnalyticsManager.getInstance(resolver.get(CoreApp.class), resolver.get(Context.class), resolver.get(EventRegistrar.class));
    }
}
