/*
 * Animatable float property for a drawable's scale. It stores the value divided by 10000 and reads
 * it back multiplied by 10000, so a value of 5000 gives a scale of 0.5.
 */
package unnamed;

public final class ScaledFloatProperty
        extends DirectionalityHolder
{
    public ScaledFloatProperty(String name)
    {
        super(name);
    }

    @Override
    public void setValue(Object object, float value)
    {
        IndicatorDrawable drawable = (IndicatorDrawable) object;
        drawable.scale = value / 10000.0f;
        // The drawable is redrawn so the new scale shows.
        drawable.invalidateSelf();
    }

    @Override
    public float getValue(Object object)
    {
        return ((IndicatorDrawable) object).scale * 10000.0f;
    }
}
