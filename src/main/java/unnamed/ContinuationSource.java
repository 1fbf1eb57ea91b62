/*
 * Presents the payload of an HTTP/2 header block that continues across CONTINUATION frames as one
 * continuous Source. Each read returns bytes of the current frame until bytesLeft reaches zero. It
 * then skips that frame's padding and ends the stream if END_HEADERS was set. Otherwise it parses
 * the next 9-byte frame header, which must be a CONTINUATION on the same stream. The public fields
 * must describe the frame in progress before the first read.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;

import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2;
import okhttp3.internal.http2.Http2Reader;
import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public final class ContinuationSource implements Source {
    public final BufferedSource source;

    /**
     * Payload bytes of the current frame not yet returned; zero makes the next read move on to a
     * new frame header.
     */
    public int bytesLeft;
    public int flags;
    public int streamId;

    // Bytes to skip before the next frame header.
    public int padding;

    public int frameLength;

    public ContinuationSource(BufferedSource source) {
      this.source = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
      try {
        while (bytesLeft == 0) {
          source.skip(padding);
          padding = 0;
          // END_HEADERS flag
          if ((flags & 4) != 0) return -1;
          int previousStreamId = streamId;
          // The frame header is a 3-byte length, a type byte, a flags byte and a 4-byte stream id
          // whose reserved top bit is masked off below.
          frameLength = bytesLeft = Util.readMedium(source);
          int type = source.readByte() & 0xff;
          flags = source.readByte() & 0xff;
          if (Http2Reader.logger.isLoggable(Level.FINE)) Http2Reader.logger.fine(Http2.INSTANCE.frameLog(true, streamId, frameLength, type, flags));
          streamId = source.readInt() & 0x7fffffff;
          // 9 is the CONTINUATION frame type
          if (type != 9) throw new IOException(type + " != TYPE_CONTINUATION");
          if (streamId != previousStreamId) throw new IOException("TYPE_CONTINUATION streamId changed");
        }

        // Capping at bytesLeft keeps the next frame's header out of the payload; with byteCount
        // 8192 and bytesLeft 100, at most 100 bytes are read.
        long read = source.read(sink, Math.min(byteCount, bytesLeft));
        if (read == -1) return -1;
        bytesLeft -= read;
        return read;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    @Override
    public Timeout timeout() {
      return source.timeout();
    }

    /**
     * Does nothing, so closing this source leaves the underlying source open.
     */
    @Override
    public void close() {
    }

    // Rethrows checked exceptions that the overridden method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
