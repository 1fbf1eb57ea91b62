/*
 * Declares the steps of one HTTP exchange: write request headers and body, flush and finish the
 * request, read response headers and body, or cancel.
 */
package unnamed;

public interface HttpExchange {
    FileWriter2 sendRequest(Request request, long contentLength);

    Connection getConnection();

    ResponseBuilder readResponseHeaders(boolean expectContinue);

    void cancel();

    ResponseBody openResponseBody(Response response);

    long contentLength(Response response);

    void writeRequestHeaders(Request request);

    void finishRequest();

    void flushRequest();
}
