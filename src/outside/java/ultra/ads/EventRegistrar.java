/*
 * Declares one generic method taking an event class, an Executor and a wq handler.
 */
package ultra.ads;

import java.util.concurrent.Executor;

public interface EventRegistrar {
   <T> void registerListener(Class<T> eventType, Executor executor, wq<? super T> handler);
}
