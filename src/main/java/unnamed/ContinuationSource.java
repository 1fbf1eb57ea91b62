package unnamed;

import java.io.IOException;
import java.util.logging.Level;

/**
 * Reads a payload split across CONTINUATION frames as one stream, stopping at END_HEADERS.
 */
public final class ContinuationSource implements MG {
    public final Y6 source;

    public int bytesLeft;
    public int flags;
    public int streamId;

    // Bytes to skip before the next frame header.
    public int padding;

    public int frameLength;

    public ContinuationSource(Y6 source) {
      this.source = source;
    }

    @Override
    public long I(V6 sink, long byteCount) {
      try {
        // Once the current frame is used up, skip its padding and read the next frame header.
        while (bytesLeft == 0) {
          source.C(padding);
          padding = 0;
          // END_HEADERS flag
          if ((flags & 4) != 0) return -1;
          // Saved before the header overwrites streamId, for the check below.
          int previousStreamId = streamId;
          frameLength = bytesLeft = KN.t(source);
          int type = source.G() & 0xff;
          flags = source.G() & 0xff;
          if (Jr.a_2.isLoggable(Level.FINE)) Jr.a_2.fine(or.a.b(true, streamId, frameLength, type, flags));
          // The top bit of the stream id is masked off.
          streamId = source.j() & 0x7fffffff;
          // 9 is the CONTINUATION frame type
          if (type != 9) throw new IOException(type + " != TYPE_CONTINUATION");
          if (streamId != previousStreamId) throw new IOException("TYPE_CONTINUATION streamId changed");
        }

        // Reads never cross into the next frame's header.
        long read = source.I(sink, Math.min(byteCount, bytesLeft));
        if (read == -1) return -1;
        bytesLeft -= read;
        return read;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    @Override
    public qK c() {
      return source.c();
    }

    /**
     * The underlying source is left open.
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
