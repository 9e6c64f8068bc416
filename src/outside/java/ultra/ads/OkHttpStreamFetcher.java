/*
 * Fetches an image URL as an InputStream for a loader callback: loadData copies the URL and
 * headers into a request and enqueues it, with the fetcher itself receiving the result. A
 * successful response is wrapped in a length-aware stream and handed to onDataReady, while an HTTP
 * error or IOException goes to onLoadFailed. cancel stops the current call, and cleanup closes the
 * stream and body.
 */
package ultra.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, ResponseCallback {
    public final Call3.Factory callFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    /**
     * Volatile so that cancel, possibly called from another thread, sees the call set in loadData.
     */
    public volatile Call3 call;
    public DataFetcher.DataFetcherCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(Call3.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        // Dropping the callback releases the caller once cleanup is done.
        callback = null;
    }

    @Override
    public void onResponse(@NonNull Call3 call, @NonNull Response response) {
        // Kept even for failed responses so that cleanup can close the body.
        responseBody = response.body();
        if (response.isSuccessful()) {
            Preconditions2.checkNotNull(responseBody);
            long contentLength = responseBody.contentLength();
            stream =
                    ContentLengthStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cancel() {
        // Reading the volatile field once keeps the null check and the cancel on the same call.
        Call3 local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void onFailure(@NonNull Call3 call, @NonNull IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);

        callback.onLoadFailed(e);
    }

    @NonNull
    @Override
    public DataSource2 getDataSource() {
        return DataSource2.REMOTE;
    }

    @Override
    public void loadData(
            @NonNull Priority priority, @NonNull DataFetcher.DataFetcherCallback<? super InputStream> callback) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Set before enqueue, since onResponse or onFailure may run as soon as the call is queued.
        this.callback = callback;

        call = callFactory.newCall(request);
        call.enqueue(this);
    }
}
