/*
 * A one-shot named task that hands a new HTTP/2 stream to its connection's listener. An
 * IOException from the listener is logged at INFO level, the stream is then closed with
 * PROTOCOL_ERROR, and a failure while closing is ignored.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.List;

public final class FrameListenerTask extends NamedTask {
   public final Http2StreamHandle stream;
   public final ConnectionOwner owner;

   public FrameListenerTask(String outerName, boolean outerCancelable, String name, boolean cancelable, Http2StreamHandle stream, ConnectionOwner owner, Http2StreamHandle newStream, int streamId, List headers, boolean inFinished) {
      super(name, cancelable);
      this.stream = stream;
      this.owner = owner;
   }

   @Override
   public long runOnce() {
      try {
         this.owner.connection.listener.onStream(this.stream);
      } catch (IOException e) {
         Http2Logs.instance.log("Http2Connection.Listener failure for " + this.owner.connection.name, Log.INFO, e);

         try {
            this.stream.close(StreamErrorCode.PROTOCOL_ERROR, e);
         } catch (IOException ignored) {

         }
      }

      return -1L;
   }

}
