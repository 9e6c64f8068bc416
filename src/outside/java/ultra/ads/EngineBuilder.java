/*
 * Collects optional image-loading parts in public fields and assembles them into an
 * ImageRequestManager, filling in a default for each part left unset. Callers set fields directly,
 * or the request manager factory through its setter, and then call build2 with a context. build2
 * writes each default back into its field, so a second call reuses the same executors, pools,
 * caches and engine. The memory size calculator is resolved before the pools and memory cache
 * because their sizes are read from it.
 */
package ultra.ads;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EngineBuilder {

    /**
     * Builds the request manager, using defaults for every part that was not set.
     *
     * @param context the context to build with.
     * @return a new request manager.
     */
    @NonNull
    public ImageRequestManager build2(@NonNull Context context) {
        // Defaults are stored in the fields themselves rather than in locals, so anything built
        // later from this builder shares these objects.
        if (diskExecutor == null) {
            diskExecutor = TaskExecutor.newDiskExecutor();
        }
        if (sourceExecutor == null) {
            sourceExecutor = TaskExecutor.newSourceExecutor();
        }
        if (animationExecutor == null) {
            animationExecutor = TaskExecutor.newAnimationExecutor();
        }
        // Must come before the bitmap pool, array pool and memory cache, which all take their
        // sizes from this calculator.
        if (memorySizeCalculator == null) {
            memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
        }
        if (requestOptionsFactory == null) {
            requestOptionsFactory = new DefaultRequestOptionsFactory();
        }
        if (bitmapPool == null) {
            final int size = memorySizeCalculator.getBitmapPoolSize();
            // A size of zero or less, for example 0 on a device with little memory, selects
            // BitmapPoolAdapter instead of an LRU pool of that size.
            if (size > 0) {
                bitmapPool = new LruBitmapPool(size);
            } else {
                bitmapPool = new BitmapPoolAdapter();
            }
        }
        if (arrayPool == null) {
            arrayPool = new LruArrayPool(memorySizeCalculator.getArrayPoolSize());
        }
        if (memoryCache == null) {
            memoryCache = new LruMemoryCache(memorySizeCalculator.getMemoryCacheSize());
        }
        if (diskCacheFactory == null) {
            diskCacheFactory = new InternalDiskCacheFactory(context);
        }
        // The default engine is wired from the cache, disk cache factory and executors resolved
        // above, plus a new unlimited executor; a preset engine is used as is and none of these
        // are passed to it.
        if (engine == null) {
            engine =
                new Engine(memoryCache, diskCacheFactory, sourceExecutor, diskExecutor, TaskExecutor.newUnlimitedExecutor(), animationExecutor, isLoggingEnabled);
        }
        // A null list becomes an empty list; a set list is wrapped as an unmodifiable view, so
        // later edits to the caller's list still show through it.
        if (defaultRequestListeners == null) {
            defaultRequestListeners = Collections.emptyList();
        } else {
            defaultRequestListeners = Collections.unmodifiableList(defaultRequestListeners);
        }

        // requestManagerFactory may still be null here, since build2 supplies no default for it.
        RequestManagerRetriever retriever = new RequestManagerRetriever(requestManagerFactory);

        return new ImageRequestManager(context,
            engine,
            memoryCache,
            bitmapPool,
            arrayPool,
            retriever,
            requestOptionsFactory,
            logLevel,
            requestBuilderFactory,
            transcoders,
            defaultRequestListeners,
            isMemoryCacheEnabled,
            isPreloadEnabled);
    }

    /**
     * This same map is handed to the request manager at build time; entries must be added before
     * build2 is called.
     */
    public final Map<Class<?>, Transcoder<?, ?>> transcoders = new ArrayMap<>();

    public Engine engine;
    public BitmapPool bitmapPool;
    public ArrayPool arrayPool;
    public MemoryCache memoryCache;
    public TaskExecutor sourceExecutor;
    public TaskExecutor diskExecutor;
    public TaskExecutor animationExecutor;
    public MemorySizeCalculator memorySizeCalculator;
    public boolean isMemoryCacheEnabled;
    public RequestOptionsFactory requestOptionsFactory;
    /**
     * Defaults to Android's INFO log level unless set before building.
     */
    public int logLevel = Log.INFO;
    @Nullable
    public List<RequestListener<Object>> defaultRequestListeners;
    /**
     * The default factory returns a new RequestFactory on every build() call.
     */
    public ImageRequestManager.RequestBuilderFactory requestBuilderFactory =
        new ImageRequestManager.RequestBuilderFactory() {
            @NonNull
            @Override
            public RequestFactory build() {
                return new RequestFactory();
            }
        };
    public DiskCache.DiskCacheFactory diskCacheFactory;
    @Nullable
    public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;
    public boolean isPreloadEnabled;
    public boolean isLoggingEnabled;

    /**
     * The only setter; every other part is assigned through its public field.
     */
    public void setRequestManagerFactory(@Nullable RequestManagerRetriever.RequestManagerFactory requestManagerFactory) {
        this.requestManagerFactory = requestManagerFactory;
    }
}
