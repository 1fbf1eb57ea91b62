/*
 * Sends page render requests to a render root using pooled request objects, and caches decoded
 * images by index. Each request method fills a request with a type code, an index and a payload.
 * Requests are dropped silently while the renderer or the root is unset. requestImage sends a
 * cached image straight away and otherwise asks the subclass to decode it. The decoded result
 * arrives through onImageReady, is cached when allowed, and is then sent on.
 */
package unnamed;

import com.hippo.glview.view.GLRootView;
import com.hippo.image.Image;

public abstract class ImageLoader
{
	public final ObjectPool     pool  = new ObjectPool(5);
	public final ImageLruCache  cache = new ImageLruCache();
	public volatile RenderRoot  rootView;
	public volatile PageAdapter renderer;
	public          boolean     started = false;

	public final void enqueueRequest(int type, int index, float value, ImageHolder holder, String text)
	{
		PageAdapter renderer = this.renderer;
		if (renderer == null)
		{
			return;
		}
		RenderRoot rootView = this.rootView;
		if (rootView == null)
		{
			return;
		}
		// Reuse a pooled request when one is available.
		RenderRequest request = (RenderRequest)pool.acquire();
		// An empty pool gives null, so a new request bound to the current renderer and the pool is
		// built.
		if (request == null)
		{
			request = new RenderRequest(renderer, pool);
		}
		request.type = type;
		request.index = index;
		request.value = value;
		request.holder = holder;
		request.text = text;
		((GLRootView)rootView).m(request);
	}

	public void requestTerminate()
	{
		enqueueRequest(0, -1, 0.0f, null, null);
	}

	public void requestStringValue(int posn, String string)
	{
		enqueueRequest(4, posn, 0.0f, null, string);
	}

	public void requestFloatValue(int posn, float v)
	{
		enqueueRequest(2, posn, v, null, null);
	}

	public void onImageReady(int index, Image img)
	{
		ImageHolder holder = new ImageHolder(img);
		// Images of format 3, or that the holder marks as not cacheable, skip the cache but are
		// still delivered.
		if (img.getFormat() != 3 && holder.isCacheable())
		{
			cache.put(index, holder);
		}
		enqueueRequest(3, index, 0.0f, holder, null);
	}

	public void requestIntValue(int posn)
	{
		enqueueRequest(1, posn, 0.0f, null, null);
	}

	public abstract void decodeImage(int posn);

	public abstract void onCancel(int posn);

	public abstract void cancelDecode(int posn);

	public final void requestImage(int position)
	{
		ImageHolder holder = (ImageHolder)cache.get(position);
		if (holder != null)
		{
			enqueueRequest(3, position, 0.0f, holder, null);
		}
		else
		{
			decodeImage(position);
		}
	}

	public void clearCache()
	{
		MainThread.assertMainThread();
		cache.evictAll();
	}

	public abstract int getSize();

	public abstract String getName();

	public void start()
	{
		MainThread.assertMainThread();
		// start may run only once per loader, and only on the main thread.
		if (started)
		{
			throw new IllegalStateException("Can't start it twice");
		}
		started = true;
	}
}
