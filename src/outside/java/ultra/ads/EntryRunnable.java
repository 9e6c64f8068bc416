/*
 * Captures a map entry and a callback so that running it later passes both to
 * EntryDispatcher.dispatch; create only returns this wrapper typed as Runnable.
 */
package ultra.ads;

import java.util.Map;

public final class EntryRunnable implements Runnable {

	public final Map.Entry entry;

	public final EntryCallback callback;

	public EntryRunnable(Map.Entry entry,
						 EntryCallback callback) {
		this.entry = entry;
		this.callback = callback;
	}

	public static Runnable create(Map.Entry entry,
								  EntryCallback callback) {
		return new EntryRunnable(entry, callback);
	}

    @Override
    public void run() {
        EntryDispatcher.dispatch(entry, callback);
    }
}
