/*
 * Worker whose CorTaskSign name is its simple class name.
 */
package ultra.ads;

public class NamedWorker extends CorTaskSign {
	public NamedWorker() {
		super(NamedWorker.class.getSimpleName());
	}
}
