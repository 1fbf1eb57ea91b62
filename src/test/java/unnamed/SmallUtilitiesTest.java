/*
 * Plain JUnit tests, with no Android runtime, for small helpers. Each test drives one helper with
 * tiny inputs whose expected outputs can be worked out by hand. Several of them show how failure
 * or empty input is reported: a flag in shared state, a null or false result, or an exception from
 * a cursor that has run out.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SmallUtilitiesTest {

    @Test
    public void errorTrackingStreamFlagsFailuresInsteadOfThrowing() {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        ErrorState state = new ErrorState();
        ErrorTrackingOutputStream out = new ErrorTrackingOutputStream(state, sink, new StreamOptions());
        // Offset 1 and length 2 copy bytes 2 and 3; the single-byte write then adds 9.
        out.write(new byte[] {1, 2, 3, 4}, 1, 2);
        out.write(9);
        out.flush();
        assertArrayEquals(new byte[] {2, 3, 9}, sink.toByteArray());
        assertFalse(state.hasError);

        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        // The delegate's IOException is swallowed, so write returns normally and only the shared
        // state's flag records the failure.
        new ErrorTrackingOutputStream(state, broken, new StreamOptions()).write(1);
        assertTrue(state.hasError);
    }

    @Test
    public void objectStackPoolsAndWalks() {
        // Capacity is 1: the second push is refused with false, and pop on an empty pool returns
        // null rather than throwing.
        ObjectStack pool = new ObjectStack(1);
        assertNull(pool.pop());
        assertTrue(pool.push("a"));
        assertFalse(pool.push("b"));
        assertEquals("a", pool.pop());
        assertNull(pool.pop());

        ListElement e = new ListElement() { };
        // Built from a list, the same class walks the elements and throws NoSuchElementException
        // once they run out.
        ObjectStack cursor = new ObjectStack(Arrays.asList(e));
        assertSame(e, cursor.next());
        assertFalse(cursor.hasNext());
        try {
            cursor.next();
            fail();
        } catch (java.util.NoSuchElementException expected) {
        }
    }

    @Test
    public void floatArrayEvaluatorInterpolatesEachElement() {
        float[] from = {0f, 10f};
        float[] to = {4f, 20f};
        // A null target makes the evaluator allocate the result: 0+0.25*(4-0)=1 and
        // 10+0.25*(20-10)=12.5.
        assertArrayEquals(new float[] {1f, 12.5f}, (float[]) new FloatArrayEvaluator(null).evaluate(0.25f, from, to), 0f);
        float[] shared = new float[1];
        // Given an array, the evaluator writes into it and returns that same array. The inputs
        // have two elements, yet the call returns normally into a one-element array, so only as
        // many elements as it holds are written: 0+0.5*4=2.
        assertSame(shared, new FloatArrayEvaluator(shared).evaluate(0.5f, from, to));
        assertEquals(2f, shared[0], 0f);
    }

    @Test
    public void scrollAnimStateRampsUpThenDown() {
        ScrollAnimState s = new ScrollAnimState();
        s.fadeInStart = 1000;
        s.fadeInDuration = 100;
        s.fadeOutDuration = 200;
        s.fadeOutAlpha = 0.4f;
        // Before fadeInStart the value is 0, and halfway through the 100 ms fade-in, at 1050, it
        // is 0.25. While fadeOutStart is still 0, late times stay at the end of the first phase,
        // 0.5.
        assertEquals(0f, s.interpolate(999), 0f);
        assertEquals(0.25f, s.interpolate(1050), 1e-6f);
        assertEquals(0.5f, s.interpolate(5000), 1e-6f);
        // With fadeOutStart set, the second phase is 0.6 at its start and 0.8 at 2100, half of its
        // 200 ms. It is 1 once the phase is over.
        s.fadeOutStart = 2000;
        assertEquals(0.6f, s.interpolate(2000), 1e-6f);
        assertEquals(0.8f, s.interpolate(2100), 1e-6f);
        assertEquals(1f, s.interpolate(9000), 1e-6f);
    }

    @Test
    public void weakRunnablesRunOnlyWhileTheTargetLives() {
        AtomicInteger runs = new AtomicInteger();
        WeakRunnable weak = new WeakRunnable(new WeakRunnableTarget(runs::incrementAndGet));
        weak.run();
        // Clearing the weak reference stands for the target being collected; the second run then
        // does nothing, so the count stays 1.
        weak.ref.clear();
        weak.run();
        assertEquals(1, runs.get());

        ItemHolder holder = new ItemHolder();
        ItemHolder[] seen = new ItemHolder[1];
        // The holder-based variant passes its still-referenced holder to execute when run.
        WeakHolderRunnable weak2 = new WeakHolderRunnable(holder) {
            @Override
            public void execute(ItemHolder activity) {
                seen[0] = activity;
            }
        };
        weak2.run();
        assertSame(holder, seen[0]);
    }

    @Test
    public void threadStarterStartsTheOwnersThread() throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        ThreadOwner owner = new ThreadOwner(new Thread(ran::countDown));
        // perform both marks the owner started and starts its thread; the latch shows the thread
        // body actually ran.
        new ThreadStarter(owner).perform();
        assertTrue(owner.started);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void addAnimationInfoClearsOnlyItsOwnHolder() {
        ItemHolder holder = new ItemHolder();
        AnimationInfo info = new AddAnimationInfo(holder);
        // clearHolder with a different holder keeps the stored one; only the matching holder is
        // cleared to null.
        info.clearHolder(new ItemHolder());
        assertSame(holder, info.getHolder());
        info.clearHolder(holder);
        assertNull(info.getHolder());
    }

    @Test
    public void sheetSizesFromOneLayoutInfo() {
        LayoutInfo info = new LayoutInfo();
        info.offset = 40;
        info.height = 300;
        info.headerSize = 48;
        info.footerSize = 32;
        // The sheet height is offset plus height, 40+300=340; the total size is header plus
        // footer, 48+32=80.
        assertEquals(340f, new CollapsibleSheetHeight(info).getSheetHeight(), 0f);
        assertEquals(80f, new TotalSizeCalculator(info).getTotalSize(), 0f);
    }
}
