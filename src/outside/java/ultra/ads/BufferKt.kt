/*
 * Each call wraps its receiver in a new buffering wrapper.
 */
package ultra.ads

inline fun DataSource.bufferedSource(): BufferedDataSource {
    return SourceBuffer(this)
}

inline fun DataSink.bufferedSink(): BufferedDataSink {
    return SinkBuffer(this)
}
