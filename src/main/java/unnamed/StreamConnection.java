/*
 * Tracks HTTP/2 streams by id in insertion order and hands work to a background executor. Each
 * peer-opened stream is registered and then announced through a FrameListenerTask, and outgoing
 * resets become ResetStreamTasks. close records the connection code, closes every stream and then
 * the writer's output.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;

/**
 * An HTTP/2 connection's open streams. A stream the peer opens is offered to the listener by a
 * task on the connection's queue; resets go out through the queue too.
 */
public class StreamConnection {
    public final LinkedHashMap<Integer, Http2Stream> streams = new LinkedHashMap<>();
    /**
     * Starts with REFUSE_INCOMING_STREAMS, so streams the peer opens are refused until another
     * listener is assigned.
     */
    public StreamListener listener = StreamListener.REFUSE_INCOMING_STREAMS;
    public final String name;
    public final Http2Writer writer;
    public final ConnectionOwner reader = new ConnectionOwner(this);
    public final Executor queue = AsyncExecutors.background;
    /** The code the connection was closed with, or null while it is open. */
    public StreamErrorCode errorCode;

    public StreamConnection(String name, OutputStream out) {
        this.name = name;
        this.writer = new Http2Writer(this, out);
    }

    public Http2Stream onPeerStream(int streamId) {
        Http2Stream stream = new Http2Stream(this, streamId);
        // The stream is put in the map before its task is queued, so it can already be found by id
        // when the task runs.
        streams.put(streamId, stream);
        // Task names look like name[5] onStream, identifying both the connection and the stream.
        String taskName = name + "[" + streamId + "] onStream";
        queue.execute(new FrameListenerTask(taskName, true, taskName, true, stream, reader, stream,
                streamId, Collections.emptyList(), false));
        return stream;
    }

    public void writeSynReset(int streamId, StreamErrorCode errorCode) {
        String taskName = name + "[" + streamId + "] writeSynReset";
        queue.execute(new ResetStreamTask(taskName, true, taskName, true, this, streamId, errorCode));
    }

    /** Closes the connection with connectionCode, its streams with streamCode, and its output. */
    public void close(StreamErrorCode connectionCode, StreamErrorCode streamCode, IOException cause) {
        errorCode = connectionCode;
        // Iterates over a copy, so the loop is unaffected if the map changes while streams close.
        for (Http2Stream stream : new ArrayList<>(streams.values())) {
            stream.close(streamCode, cause);
        }
        try {
            // A failure to close the output is swallowed; the streams have already been closed by
            // this point.
            writer.out.close();
        } catch (IOException ignored) {
        }
    }
}
