package unnamed;

public final class RefuseStreamAction extends StreamListener {
    /**
     * Rejects each offered stream by closing it with REFUSED_STREAM.
     */
    @Override public void refuseStream(Http2Stream stream) {
        stream.close(StreamErrorCode.REFUSED_STREAM, null);
    }
}
