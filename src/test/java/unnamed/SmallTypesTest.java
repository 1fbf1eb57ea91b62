/*
 * Robolectric tests that each build one small type directly and assert on the value or state it
 * leaves behind. The tests share no state, so they can run in any order. Platform services such as
 * the keyguard come from Robolectric shadows, which lets a test change the device state between
 * two calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SmallTypesTest {

    @Test
    public void keyguardReportsWhetherTheDeviceIsSecure() {
        KeyguardManager manager = KeyguardUtils.getKeyguardManager(RuntimeEnvironment.getApplication());
        assertFalse(KeyguardUtils.isDeviceSecure(manager));
        // The shadow flips the same manager instance, so the second call sees the new secure state
        // without a new lookup.
        Shadows.shadowOf(manager).setIsDeviceSecure(true);
        assertTrue(KeyguardUtils.isDeviceSecure(manager));
    }

    @Test
    public void insetsAreAddedOnTheChosenSides() {
        Rect rect = new Rect(1, 1, 1, 1);
        // Only the first and third flags are set, so left becomes 1+2=3 and right 1+4=5 while top
        // and bottom stay 1. The applier returns the shared void marker, not the rect.
        Object result = new InsetsRectApplier(rect).apply(new InsetValues(2, 3, 4, 5), true, false, true, false);
        assertEquals(new Rect(3, 1, 5, 1), rect);
        assertEquals(VoidResult.INSTANCE, result);
    }

    @Test
    public void throwableWrapperStartsUnhandledWhenTypeBitTwoIsSet() {
        Exception cause = new Exception("x");
        assertTrue(new ThrowableWrapper(cause, true, 0).isHandled());
        // Bit 2 in the type argument makes the wrapper start unhandled even though the second
        // argument asks for handled; with type 0 it starts handled.
        ThrowableWrapper forced = new ThrowableWrapper(cause, true, 2);
        assertFalse(forced.isHandled());
        // The handled state is an int behind a public field updater, 0 unhandled and 1 handled, so
        // a compareAndSet from 0 to 1 marks it.
        assertTrue(ThrowableWrapper.HANDLED_UPDATER.compareAndSet(forced, 0, 1));
        assertTrue(forced.isHandled());
        assertEquals("ThrowableWrapper[java.lang.Exception: x]", forced.toString());
    }

    @Test
    public void listWrappersAreEqualOnItemsAndExactClass() {
        ListWrapper a = new ListWrapper();
        ListWrapper b = new ListWrapper();
        assertEquals(a, b);
        assertEquals(0, a.hashCode());
        a.items = List.of(1);
        assertNotEquals(a, b);
        b.items = List.of(1);
        assertEquals(a, b);
        // An anonymous subclass holding the same items is still unequal, so equals requires the
        // exact same class.
        ListWrapper sub = new ListWrapper() { };
        sub.items = List.of(1);
        assertNotEquals(a, sub);
    }

    @Test
    public void attributeLocationAsksTheLinkedProgram() {
        AttributeLocation location = new AttributeLocation("aPosition");
        location.value = -1;
        // Any value change makes the location query the linked program by attribute name,
        // replacing the -1.
        location.onValueChanged(1);
        // The host's GL gives 0 for every attribute.
        assertEquals(0, location.value);
    }

    @Test
    public void formattedExceptionAndPairJoin() {
        assertEquals("tag a 1", new FormattedIllegalStateException("tag %s %d", "a", 1).getMessage());
        StringBuilder builder = new StringBuilder("x");
        // appendPair appends both strings to the builder and returns the builder's full text, x
        // then y then z.
        assertEquals("xyz", StringJoiner.appendPair(builder, "y", "z"));
    }
}
