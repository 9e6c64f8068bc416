/*
 * Performs one HTTP exchange on the chain's current connection: writes the request headers, sends
 * any body, reads the response headers and attaches the response body stream. An Expect:
 * 100-continue header makes it read the server's reply before the body, a 100 response is read
 * past, and a 101 on a WebSocket call gets an empty body. At the end, Connection: close on either
 * side and a 204 or 205 with content are handled.
 */
package ultra.ads;

import java.io.IOException;
import java.net.ProtocolException;

public final class HttpCallServerInterceptor implements Interceptor {
    public final boolean forWebSocket;

    public HttpCallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Request2 intercept(Chain chain) throws IOException {
        // The cast requires a RealInterceptorChain, whose exchange supplies the codec for this
        // connection.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        CachedResponse httpCodec = realChain.exchange();
        Request request = realChain.request();

        // Taken before the headers are written, so the response records when sending began.
        long sentRequestMillis = System.currentTimeMillis();

        httpCodec.writeRequestHeaders(request);
        Request2.RequestBuilder responseBuilder = null;
        boolean responseHeadersStarted = false;
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
            // With Expect: 100-continue the headers are flushed and the reply read first; if that
            // yields a builder, the body is not written below.
            if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                httpCodec.flushRequest();
                httpCodec.responseHeadersStart();
                responseHeadersStarted = true;
                responseBuilder = httpCodec.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                // A duplex body is written without closing, so the caller can keep streaming while
                // the response is read.
                if (request.body().isDuplex()) {
                    httpCodec.flushRequest();
                    BufferedSink bufferedRequestBody = Okio.buffer(httpCodec.createRequestBody(request, true));
                    request.body().writeTo(bufferedRequestBody);
                } else {
                    BufferedSink bufferedRequestBody = Okio.buffer(httpCodec.createRequestBody(request, false));
                    request.body().writeTo(bufferedRequestBody);
                    bufferedRequestBody.close();
                }
            } else {
                // No body goes out after a reply to Expect, and a non-multiplexed connection is
                // then barred from new exchanges.
                httpCodec.noRequestBody();
                if(!httpCodec.connection().isMultiplexed()){
                    httpCodec.noNewExchangesOnConnection();
                }
            }
        } else {
            httpCodec.noRequestBody();
        }

        // A duplex request stays open for writing, so only other requests are finished here.
        if (request.body() == null || !request.body().isDuplex()) {
            httpCodec.finishRequest();
        }

        if (!responseHeadersStarted) {
            httpCodec.responseHeadersStart();
        }

        if (responseBuilder == null) {
            responseBuilder = httpCodec.readResponseHeaders(false);
        }

        responseBuilder.request(request);
        responseBuilder.handshake(httpCodec.connection().handshake());
        responseBuilder.sentRequestAtMillis(sentRequestMillis);
        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
        Request2 response = responseBuilder.build();

        int code = response.code();
        // A 100 read here is discarded and the next header block is read as the real response.
        if (code == 100) {

            Request2.RequestBuilder continueBuilder = httpCodec.readResponseHeaders(false);
            continueBuilder.request(request);
            continueBuilder.handshake(httpCodec.connection().handshake());
            continueBuilder.sentRequestAtMillis(sentRequestMillis);
            continueBuilder.receivedResponseAtMillis(System.currentTimeMillis());
            response = continueBuilder.build();
            code = response.code();
        }

        httpCodec.responseHeadersEnd(response);
        Request2.RequestBuilder finalBuilder;
        ResponseBody body;
        // A 101 on a WebSocket call gets the empty body, so the upgraded stream is not opened as a
        // response body.
        if (forWebSocket && code == 101) {
            finalBuilder = response.newBuilder();
            body = ThreadFactories.EMPTY_RESPONSE;
        } else {
            finalBuilder = response.newBuilder();
            body = httpCodec.openResponseBody(response);
        }
        finalBuilder.body(body);
        response = finalBuilder.build();

        // Either side asking for close ends reuse of the connection after this exchange.
        if ("close".equalsIgnoreCase(response.request().header("Connection"))
                || "close".equalsIgnoreCase(response.header("Connection"))) {
            httpCodec.noNewExchangesOnConnection();
        }

        // e.g. a 204 declaring Content-Length 12 fails here, while an unknown length of -1 passes.
        if ((code == 204 || code == 205) && response.body().contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.body().contentLength());
        }

        return response;
    }
}
