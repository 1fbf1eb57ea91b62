/*
 * Loads a compound button's drawable and tint settings from styled XML attributes, and re-applies
 * a stored tint list and tint mode to the button's current drawable. loadFromAttributes reads the
 * attribute set, records it through ViewAttributeStore, and then sets the button drawable and tint
 * on the view. applyButtonTint works from the public fields instead: buttonTintList and
 * buttonTintMode are applied only when hasButtonTint or hasButtonTintMode is true, so callers must
 * set those flags along with the values.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonTintHelper {
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean mChanged;
    public final CompoundButton view;

    public CompoundButtonTintHelper(CompoundButton view) {
        this.view = view;
    }

    /**
     * Does nothing when the view has no button drawable or when neither tint flag is set.
     */
    public void applyButtonTint() {
        Drawable buttonDrawable = this.view.getButtonDrawable();
        if (buttonDrawable != null) {
            if (this.hasButtonTint || this.hasButtonTintMode) {
                // Mutating first keeps the tint from changing other drawables that share the same
                // constant state.
                Drawable tinted = buttonDrawable.mutate();
                if (this.hasButtonTint) {
                    tinted.setTintList(this.buttonTintList);
                }
                if (this.hasButtonTintMode) {
                    tinted.setTintMode(this.buttonTintMode);
                }
                // A stateful drawable is given the view's current state so its tint list resolves
                // the colour for that state, for example the checked colour.
                if (tinted.isStateful()) {
                    tinted.setState(this.view.getDrawableState());
                }
                // Sets the drawable again so the view holds the mutated, tinted instance.
                this.view.setButtonDrawable(tinted);
            }
        }
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean buttonDrawableLoaded;
        Context context = this.view.getContext();
        int[] attrs = Preconditions.COMPOUND_BUTTON_ATTRS;
        StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, attrs, defStyleAttr, 0);
        // The raw attribute data is recorded before any value is read.
        ViewAttributeStore.saveAttributeData(this.view, this.view.getContext(), attrs, attributeSet, (TypedArray) attributes.typedArray, defStyleAttr, 0);
        try {
            // Index 1 is preferred for the drawable; a zero resource id or a missing resource
            // leaves buttonDrawableLoaded false.
            if (attributes.hasValue(1)) {
                int resourceId = attributes.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        this.view.setButtonDrawable(ReportLog.getDrawable(this.view.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignored) {
                        // Fall back to the other button attribute below
                        buttonDrawableLoaded = false;
                    }
                } else {
                    buttonDrawableLoaded = false;
                }
            } else {
                buttonDrawableLoaded = false;
            }
            // Index 0 is used only when index 1 gave no drawable. A NotFoundException here is not
            // caught; it propagates after the finally block recycles the attributes.
            if (!buttonDrawableLoaded && attributes.hasValue(0)) {
                int fallbackResourceId = attributes.getResourceId(0, 0);
                if (fallbackResourceId != 0) {
                    this.view.setButtonDrawable(ReportLog.getDrawable(this.view.getContext(), fallbackResourceId));
                }
            }
            if (attributes.hasValue(2)) {
                this.view.setButtonTintList(attributes.getColorStateList(2));
            }
            if (attributes.hasValue(3)) {
                // The tint mode is stored as an int, read with -1 as the default and turned into a
                // PorterDuff mode by TintModeParser.
                this.view.setButtonTintMode(TintModeParser.parse(attributes.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally releases the attributes even when loading a drawable throws.
            attributes.recycle();
        }
    }
}
