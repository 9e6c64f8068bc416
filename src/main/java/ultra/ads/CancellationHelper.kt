/*
 * Builds a CancellationException with both a message and a cause, which its constructors alone
 * cannot take.
 */
package ultra.ads

import java.util.concurrent.CancellationException

object CancellationHelper {

  @JvmStatic
  fun newCancellationException(message: String?, cause: Throwable?): CancellationException {
    val exception =  CancellationException(message)
    exception.initCause(cause)
    return exception
  }
}
