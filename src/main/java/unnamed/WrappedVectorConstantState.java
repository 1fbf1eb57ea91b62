/*
 * Drawable constant state that passes theme and configuration queries to a wrapped state. Each
 * VectorDrawable it produces is wrapped in a new CompatVectorDrawable, so drawables rebuilt from
 * this state keep the wrapper type.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public class WrappedVectorConstantState extends Drawable.ConstantState {

    public final Drawable.ConstantState wrapped;

    public WrappedVectorConstantState(Drawable.ConstantState wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean canApplyTheme() {
        return wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable newDrawable() {
        VectorDrawableWrapper wrapper = new CompatVectorDrawable();
        // The wrapped state must produce a VectorDrawable, or this cast throws ClassCastException.
        wrapper.vectorDrawable = (VectorDrawable) wrapped.newDrawable();
        return wrapper;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        VectorDrawableWrapper wrapper = new CompatVectorDrawable();
        // The resources, and in the next overload the theme, are passed unchanged to the wrapped
        // state.
        wrapper.vectorDrawable = (VectorDrawable) wrapped.newDrawable(res);
        return wrapper;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        VectorDrawableWrapper wrapper = new CompatVectorDrawable();
        wrapper.vectorDrawable = (VectorDrawable) wrapped.newDrawable(res, theme);
        return wrapper;
    }
}
