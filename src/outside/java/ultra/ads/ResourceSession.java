/*
 * Holds the per-session stores for media, downloads and progress, and starts load and send tasks
 * that report through a TaskCallback. Finishing a download updates the download store, clears that
 * resource's progress and appends its id to a record persisted in PrefsStore. The media store is
 * built on first request, while the other two exist from construction.
 */
package ultra.ads;

import com.eltaria.picker.entity.Media;

import java.util.ArrayList;
import java.util.List;

public class ResourceSession extends SessionBase {
    public MediaStore mediaStore;
    public DownloadStore downloadStore;
    public ProgressStore progressStore;
    public boolean active;

    public ResourceSession(AppContext context, String id) {
        super(context, id);
        downloadStore = new DownloadStore(context);
        progressStore = new ProgressStore();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    public ProgressStore getProgressStore() {
        return progressStore;
    }

    public DownloadStore getDownloadStore() {
        return downloadStore;
    }

    public MediaStore getMediaStore() {
        if (mediaStore == null) {
            mediaStore = new MediaStore(context);
        }
        return mediaStore;
    }

    public boolean isActive() {
        return active;
    }

    public void startLoad(TaskCallback callback) {
        LoadRequest request = new LoadRequest();
        LoadTask t = new LoadTask(request, callback);
        t.execute(null);
    }

    public void sendMedia(ArrayList<Media> medias, TaskCallback callback) {
        SendRequest request = new SendRequest();
        // The session passes itself to the task alongside the callback.
        SendTask task = new SendTask(request, callback, this);
        task.execute(medias);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onDownloaded(long resId) {
        downloadStore.markDownloaded(resId);
        progressStore.clearProgress(resId);
        recordDownload(resId);
    }

    public final void recordDownload(long resId) {
        List<Long> downloads = PrefsStore.get("DOWNLOAD_RECORD_CC", null);
        if (downloads == null) {
            downloads = new ArrayList<>();
        }
        // An id already recorded returns early, so the stored list holds each id once and is not
        // rewritten.
        if (!downloads.contains(resId)) {
            downloads.add(resId);
        } else {
            return;
        }
        PrefsStore.put("DOWNLOAD_RECORD_CC", downloads);
    }

    /**
     * Returns the stored counter and saves it incremented: starting with no stored value,
     * successive calls return 0, 1, 2 and so on.
     */
    public int nextCallerIndex() {
        int n = PrefsStore.get("SHARE6_PREF_KEY_LOCAL_CALLER_INDEX", 0);
        PrefsStore.put("SHARE6_PREF_KEY_LOCAL_CALLER_INDEX", n + 1);
        return n;
    }
}
