/*
 * Robolectric tests that run view-level helpers against the default application. They read the
 * effect back from the platform objects the helpers write: view fields, parcels, notification
 * extras, drawables and layout builders. Where behaviour depends on the platform level, the test
 * sets Build.VERSION.SDK_INT through reflection and sets it again in a finally block, because the
 * field is static and shared with later tests. Private platform fields with no getter are read
 * through ReflectionHelpers.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.Notification;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Parcel;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void densityScaledWrapperScalesByDpiOrFallsBack() {
        // The default screen is 160 dpi, density 1
        assertEquals(6, new DensityScaledWrapper(app, 480) { }.scaleValue(-2));
        // A dpi of 0 does no scaling and returns the input, -2, as it is.
        assertEquals(-2, new DensityScaledWrapper(app, 0) { }.scaleValue(-2));
    }

    @Test
    public void viewPropertiesWriteTheView() {
        View view = new View(app);
        view.setPadding(1, 2, 3, 4);
        AlphaProperty alpha = new AlphaProperty("alpha");
        // The alpha property writes View.alpha and reads it back.
        alpha.set(view, 0.25f);
        assertEquals(0.25f, view.getAlpha(), 0f);
        assertEquals(0.25f, alpha.get(view), 0f);

        ViewOffsetYProperty start = new ViewOffsetYProperty(Float.class, "start");
        // The offset property truncates 3.7 to 3 and stores it as the left padding, leaving top,
        // right and bottom at 2, 3 and 4.
        start.set(view, 3.7f);
        assertEquals(3f, start.get(view));
        assertEquals("3,2,3,4", view.getPaddingLeft() + "," + view.getPaddingTop() + ","
                + view.getPaddingRight() + "," + view.getPaddingBottom());
    }

    @Test
    public void styleAttributesReadOnlyWhatIsSet() {
        StyleAttributes s = new StyleAttributes();
        // stylePreset maps the name gone to View.GONE, and scale and columns parse as float and
        // int.
        s.applyAttributes(app, Robolectric.buildAttributeSet().addAttribute(R.attr.stylePreset, "gone")
                .addAttribute(R.attr.scale, "0.5").addAttribute(R.attr.columns, "3").build());
        assertTrue(s.applied);
        assertEquals(View.GONE, s.stylePreset);
        assertEquals(0.5f, s.scale, 0f);
        assertEquals(3, s.columns);
        // ratio was not given, so it keeps its NaN default.
        assertTrue(Float.isNaN(s.ratio));
    }

    @Test
    public void savedStateRoundTrip() {
        Parcel parcel = Parcel.obtain();
        BaseSavedState.EMPTY_STATE.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading the empty state back returns the shared EMPTY_STATE instance, not a new object.
        assertSame(BaseSavedState.EMPTY_STATE, BaseSavedState.CREATOR.createFromParcel(parcel));

        // A child state whose parent is empty reads its parent back as EMPTY_STATE
        parcel.setDataPosition(0);
        // A subclass reading the same parcel finds the empty marker as its parent and resolves it
        // to EMPTY_STATE.
        BaseSavedState child = new BaseSavedState(parcel, getClass().getClassLoader()) { };
        assertSame(BaseSavedState.EMPTY_STATE, child.superState);

        Parcel withParent = Parcel.obtain();
        withParent.writeParcelable(new android.os.Bundle(), 0);
        withParent.setDataPosition(0);
        try {
            // A parcel whose parent is a real Parcelable makes CREATOR throw
            // IllegalStateException; the base CREATOR rebuilds only the empty state.
            BaseSavedState.CREATOR.createFromParcel(withParent);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void inboxStyleFillsThePlatformBuilder() {
        InboxNotificationStyle style = new InboxNotificationStyle();
        style.title = "3 new";
        style.summary = "more";
        style.lines.addAll(Arrays.asList("one", "two"));
        Notification.Builder builder = new Notification.Builder(app, "c");
        // With showSummary false, the summary is left out of the extras although it is set; the
        // title and both lines are still applied.
        style.apply(new NotificationBuilder(builder));
        android.os.Bundle extras = builder.build().extras;
        assertEquals("3 new", extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertNull(extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));
        assertEquals(2, extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);

        style.showSummary = true;
        builder = new Notification.Builder(app, "c");
        style.apply(new NotificationBuilder(builder));
        // With showSummary set, the summary text reaches the extras.
        assertEquals("more", builder.build().extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }

    @Test
    public void animationCompatPicksImplementationBySdk() {
        AnimationCompat current = new AnimationCompat(8, new LinearInterpolator(), 300);
        // On the default SDK the wrapper picks the API 30 implementation, whose platform animation
        // keeps type mask 8.
        assertEquals(8, ((AnimationImplApi30) current.impl).animation.getTypeMask());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // Below API 30 the base implementation is picked, and it keeps the 300 ms duration
            // itself.
            AnimationImpl old = new AnimationCompat(8, null, 300).impl;
            assertEquals(AnimationImplBase.class, old.getClass());
            assertEquals(300, old.durationMillis);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void wrappedVectorStateMakesCompatDrawables() {
        // newDrawable wraps each new platform VectorDrawable in a CompatVectorDrawable.
        Drawable d = new WrappedVectorConstantState(new VectorDrawable().getConstantState()).newDrawable();
        assertTrue(((CompatVectorDrawable) d).vectorDrawable instanceof VectorDrawable);
        try {
            // A constant state whose drawable is not a VectorDrawable fails with
            // ClassCastException when a drawable is made.
            new WrappedVectorConstantState(new ColorDrawable(1).getConstantState()).newDrawable(app.getResources());
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void typefacesReachTheirTargets() {
        TextView text = new TextView(app);
        // Running the runnable sets the typeface on the target's TextView.
        new TypefaceRunnable(new TypefaceTarget(text), Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, text.getTypeface());

        ReflectTypefaceCreator creator = new ReflectTypefaceCreator();
        // The creator finds createFromFamiliesWithDefault by reflection and can call it on a
        // freshly built font family object.
        assertEquals("createFromFamiliesWithDefault", creator.createMethod.getName());
        assertNotNull(creator.createTypeface(ReflectionHelpers.callConstructor(creator.fontFamilyClass)));
    }

    @Test
    public void focusNodeProviderUnwrapsTheFocusedNode() {
        FrameLayout host = new FrameLayout(app);
        EditText edit = new EditText(app);
        host.addView(edit);
        FocusNodeProvider provider = new FocusNodeProvider(new AccessibilityNodeProviderWrapper(host));
        // Until the EditText takes focus there is no input-focus node; once it has focus the
        // provider returns one.
        assertNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        edit.requestFocus();
        assertNotNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
    }

    @Test
    public void textDirectionComesFromTheTextView() {
        TextView text = new TextView(app);
        text.setTextDirection(View.TEXT_DIRECTION_RTL);
        StaticLayout.Builder builder = StaticLayout.Builder.obtain("abc", 0, 3, new TextPaint(), 100);
        new TextDirectionBuilderImpl().configureLayoutBuilder(builder, text);
        // The builder's private mTextDir field shows the direction was taken from the TextView's
        // RTL setting.
        assertEquals(android.text.TextDirectionHeuristics.RTL, ReflectionHelpers.getField(builder, "mTextDir"));
    }
}
