/*
 * Forwards drawing, sizing, state, tint, level and hotspot calls to one inner Drawable, so the
 * wrapper can stand in wherever that drawable is used. The wrapper registers itself as the inner
 * drawable's callback, so the inner drawable's invalidate and schedule requests come back through
 * it. They are then re-raised on whatever callback the wrapper itself has. Bounds are kept in the
 * wrapper and pushed to the inner drawable from onBoundsChange.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WrappedDrawable extends Drawable implements Drawable.Callback {
   /**
    * The wrapped drawable; every delegating method assumes it is non-null, and the constructor
    * dereferences it, so a null argument throws NullPointerException.
    */
   public Drawable mDrawable;

   public WrappedDrawable(Drawable drawable) {
      if (mDrawable != null) {
         mDrawable.setCallback(null);
      }

      mDrawable = drawable;
      // Without this registration, the inner drawable's invalidateSelf would not reach
      // invalidateDrawable here, and the wrapper's host would not redraw.
      mDrawable.setCallback(this);
   }

   @Override
   public void draw(Canvas canvas) {
      mDrawable.draw(canvas);
   }

   @Override
   public int getChangingConfigurations() {
      return mDrawable.getChangingConfigurations();
   }

   @Override
   public Drawable getCurrent() {
      return mDrawable.getCurrent();
   }

   @Override
   public int getIntrinsicHeight() {
      return mDrawable.getIntrinsicHeight();
   }

   @Override
   public int getIntrinsicWidth() {
      return mDrawable.getIntrinsicWidth();
   }

   @Override
   public int getMinimumHeight() {
      return mDrawable.getMinimumHeight();
   }

   @Override
   public int getMinimumWidth() {
      return mDrawable.getMinimumWidth();
   }

   @Override
   public int getOpacity() {
      return mDrawable.getOpacity();
   }

   @Override
   public void getOutline(Outline outline) {
      mDrawable.getOutline(outline);
   }

   @Override
   public boolean getPadding(Rect padding) {
      return mDrawable.getPadding(padding);
   }

   @Override
   public int[] getState() {
      return mDrawable.getState();
   }

   @Override
   public Region getTransparentRegion() {
      return mDrawable.getTransparentRegion();
   }

   @Override
   public void invalidateDrawable(Drawable who) {
      // Re-raises the request as the wrapper's own, so its callback sees the wrapper rather than
      // the inner drawable.
      invalidateSelf();
   }

   @Override
   public boolean isAutoMirrored() {
      return mDrawable.isAutoMirrored();
   }

   @Override
   public boolean isStateful() {
      return mDrawable.isStateful();
   }

   @Override
   public void jumpToCurrentState() {
      mDrawable.jumpToCurrentState();
   }

   @Override
   public void onBoundsChange(Rect bounds) {
      // Drawable.setBounds calls onBoundsChange only when the bounds differ, so the inner drawable
      // is updated only on real changes and gets the same rectangle.
      mDrawable.setBounds(bounds);
   }

   @Override
   public boolean onLevelChange(int level) {
      // Returns the inner result, so the wrapper reports a level change only if the inner drawable
      // does.
      return mDrawable.setLevel(level);
   }

   @Override
   public void scheduleDrawable(Drawable who, Runnable what, long when) {
      scheduleSelf(what, when);
   }

   @Override
   public void setAlpha(int alpha) {
      mDrawable.setAlpha(alpha);
   }

   @Override
   public void setAutoMirrored(boolean mirrored) {
      mDrawable.setAutoMirrored(mirrored);
   }

   @Override
   public void setChangingConfigurations(int configs) {
      mDrawable.setChangingConfigurations(configs);
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
      mDrawable.setColorFilter(colorFilter);
   }

   @Override
   public void setDither(boolean dither) {
      mDrawable.setDither(dither);
   }

   @Override
   public void setFilterBitmap(boolean filter) {
      mDrawable.setFilterBitmap(filter);
   }

   @Override
   public void setHotspot(float x, float y) {
      mDrawable.setHotspot(x, y);
   }

   @Override
   public void setHotspotBounds(int left, int top, int right, int bottom) {
      mDrawable.setHotspotBounds(left, top, right, bottom);
   }

   @Override
   public boolean setState(int[] stateSet) {
      return mDrawable.setState(stateSet);
   }

   @Override
   public void setTint(int tintColor) {
      mDrawable.setTint(tintColor);
   }

   @Override
   public void setTintList(ColorStateList tint) {
      mDrawable.setTintList(tint);
   }

   @Override
   public void setTintMode(PorterDuff.Mode tintMode) {
      mDrawable.setTintMode(tintMode);
   }

   /**
    * Both setBounds overrides only call super; the inner drawable receives the bounds through
    * onBoundsChange.
    */
   @Override
   public void setBounds(int left, int top, int right, int bottom) {
      super.setBounds(left, top, right, bottom);
   }

   @Override
   public void setBounds(Rect bounds) {
      super.setBounds(bounds);
   }

   @Override
   public boolean setVisible(boolean visible, boolean restart) {
      // The non-short-circuit | makes both calls run even when the first returns true, so false |
      // true still updates the inner drawable and returns true.
      return super.setVisible(visible, restart) | mDrawable.setVisible(visible, restart);
   }

   @Override
   public void unscheduleDrawable(Drawable who, Runnable what) {
      unscheduleSelf(what);
   }
}
