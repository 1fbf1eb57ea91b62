// Stands in for material's MaterialButton: a plain button.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

/**
 * Extends Button here, while the library's MaterialButton extends AppCompatButton.
 */
public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }
}
