/*
 * Runnable whose mode picks one action on target: flush a TaskHost's queue, show the soft keyboard
 * for a View, update an UpdateTarget once, run a TiledImageDrawable's decode and animation loop,
 * or require a ValueHolder's value to be non-null. For mode 3, the drawable's imageSource monitor
 * guards isComputing. The atomic flags finished, pendingRelease, running and startRequested
 * coordinate this task with other threads. run first calls runAnimationLoop, which decodes under
 * the TILE_DECODER permit and then advances frames until something stops it. After that, run
 * releases the image source if a release is pending.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class DispatchTask implements Runnable
{
	public int mode;
	public Object target;
	
	/**
	 * mode selects the branch in run, and target must have the type that branch casts it to.
	 */
	public DispatchTask(Object target, int mode)
	{
		this.mode = mode;
		this.target = target;
	}
	
	public DispatchTask(TiledImageDrawable drawable, Checks logger)
	{
		this.mode = 3;
		this.mode = 3;
		this.target = drawable;
	}
	
	@Override
	public void run()
	{
    switch(mode)
    {
        case 0:
        {
          ((TaskHost)target).manager.getQueue().flush();
          break;
        }
        
        case 1:
        {
          ((InputMethodManager) ((View)target).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((View)target, InputMethodManager.SHOW_IMPLICIT);
          break;
        }
        
        case 2:
        {
          UpdateTarget updateTarget = (UpdateTarget) target;
					// Clearing target after the update makes any later run in mode 2 skip the
					// update.
					if (null != updateTarget)
					{
						UpdateTarget.update(updateTarget, 0);
						target = null;
					}
          break;
        }
        
        case 3:
        {
    			// The release loop below does work only if pendingRelease was set while or after
    			// the animation loop ran.
    			runAnimationLoop();

    			// Repeats while a release is pending. Each pass stops early if the source is
    			// finished or recycled, or another pass holds isComputing.
    			while(((TiledImageDrawable)target).pendingRelease.get())
    			{
    				synchronized(((TiledImageDrawable)target).imageSource)
    				{
    					if( (((TiledImageDrawable)target).finished.get() || ((TiledImageDrawable)target).imageSource.isRecycled()) )
    						return;
    		
    					// Another pass already holds isComputing; returning keeps the release from
    					// overlapping a frame.
    					if( ((TiledImageDrawable)target).isComputing ) 
    						return;
    		
    					((TiledImageDrawable)target).isComputing = true;
    				}
    				
    				// Checking finished keeps the image source from being released twice.
    				if(!((TiledImageDrawable)target).finished.get())
    				{
    					((TiledImageDrawable)target).imageSource.release();
    					((TiledImageDrawable)target).finished.lazySet(true);
    				}
    
    				synchronized(((TiledImageDrawable)target).imageSource) 
    				{
    					((TiledImageDrawable)target).isComputing = false;
    				}
    			}
    			break;
        }
        
        default:
        {
          // Throws NullPointerException when the holder's value is null.
          Objects.requireNonNull(((ValueHolder)target).value);
          break;
        }
    }
	}
	
	public void runAnimationLoop()
	{
		// Start time for measuring how long each frame actually took.
		long lastFrameNanos = System.nanoTime();

		synchronized (((TiledImageDrawable)target).imageSource) 
		{
			// Returns without work if the source is finished or recycled, already computing, or
			// has a release pending.
			if( ((TiledImageDrawable)target).finished.get() 
					|| ((TiledImageDrawable)target).imageSource.isRecycled() 
					|| ((TiledImageDrawable)target).isComputing 
					|| ((TiledImageDrawable)target).pendingRelease.get() ) 
			{
				((TiledImageDrawable)target).pendingTask = null;
				return;
			}

			((TiledImageDrawable)target).isComputing = true;
		}

		// -1 marks that no frame has slept yet, so the first frame sleeps for its full delay.
		long sleepTime = -1;
		if( !((TiledImageDrawable)target).imageSource.isDone() )
		{
			try
			{
				// complete runs between acquire and release of TILE_DECODER. An interrupt
				// skips both and stays set.
				TiledImageDrawable.TILE_DECODER.acquire();

				// A release requested while waiting for the permit skips decoding.
				if( !((TiledImageDrawable)target).pendingRelease.get() ) 
					((TiledImageDrawable)target).imageSource.complete();

				TiledImageDrawable.TILE_DECODER.release();
			}
			catch(InterruptedException ignored)
			{
				Thread.currentThread().interrupt();
			}
		}

		// A frame count of one or less ends the task after decoding, because there is nothing to
		// animate.
		int frameCount = ((TiledImageDrawable)target).imageSource.image.getFrameCount();
		synchronized( ((TiledImageDrawable)target).imageSource) 
		{
			((TiledImageDrawable)target).isComputing = false;
			if (((TiledImageDrawable)target).pendingRelease.get() || frameCount <= 1) 
			{
				((TiledImageDrawable)target).pendingTask = null;
				return;
			}
		}

		// running is set only if a start was requested; otherwise the first check in the loop
		// finds running false and returns.
		if( ((TiledImageDrawable)target).startRequested.get() )
			((TiledImageDrawable)target).running.lazySet(true);

		while(true) 
		{
			synchronized ( ((TiledImageDrawable)target).imageSource) 
			{
				// Every exit clears pendingTask, so a new task can be posted for the drawable
				// later.
				if ( ((TiledImageDrawable)target).finished.get() || ((TiledImageDrawable)target).imageSource.isRecycled() || ((TiledImageDrawable)target).isComputing || ((TiledImageDrawable)target).pendingRelease.get() || !((TiledImageDrawable)target).running.get())
				{

					((TiledImageDrawable)target).pendingTask = null;
					return;
				}

				((TiledImageDrawable)target).isComputing = true;
			}

			((TiledImageDrawable)target).imageSource.image.advance();

			long frameDelay = ((TiledImageDrawable)target).imageSource.image.getDelay();
			// Example: with a 100 ms delay, a previous sleep of 100 ms and 130 ms elapsed since
			// the last frame, sleepTime becomes 100 - (130 - 100) = 70 ms.
			long nowNanos = System.nanoTime();

			// Subtract the time spent since the previous frame beyond its expected delay
			sleepTime = sleepTime != -1 ? frameDelay - (((nowNanos - lastFrameNanos) / 1000000) - sleepTime) : frameDelay;
			lastFrameNanos = nowNanos;

			((TiledImageDrawable)target).invalidated.lazySet(true);

			// A missing reference, or one whose listener has been cleared, skips the callback.
			WeakReference imageWeakReference = ((TiledImageDrawable)target).callbackRef;
			ImageChangeListener imageChangeListener = null;

			if (imageWeakReference != null) 
				imageChangeListener = (ImageChangeListener) imageWeakReference.get();

			if (imageChangeListener != null) 
				imageChangeListener.onImageChanged(((TiledImageDrawable)target));

			synchronized(((TiledImageDrawable)target).imageSource) 
			{
				((TiledImageDrawable)target).isComputing = false;
			}
			
			// Zero or a negative value means the loop is behind schedule, so the next frame runs
			// at once. An interrupt during the sleep is swallowed and the loop goes on.
			if (sleepTime > 0) 
			{
				try
				{
					Thread.sleep(sleepTime);
				}
				catch(InterruptedException ignored) {}
			}
		}
	}
}
