package unnamed;

import java.util.LinkedHashMap;

/**
 * An HTTP/2 connection's open streams. A stream the peer opens is offered to the listener.
 */
public class StreamConnection {
    public final LinkedHashMap<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public StreamListener listener = StreamListener.REFUSE_INCOMING_STREAMS;

    public Http2Stream onPeerStream(int streamId) {
        Http2Stream stream = new Http2Stream(this, streamId);
        streams.put(streamId, stream);
        listener.refuseStream(stream);
        return stream;
    }
}
