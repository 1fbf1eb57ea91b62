/*
 * Robolectric tests for completion bookkeeping and for connection work run on the
 * AsyncExecutors.background queue. Child entries attach handler nodes to an owner, and the owner
 * hands its final state on only after every child has unlinked its node. The stream connection
 * answers peer streams, resets and pings on the background queue. The font request reports through
 * a main-looper handler, so its results need the background drain and then a main-looper idle.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.StreamErrorCode.PROTOCOL_ERROR;
import static unnamed.StreamErrorCode.REFUSED_STREAM;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.appcenter.utils.context.UserIdContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /** Waits until the background queue has run what was queued before. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncExecutors.background.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    /**
     * Walks the circular list from the sentinel's next pointer until it comes back to the
     * sentinel, so an empty list counts 0.
     */
    private static int count(StateList nodes) {
        int count = 0;
        for (JobBase node = nodes.next; node != nodes; node = node.next) {
            count++;
        }
        return count;
    }

    @Test
    public void completedChildUnlinksItsNodeFromTheOwnersState() {
        ArrayList<Object> handed = new ArrayList<>();
        CompletionOwner owner = new CompletionOwner(handed::add);
        ChildEntry first = owner.attachChild();
        ChildEntry second = owner.attachChild();
        // Completing the owner while two children are still live leaves their two nodes in a
        // StateList state, and nothing is handed on yet.
        owner.complete("done");
        StateList nodes = (StateList) owner.getState();
        assertEquals(2, count(nodes));
        first.complete(null);
        assertEquals(1, count(nodes));
        // Once the first child unlinks, the list head is the second child's first handler.
        assertSame(second.handlers.get(0), nodes.next);
        second.complete(null);
        assertEquals(0, count(nodes));
        assertEquals(List.of("done"), handed);
    }

    @Test
    public void singleNodeIsSwappedForTheEmptyStateOnlyWhileItIsTheState() {
        CompletionOwner owner = new CompletionOwner(state -> { });
        owner.attachChild();
        // This child completes before the owner does, so only one live child remains, and the
        // owner's state becomes that single node rather than a list.
        owner.attachChild().complete(null);
        owner.complete("done");
        AbstractJob node = (AbstractJob) owner.getState();
        CompletionNode other = new CancellableResumeHandler();
        // unlink resets the owner to Checks.emptyActive only while the node is still the owner's
        // state, so with another node installed the first unlink leaves that node in place.
        owner.state = other;
        node.unlink();
        assertSame(other, owner.getState());
        owner.state = node;
        node.unlink();
        assertSame(Checks.emptyActive, owner.getState());
    }

    @Test
    public void peerStreamReachesTheListenerOnTheQueueAndAFailingListenerClosesIt() throws Exception {
        StreamConnection connection = new StreamConnection("c", new ByteArrayOutputStream());
        // With no listener set, the peer stream is refused on the queue with REFUSED_STREAM.
        Http2Stream refused = connection.onPeerStream(1);
        drain();
        assertEquals(REFUSED_STREAM, refused.errorCode);

        ArrayList<Object> heard = new ArrayList<>();
        connection.listener = new StreamListener() {
            @Override
            public void onStream(Http2StreamHandle stream) throws IOException {
                heard.add(stream);
                heard.add(Thread.currentThread());
                // A listener failing with IOException makes the connection close the stream with
                // PROTOCOL_ERROR and drop it from streams. heard also records that the listener
                // ran off the test thread.
                throw new IOException("broken");
            }
        };
        Http2Stream failed = connection.onPeerStream(3);
        drain();
        assertSame(failed, heard.get(0));
        assertNotSame(Thread.currentThread(), heard.get(1));
        assertEquals(PROTOCOL_ERROR, failed.errorCode);
        assertTrue(connection.streams.isEmpty());
    }

    @Test
    public void resetWritesItsFrameAndAFailedWriteClosesTheConnection() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new StreamConnection("c", out).writeSynReset(3, REFUSED_STREAM);
        drain();
        // These are the exact bytes the reset leaves in the sink once the queue has drained.
        assertArrayEquals(new byte[] {0, 0, 4, 3, 0, 0, 0, 0, 3, 0, 0, 0, 7}, out.toByteArray());

        StreamConnection broken = new StreamConnection("b", new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("gone");
            }
        });
        broken.listener = new StreamListener() {
            @Override
            public void onStream(Http2StreamHandle stream) {
            }
        };
        Http2Stream open = broken.onPeerStream(5);
        // The reset's write fails, and that failure closes the whole connection with
        // PROTOCOL_ERROR. The stream opened just before is closed with the same code.
        broken.writeSynReset(5, REFUSED_STREAM);
        drain();
        assertEquals(PROTOCOL_ERROR, broken.errorCode);
        assertEquals(PROTOCOL_ERROR, open.errorCode);
    }

    @Test
    public void pingIsAnsweredWithItsPayload() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The reply is written on the background queue; the expected bytes are the whole reply for
        // payload values 1 and 2.
        new Http2Connection("c", out).onPing(1, 2);
        drain();
        assertArrayEquals(new byte[] {0, 0, 8, 6, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2}, out.toByteArray());
    }

    @Test
    public void fontRequestDeliversItsTypefaceOrItsReason() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getFilesDir(), "mono.ttf").toPath(), new byte[] {0, 1, 0, 0});
        FontCallback callback = new FontCallback();
        UserIdContext fonts = new UserIdContext(callback, new Handler(Looper.getMainLooper()));
        TaskRunner.request("mono", context, new Options("mono.ttf"), Typeface.BOLD, fonts);
        // No none.ttf exists in the files directory, so this request reports FONT_NOT_FOUND
        // instead of a typeface.
        TaskRunner.request("none", context, new Options("none.ttf"), Typeface.NORMAL, fonts);
        drain();
        // Both outcomes are posted to the main-looper handler, so the main looper is idled after
        // the background drain before the callback is read.
        ShadowLooper.idleMainLooper();
        // The delivered typeface keeps the style passed to request, BOLD.
        assertEquals(Typeface.BOLD, callback.typeface.getStyle());
        assertEquals(TaskRunner.FONT_NOT_FOUND, callback.failureReason);
    }
}
