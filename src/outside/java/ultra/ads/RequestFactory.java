package ultra.ads;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RequestFactory extends OptionsBuilder<RequestFactory> {

    /**
     * Shared instances returned by {@link #getCached(boolean)}, created once per flag value.
     */
    @Nullable
    public static RequestFactory fadeInstance;
    @Nullable
    public static RequestFactory plainInstance;


    /**
     * Returns new options that use the given resource class.
     *
     * @param resourceClass The resource class required.
     */
    @CheckResult
    @NonNull
    public static RequestFactory fromClass(@NonNull Class<?> resourceClass) {
        // Each factory method builds a new instance; only getCached shares one.
        return new RequestFactory().setResourceClass(resourceClass);
    }

    /**
     * Returns new options that use the given {@link DataSource}.
     */
    @CheckResult
    @NonNull
    public static RequestFactory fromDataSource(@NonNull DataSource allowedDataSources) {
        return new RequestFactory().setDataSource(allowedDataSources);
    }

    /**
     * Returns new options that apply the given transform.
     */
    @CheckResult
    @NonNull
    public static RequestFactory fromTransform(@NonNull Transform transform) {
        return new RequestFactory().setTransform(transform);
    }

    /**
     * Returns a shared, lazily created instance for the given flag.
     */
    @CheckResult
    @NonNull
    public static RequestFactory getCached(boolean cached) {
        // true and false map to separate instances. Each is created and locked on first request,
        // and later calls return that same object.
        if (cached) {
            if (fadeInstance == null) {

                fadeInstance = (RequestFactory)
                        new RequestFactory().setCached(/*cached*/ true);
                fadeInstance.lock();

            }
            return fadeInstance;
        } else {
            if (plainInstance == null) {
                plainInstance = (RequestFactory)
                        new RequestFactory().setCached( /*cached*/ false);
                plainInstance.lock();

            }
            return plainInstance;
        }


    }

}
