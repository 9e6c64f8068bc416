/*
 * Keeps one item per download request id, each built by a factory. The first created item sits in
 * the single current slot, and later ones go into a SparseArray keyed by id. get checks the slot,
 * then the map, and creates a missing item only when enabled is true. take removes and returns the
 * item, building an unstored one if none exists. Reads and writes of the slot and map happen under
 * the cache's own lock.
 */
package ultra.ads;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdCache<T extends IdCache.Identifiable> {

  public interface Identifiable {
    int getId();

    void setInfo(@NonNull ResponseInfo response);
  }

  public interface Factory<T extends Identifiable> {
    T create(int id);
  }

  public final SparseArray<T> items = new SparseArray<>();
  public final Factory<T> factory;

  public volatile T current;
  public Boolean enabled;

  public IdCache(Factory<T> factory) {
    this.factory = factory;
  }

  @NonNull
  public T create(@NonNull DownloadRequest request, @Nullable ResponseInfo response) {
    T item = factory.create(request.getId());
    synchronized (this) {
      // While current is occupied, every new item goes into the map under its request id.
      if (current == null) current = item;
      else items.put(request.getId(), item);
      if (response != null) item.setInfo(response);
      return item;
    }
  }

  @Nullable
  public T get(@NonNull DownloadRequest request, @Nullable ResponseInfo info) {
    int id = request.getId();
    T item = null;
    synchronized (this) {
      if (current != null && current.getId() == id) item = current;
      else item = items.get(id);
    }
    if (item != null) return item;
    // A null enabled counts as disabled, so get returns null for an unknown id until enabled is
    // set to true.
    return isEnabled() ? create(request, info) : item;
  }

  public boolean isEnabled() {
    return enabled != null && enabled;
  }

  @NonNull
  public T take(@NonNull DownloadRequest request, @Nullable ResponseInfo info) {
    int id = request.getId();
    T item = null;
    synchronized (this) {
      if (current != null && current.getId() == id) {
        item = current;
        current = null;
      } else {
        item = items.get(id);
        items.remove(id);
      }
    }
    // Unlike get, take never returns null: a missing item is built fresh and given the info, but
    // is not stored.
    if (item == null) {
      item = factory.create(id);
      if (info != null) item.setInfo(info);
    }
    return item;
  }
}
