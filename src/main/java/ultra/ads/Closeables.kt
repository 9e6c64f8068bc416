/*
 * Closes a nullable Closeable; if a prior Throwable is passed, any close failure is added to it as
 * suppressed instead of thrown.
 */
package ultra.ads

import java.io.Closeable

/**
 * 关闭[Closeable], 需要把原始异常的[Throwable]传入, 不允许出现丢弃的异常
 */
fun closeWithSuppressed(closeable: Closeable?, e: Throwable?) {
    if (closeable != null) {
        if (e == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
        }
    }
}
