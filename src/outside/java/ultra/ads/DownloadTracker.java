/*
 * Keeps per-request download state in an IdCache and turns response, chunk progress and error
 * events into listener calls. notifyResponse creates the state, addProgress adds deltas to one
 * chunk and to the overall total, and notifyError takes the state out. Before the listener sees
 * any event, an optional interceptor gets it and can consume it by returning true.
 */
package ultra.ads;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownloadTracker<T extends DownloadTracker.DownloadState> {
    public final IdCache<T> store;
    public TrackerListener listener;
    public TrackerInterceptor interceptor;

    public DownloadTracker(IdCache.Factory<T> factory) {
        this.store = new IdCache<>(factory);
    }

    public void addProgress(DownloadRequest downloadRequest, int chunkIndex, long chunkProgress) {
        // With no state for this request, as before notifyResponse, the progress is dropped and
        // nobody is notified.
        T download = this.store.get(downloadRequest, downloadRequest.getId());
        if (download == null) return;

        // chunkProgress is a delta: a chunk at 100 bytes receiving 50 becomes 150, and totalBytes
        // grows by 50.
        long chunkTotal = download.chunkBytes.get(chunkIndex) + chunkProgress;
        download.chunkBytes.put(chunkIndex, chunkTotal);
        download.totalBytes += chunkProgress;

        // State is updated before the interceptor runs, so a consumed event still counts toward
        // the totals.
        if (interceptor != null) {
            if (interceptor.onChunkProgress(downloadRequest, chunkIndex, chunkProgress, download)) return;
        }

        if (this.listener != null) {
            this.listener.onChunkProgress(downloadRequest, chunkIndex, chunkTotal);
            this.listener.onProgress(downloadRequest, download.totalBytes);
        }
    }

    public void notifyResponse(DownloadRequest downloadRequest, ResponseInfo responseInfo, boolean supportsRanges) {
        // The state is built from the response before either the interceptor or the listener sees
        // it.
        T download = this.store.create(downloadRequest, responseInfo);

        if (interceptor != null) {
            if (interceptor.onResponse(downloadRequest, responseInfo, supportsRanges, download)) return;
        }

        if (this.listener != null) {
            this.listener.onResponse(downloadRequest, responseInfo, supportsRanges, download);
        }
    }

    public void setInterceptor(@NonNull TrackerInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setListener(@NonNull TrackerListener trackerListener) {
        this.listener = trackerListener;
    }

    /**
     * Synchronized, unlike the other notify methods, so only concurrent error reports are
     * serialized with each other.
     */
    public synchronized void notifyError(DownloadRequest downloadRequest, RequestError errorCode, @Nullable Exception exception) {
        T download = this.store.take(downloadRequest, downloadRequest.getId());
        if (interceptor != null) {
            if (interceptor.onError(downloadRequest, errorCode, exception, download)) return;
        }

        if (this.listener != null) {
            this.listener.onError(downloadRequest, errorCode, exception, download);
        }
    }

    /**
     * Returning true from any method consumes the event and keeps it from the listener.
     */
    public interface TrackerInterceptor {
        boolean onResponse(DownloadRequest downloadRequest, @NonNull ResponseInfo responseInfo, boolean isPartial, @NonNull DownloadState downloadState);

        boolean onError(DownloadRequest downloadRequest, RequestError errorCode, @Nullable Exception exception, @NonNull DownloadState downloadState);

        boolean onChunkProgress(@NonNull DownloadRequest downloadRequest, int chunkIndex, long chunkProgress, @NonNull DownloadState downloadState);
    }

    /**
     * onChunkProgress receives the chunk's running total rather than the delta, and onProgress
     * receives the overall total.
     */
    public interface TrackerListener {
        void onResponse(DownloadRequest downloadRequest, @NonNull ResponseInfo responseInfo, boolean isPartial, @NonNull DownloadState downloadState);

        void onError(DownloadRequest downloadRequest, RequestError errorCode, @Nullable Exception exception, @NonNull DownloadState downloadState);

        void onProgress(DownloadRequest downloadRequest, long totalProgress);

        void onChunkProgress(DownloadRequest downloadRequest, int chunkIndex, long chunkProgress);
    }

    public static class DownloadState implements IdCache.Identifiable {
        public final int id;
        public long totalBytes;
        public SparseArray<Long> chunkBytes;

        public DownloadState(int id) {
            this.id = id;
        }

        @Override
        public void initFromResponse(@NonNull ResponseInfo responseInfo) {
            // totalBytes starts from the bytes already fetched in the response's blocks, and
            // addProgress then adds each delta to it.
            this.totalBytes = 0;
            // A fresh array replaces any earlier chunk map instead of merging into it. Example:
            // blocks with progress 100 and 250 give chunkBytes {0:100, 1:250} and totalBytes 350.
            SparseArray<Long> progress = new SparseArray<>();
            int chunkCount = responseInfo.getBlockCount();
            for (int chunkIndex = 0; chunkIndex < chunkCount; chunkIndex++) {
                var chunk = responseInfo.getBlock(chunkIndex);
                progress.put(chunkIndex, chunk.getProgress());
                this.totalBytes += chunk.getProgress();
            }
            this.chunkBytes = progress;
        }

        @Override
        public int getId() {
            return this.id;
        }
    }
}
