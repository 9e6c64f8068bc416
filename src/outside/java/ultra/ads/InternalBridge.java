/*
 * Abstract hooks for header parsing, connection specs, address comparison, cached responses and
 * call creation, reached through the static instance field.
 */
package ultra.ads;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

public abstract class InternalBridge {
    /**
     * Null until assigned; every caller that goes through it needs an implementation set first.
     */
    public static InternalBridge instance;

    public abstract void addHeaderLenient(Headers.HeadersBuilder builder, String line,
                                          String value);

    public abstract void addHeaderLine(Headers.HeadersBuilder builder, String headerAndJoinedValues);

    public abstract void applyConnectionSpec(
            ConnectionSpec tlsConfiguration, SSLSocket socket, boolean isFriend);

    public abstract boolean equalsAddress(Address a, Address b);

    public abstract @Nullable
    CachedResponse getCachedResponse(Request2 request);

    public abstract void putCachedResponse(Request2.RequestBuilder requestBuilder, CachedResponse response);

    public abstract int responseCode(Request2.RequestBuilder builder);

    public abstract RealCall newCall(Call4 call);

}
