/*
 * Collects the parts of a Response in public mutable fields and assembles them in build. build
 * needs a non-negative code and a non-null request, protocol and message, and throws
 * IllegalStateException naming the first one missing. A builder can start empty, with code -1 and
 * fresh headers, or copy every field of an existing response. cacheResponse relies on
 * checkSupportResponse to ensure an attached cache response is bare: no body and no nested
 * responses.
 */
package unnamed;

public class ResponseBuilder {
    public Request request;
    public Protocol protocol;
    /**
     * -1 means unset; build rejects any negative value.
     */
    public int code;
    public String message;
    public Handshake handshake;
    public HeadersBuilder headers;
    public ResponseBody body;
    public Response networkResponse;
    public Response cacheResponse;
    public Response priorResponse;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
    public Exchange exchange;

    public ResponseBuilder() {
        this.code = -1;
        this.headers = new HeadersBuilder();
    }

    public Response build() {
        // The code is checked before the null checks, so a builder with nothing set reports the
        // code first.
        if (!(this.code >= 0)) {
            throw new IllegalStateException(("code < 0: " + this.code).toString());
        }
        Request request = this.request;
        if (request != null) {
            Protocol protocol = this.protocol;
            if (protocol != null) {
                String message = this.message;
                if (message != null) {
                    // Headers are built from the header builder at this point.
                    return new Response(request, protocol, message, this.code, this.handshake, this.headers.build(), this.body, this.networkResponse, this.cacheResponse, this.priorResponse, this.sentRequestAtMillis, this.receivedResponseAtMillis, this.exchange);
                }
                throw new IllegalStateException("message == null".toString());
            }
            throw new IllegalStateException("protocol == null".toString());
        }
        throw new IllegalStateException("request == null".toString());
    }

    /**
     * A null response is accepted. Otherwise the attached response must carry no body and no
     * network, cache or prior response of its own. name names the field in the error text.
     */
    public final void checkSupportResponse(String name, Response response) {
        if (response == null) {
            return;
        }
        if (!(response.body == null)) {
            throw new IllegalArgumentException(MathUtils.concat(name, ".body != null").toString());
        } else if (!(response.networkResponse == null)) {
            throw new IllegalArgumentException(MathUtils.concat(name, ".networkResponse != null").toString());
        } else if (!(response.cacheResponse == null)) {
            throw new IllegalArgumentException(MathUtils.concat(name, ".cacheResponse != null").toString());
        } else if (!(response.priorResponse == null)) {
            throw new IllegalArgumentException(MathUtils.concat(name, ".priorResponse != null").toString());
        }
    }

    /**
     * Replaces rather than merges, so any header added to the builder earlier is dropped.
     */
    public ResponseBuilder headers(Headers headers) {
        this.headers = headers.newBuilder();
        return this;
    }

    /**
     * The headers get a fresh builder made from the response's headers; every other field, body
     * included, is taken as it is.
     */
    public ResponseBuilder(Response response) {
        this.code = -1;
        this.request = response.request;
        this.protocol = response.protocol;
        this.code = response.code;
        this.message = response.message;
        this.handshake = response.handshake;
        this.headers = response.headers.newBuilder();
        this.body = response.body;
        this.networkResponse = response.networkResponse;
        this.cacheResponse = response.cacheResponse;
        this.priorResponse = response.priorResponse;
        this.sentRequestAtMillis = response.sentRequestAtMillis;
        this.receivedResponseAtMillis = response.receivedResponseAtMillis;
        this.exchange = response.exchange;
    }

    /**
     * Validation runs before the field is stored, so a rejected response leaves it unchanged; null
     * passes and clears it.
     */
    public ResponseBuilder cacheResponse(Response response) {
        checkSupportResponse("cacheResponse", response);
        this.cacheResponse = response;
        return this;
    }
}
