/*
 * Response body that returns the content type, length and source given to its constructor.
 */
package ultra.ads;

import javax.annotation.Nullable;

public final class ResponseBodyImpl extends ResponseBody {
    @Nullable
    public final String contentType;

    public final long contentLength;
    public final BufferedSource source;

    public ResponseBodyImpl(@Nullable String contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public MediaType getContentType() {
        // The type string is parsed again on every call, and a null string gives a null media
        // type.
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource getSource() {
        return source;
    }
}
