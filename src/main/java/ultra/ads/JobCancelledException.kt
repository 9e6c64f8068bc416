/*
 * An IOException subtype with no message or cause of its own.
 */
package ultra.ads

import java.io.IOException

class JobCancelledException() : IOException()
