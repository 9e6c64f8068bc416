/*
 * Bridges download tracker callbacks to an optional Listener while keeping transfer statistics for
 * each task. create makes a TaskState for each task id; once response info arrives, that state
 * holds one TransferStats for the whole task and one for each part. Progress adds bytes to both
 * and reports chunk and overall stats. Errors end the overall stats and report a failure, and
 * every interceptor method returns true.
 */
package ultra.ads;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Suppresses SpotBugs cast warnings for the downcasts from DownloadState to TaskState below.
 */
@SuppressFBWarnings("BC")
public class TaskListenerAdapter implements
        DownloadTracker.TrackerInterceptor,
        IdCache.Factory<TaskListenerAdapter.TaskState> {

    public static class TaskState extends DownloadTracker.DownloadState {
        public TransferStats partState;
        public SparseArray<TransferStats> partStates;

        public TaskState(int id) {
            super(id);
        }

        @Override
        public void onInfoReady(@NonNull ResponseInfo info) {
            super.onInfoReady(info);
            // partState and partStates stay null until this runs, and addProgress dereferences
            // both, so progress must come after the response info.
            partState = new TransferStats();
            partStates = new SparseArray<>();
            int partCount = info.getPartCount();
            // Example: three parts give keys 0, 1 and 2, each with fresh stats, and a partId
            // outside that range gets null from getPartState.
            for (int i = 0; i < partCount; i++) {
                partStates.put(i, new TransferStats());
            }
        }

        public TransferStats getPartState(int partId) {
            return partStates.get(partId);
        }
    }

    public interface Listener {

        void onStarted(@NonNull DownloadRequest request, @NonNull ResponseInfo info, boolean fileExists, @NonNull TaskState state);

        void onFailure(@NonNull DownloadRequest request, @NonNull RequestError error, @Nullable Exception e, @NonNull TransferStats info);

        void onCompleted(@NonNull DownloadRequest request, long totalBytes, @NonNull TransferStats info);

        void onChunkCompleted(@NonNull DownloadRequest request, int chunkId, long totalBytes, @NonNull TransferStats info);

    }

    public Listener listener;

    @Override
    public boolean addProgress(@NonNull DownloadRequest request, int partId, long recentSize,
                               @NonNull DownloadTracker.DownloadState state) {
        TaskState taskState = (TaskState) state;
        taskState.partStates.get(partId).add(recentSize);
        taskState.partState.add(recentSize);
        if (listener != null) {
            // Both callbacks fire on every update: first the tracker's byte count for the part
            // with that part's stats, then the tracker total with the overall stats.
            listener.onChunkCompleted(request, partId,
                    state.chunkBytes.get(partId), taskState.getPartState(partId));
            listener.onCompleted(request, state.totalBytes, taskState.partState);
        }
        return true;
    }

    @Override
    public boolean notifyResponse(DownloadRequest request, @NonNull ResponseInfo info, boolean fileExists, @NonNull DownloadTracker.DownloadState state) {
        if (listener != null)
            listener.onStarted(request, info, fileExists, (TaskState) state);
        return true;
    }

    @Override
    public boolean notifyError(DownloadRequest request, RequestError error, @Nullable Exception e, @NonNull DownloadTracker.DownloadState state) {
        TaskState taskState = (TaskState) state;
        // An error that arrives before onInfoReady finds partState null, so fresh stats are
        // reported instead of ended ones.
        TransferStats progressInfo = taskState.partState;
        if (progressInfo != null)
            progressInfo.end();
        else
            progressInfo = new TransferStats();
        if (listener != null)
            listener.onFailure(request, error, e, progressInfo);
        return true;
    }

    @Override
    public TaskState create(int taskId) {
        return new TaskState(taskId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
