/*
 * Contract for registering a completion listener and signaling completion through notifyComplete.
 */
package ultra.ads;

import androidx.annotation.NonNull;

public interface CompletionCallback {

  void setListener(@NonNull CompletionListener listener);

  void notifyComplete();

}
