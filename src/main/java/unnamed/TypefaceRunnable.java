package unnamed;

import android.graphics.Typeface;

/**
 * Hands a stored typeface to its target's applyTypeface when run, so the call can be posted or
 * deferred.
 */
public class TypefaceRunnable implements Runnable {
  public final TypefaceTarget target;
  public final Typeface typeface;

  public TypefaceRunnable(TypefaceTarget target, Typeface typeface) {
    this.target = target;
    this.typeface = typeface;
  }

  @Override public void run() {
      target.applyTypeface(typeface);
  }

}
