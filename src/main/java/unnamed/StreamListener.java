/*
 * Subclasses decide the fate of each stream, and onStream may throw IOException; a shared refusing
 * instance serves as the default.
 */
package unnamed;

import java.io.IOException;

/**
 * Decides what happens to a stream the peer opens.
 */
public abstract class StreamListener {
    /** The default: every stream the peer opens is refused. */
    public static final StreamListener REFUSE_INCOMING_STREAMS = new RefuseStreamAction();

    public abstract void onStream(Http2StreamHandle stream) throws IOException;
}
