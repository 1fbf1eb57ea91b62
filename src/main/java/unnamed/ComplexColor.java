/*
 * Holds one of three colour forms; inflate fills in only the colour state list and its default
 * colour.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

/**
 * A colour that is a shader, a colour state list or a plain colour.
 */
public class ComplexColor {

    public final Shader shader;
    public final ColorStateList colors;
    public final int color;

    public ComplexColor(Shader shader, ColorStateList colors, int color) {
        this.shader = shader;
        this.colors = colors;
        this.color = color;
    }

    /** Reads the colour state list resource. */
    public static ComplexColor inflate(Resources res, int id, Resources.Theme theme) {
        // Passing the theme resolves themed attributes; a missing id throws
        // Resources.NotFoundException.
        ColorStateList colors = res.getColorStateList(id, theme);
        // shader stays null, and color is the list's default colour, which is used when no state
        // matches.
        return new ComplexColor(null, colors, colors.getDefaultColor());
    }
}
