/*
 * Rejects each stream it is handed by closing it straight away with the REFUSED_STREAM error code.
 */
package unnamed;

import java.io.IOException;

public final class RefuseStreamAction extends StreamListener {
    @Override public void onStream(Http2StreamHandle stream) throws IOException {
        stream.close(StreamErrorCode.REFUSED_STREAM, null);
    }
}
