/*
 * Looks up each source key's cached file on disk and starts the first model loader that can fetch
 * it. startNextSource advances sourceIndex until the disk cache has a file for the key combined
 * with the helper's signature, then walks that file's loaders by loaderIndex. Both cursors
 * persist, so a later call resumes where the previous one stopped. The started fetcher reports
 * back through this object, which forwards to cb tagged as disk-cache data.
 */
package ultra.ads;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Starts data fetchers for cached files, trying the given source keys in order.
 */
public class DataCacheGenerator implements FetcherGenerator, DataFetcher.DataCallback<Object> {

    public final List<Key> sourceKeys;
    public final DecodeHelper<?> helper;
    public final FetcherGenerator.Callback cb;

    /**
     * Starts at -1 so the first increment reads key 0.
     */
    public int sourceIndex = -1;
    public Key sourceKey;

    public List<ModelLoader<File, ?>> loaders;
    public int loaderIndex;
    /**
     * Volatile so that cancel, which reads it into a local first, sees the latest write.
     */
    public volatile ModelLoader.LoadData<?> loadData;

    public File cacheFile;

    public DataCacheGenerator(DecodeHelper<?> helper, FetcherGenerator.Callback cb) {
        this(helper.getCacheKeys(), helper, cb);
    }

    public DataCacheGenerator(List<Key> cacheKeys, DecodeHelper<?> helper,
                       FetcherGenerator.Callback cb) {
        this.sourceKeys = cacheKeys;
        this.helper = helper;
        this.cb = cb;
    }

    /**
     * Attempts to find another source key with cached data and start loading it. Returns
     * false if no loader could be started.
     */
    @Override
    public boolean startNextSource() {
        // Loop until a source key with cached loaders is found or the keys run out.
        while (!(loaders != null && hasMoreLoaders())) {
            sourceIndex++;
            if (sourceIndex >= sourceKeys.size()) {
                return false;
            }
            Key sourceId = sourceKeys.get(sourceIndex);
            DataCacheKey originalKey = new DataCacheKey(sourceId, helper.getSignature());
            cacheFile = helper.getDiskCache().get(originalKey);
            // On a cache miss the previous key's loaders stay, already exhausted, so the loop
            // moves on to the next key.
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                loaders = helper.getModelLoaders(cacheFile);
                loaderIndex = 0;
            }
        }
        // Cleared so that cancel cannot reach a fetcher from an earlier attempt.
        loadData = null;
        boolean started = false;
        while (!started && hasMoreLoaders()) {
            ModelLoader<File, ?> loader = loaders.get(loaderIndex++);
            loadData =
                    loader.buildLoadData(
                            cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
            // Loaders that build no data, or whose data class has no load path, are skipped.
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    public final boolean hasMoreLoaders() {
        return loaderIndex < loaders.size();
    }

    @Override
    public void cancel() {
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // sourceKey fills both key arguments of the callback.
        cb.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
    }

    @Override
    public void onDataFetchFailure(@NonNull Exception e) {
        cb.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
