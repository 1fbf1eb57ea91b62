/*
 * Stores the named attribute's location in the given GL program as value, then checks for GL
 * errors.
 */
package unnamed;

import android.opengl.GLES20;

public class AttributeLocation extends NamedValue {
   public AttributeLocation(String name) {
      super(name);
   }

   @Override
   public void onValueChanged(int program) {
      value = GLES20.glGetAttribLocation(program, name);
      GlUtil.checkGlError();
   }
}
