package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A {@link View.OnTouchListener} which makes the given {@link View} forward all the
 * {@link MotionEvent}s it receives to the given {@link ListPopup} once the latter is shown.
 */
public abstract class PopupForwardingListener
		implements
		View.OnTouchListener,
		View.OnAttachStateChangeListener
{
	/**
	 * The {@link View} whose touch events should be intercepted.
	 */
	public final View    srcView;
	public final float   touchSlop;
	public final int     tapTimeout;
	public final int     longPressTimeout;
	public final int[]   screenLocation  = new int[2];
	/**
	 * Runnable posted after the long press timeout.
	 */
	public       Runnable pendingLongPress;
	/**
	 * Runnable posted after the tap timeout.
	 */
	public       Runnable pendingPress;
	/**
	 * Whether {@link MotionEvent}s are being forwarded to the popup.
	 */
	public boolean forwarding;
	/**
	 * Remembers the pointerId during the initial touch, so we can ignore all other pointers.
	 */
	public int     activePointerId;

	public PopupForwardingListener(final View srcView)
	{
		(this.srcView = srcView).setLongClickable(true);
		srcView.addOnAttachStateChangeListener(this);
		this.touchSlop = ViewConfiguration.get(srcView.getContext()).getScaledTouchSlop();
		this.tapTimeout = ViewConfiguration.getTapTimeout();
		// The long press fires halfway between the tap timeout and the system long-press timeout.
		// For example, 100 ms and 500 ms give 300 ms.
		this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
	}

	public final void cancelPendingCallbacks()
	{
		if (this.pendingLongPress != null)
		{
			this.srcView.removeCallbacks(this.pendingLongPress);
		}
		if (this.pendingPress != null)
		{
			this.srcView.removeCallbacks(this.pendingPress);
		}
	}

	public abstract ListPopup getPopup();

	public boolean dismissPopup()
	{
		final ListPopup popup = this.getPopup();
		if (popup != null && popup.isShowing())
		{
			popup.dismiss();
		}
		// Always returns true, so an event that is not forwarded ends forwarding.
		return true;
	}

	public abstract boolean onForwardingStarted();

	@Override
	public boolean onTouch(final View view, final MotionEvent event)
	{
		// We get the value of this.forwarding before modifying it below.
		final boolean wasForwarding = this.forwarding;
		boolean forwarding;
		if (wasForwarding)
		{
			// We're already forwarding, so just try to forward the rest of the event stream.
			final View srcView = this.srcView;
			final ListPopup popup = this.getPopup();
			boolean forwarded = false;
			if (popup != null && popup.isShowing())
			{
				final DropDownList dropDownList = (DropDownList)popup.getListView();
				if (dropDownList != null && dropDownList.isShown())
				{
					// The event is copied and moved from source-view coordinates into list
					// coordinates through both screen positions. The copy is recycled and the
					// original is untouched.
					final MotionEvent dstEvent = MotionEvent.obtainNoHistory(event);
					final int[] screenLocation = this.screenLocation;
					srcView.getLocationOnScreen(screenLocation);
					dstEvent.offsetLocation(screenLocation[0], screenLocation[1]);
					dropDownList.getLocationOnScreen(screenLocation);
					dstEvent.offsetLocation(-screenLocation[0], -screenLocation[1]);
					final boolean handled = dropDownList.forwardTouchEvent(dstEvent, this.activePointerId);
					dstEvent.recycle();
					final int actionMasked = event.getActionMasked();
					// Forwarding ends after up or cancel, even when the list took the event.
					forwarded = handled && actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL;
				}
			}
			forwarding = forwarded || !this.dismissPopup();
		}
		else
		{
			final View srcView = this.srcView;
			boolean startForwarding = false;
			if (srcView.isEnabled())
			{
				final int actionMasked = event.getActionMasked();
				if (actionMasked == MotionEvent.ACTION_DOWN)
				{
					// Only the first pointer down is tracked, and other pointers are ignored.
					this.activePointerId = event.getPointerId(0);
					if (this.pendingPress == null)
					{
						// Both runnables are created once and reposted on every down.
						this.pendingPress = new TapPressRunnable(this, 0);
					}
					srcView.postDelayed(this.pendingPress, this.tapTimeout);
					if (this.pendingLongPress == null)
					{
						this.pendingLongPress = new LongPressRunnable(this, 2);
					}
					srcView.postDelayed(this.pendingLongPress, this.longPressTimeout);
				}
				else if (actionMasked == MotionEvent.ACTION_UP)
				{
					this.cancelPendingCallbacks();
				}
				else if (actionMasked == MotionEvent.ACTION_MOVE)
				{
					final int pointerIndex = event.findPointerIndex(this.activePointerId);
					// A negative index means the tracked pointer is absent from this event.
					if (pointerIndex >= 0)
					{
						final float x = event.getX(pointerIndex);
						final float y = event.getY(pointerIndex);
						final float touchSlop = this.touchSlop;
						final float negativeSlop = -touchSlop;
						// Start forwarding once the pointer leaves the view bounds plus the touch slop.
						if (!(x >= negativeSlop && y >= negativeSlop && x < srcView.getRight() - srcView.getLeft() + touchSlop && y < srcView.getBottom() - srcView.getTop() + touchSlop))
						{
							this.cancelPendingCallbacks();
							// Stops ancestors from intercepting, so the rest of the gesture keeps
							// reaching this listener.
							srcView.getParent().requestDisallowInterceptTouchEvent(true);
							startForwarding = true;
						}
					}
				}
				else if (actionMasked == MotionEvent.ACTION_CANCEL)
				{
					this.cancelPendingCallbacks();
				}
			}
			// Starts only if the subclass agrees through onForwardingStarted.
			forwarding = startForwarding && this.onForwardingStarted();
			if (forwarding)
			{
				// Make sure we cancel any ongoing source event stream.
				final long uptimeMillis = SystemClock.uptimeMillis();
				// The synthetic cancel clears the source view's own pressed and long-press
				// handling.
				final MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
				this.srcView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}
		}
		this.forwarding = forwarding;
		// true if forwarding is continuing, or the touch event needs to be consumed.
		return forwarding || wasForwarding;
	}

	@Override
	public void onViewAttachedToWindow(final View view)
	{
	}

	@Override
	public void onViewDetachedFromWindow(final View view)
	{
		// On detach, the forwarding flag and the tracked pointer are reset, so the next gesture
		// starts fresh.
		this.forwarding = false;
		this.activePointerId = -1;
		if (this.pendingPress != null)
		{
			this.srcView.removeCallbacks(this.pendingPress);
		}
	}
}
