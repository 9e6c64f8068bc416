/*
 * Contract for an asynchronous data source: loadData reports through the callback, either with
 * data, which may be null, or with the exception of a failure.
 */
package ultra.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DataFetcher<T> {
    void loadData(@NonNull Priority priority, @NonNull DataFetcherCallback<? super T> callback);

    void cleanup();

    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataSource2 getDataSource();

    interface DataFetcherCallback<T> {
        void onDataReady(@Nullable T data);

        void onLoadFailed(@NonNull Exception e);
    }
}
