/*
 * Adds emoji handling to an EditText. A text watcher processes each edit, a shared editable
 * factory is installed, and key listeners and input connections are given emoji wrappers. The two
 * wrapping methods return an input that is already wrapped unchanged, so calling them again does
 * not nest wrappers. setDefaultEnabled switches the watcher on or off. It first detaches the
 * watcher's pending init callback from the registry, and it reprocesses the current text when the
 * watcher is turned on.
 */
package unnamed;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.Objects;

public class EditTextEmojiDelegate extends EditTextHelperBase
{
	public final EditText editText;
	public final EmojiTextChangeWatcher watcher;

	public EditTextEmojiDelegate(EditText editText, boolean buttonEnabled)
	{
		this.editText = editText;
		this.watcher = new EmojiTextChangeWatcher(editText, buttonEnabled);
		editText.addTextChangedListener(this.watcher);

		// Double-checked locking means every delegate shares one factory, and that factory is
		// created at most once.
		if (EmojiAwareEditableFactory.INSTANCE == null)
		{
			synchronized (EmojiAwareEditableFactory.LOCK)
			{
				if (EmojiAwareEditableFactory.INSTANCE == null)
				{
					EmojiAwareEditableFactory.INSTANCE = new EmojiAwareEditableFactory();
				}
			}
		}
		editText.setEditableFactory(EmojiAwareEditableFactory.INSTANCE);
	}

	@Override
	public KeyListener filterKeyListener(KeyListener keyListener)
	{
		// An already-wrapped listener is passed through so repeated calls don't stack wrappers,
		// and a null listener stays null.
		if (keyListener instanceof EmojiKeyListenerWrapper)
		{
			return keyListener;
		}
		if (keyListener == null)
		{
			return null;
		}
		return new EmojiKeyListenerWrapper(keyListener);
	}

	@Override
	public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo)
	{
		if (inputConnection instanceof EmojiInputConnectionWrapper)
		{
			return inputConnection;
		}
		return new EmojiInputConnectionWrapper(this.editText, inputConnection, editorInfo);
	}

	@Override
	public void setDefaultEnabled(boolean enabled)
	{
		EmojiTextChangeWatcher watcher = this.watcher;
		// Nothing happens when the requested state matches the current one.
		if (watcher.enabled != enabled)
		{
			// Unregister the pending init callback before switching state.
			if (watcher.initCallback != null)
			{
				EmojiRegistry registry = EmojiRegistry.getInstance();
				EmojiInitCallback callback = watcher.initCallback;
				Objects.requireNonNull(registry);
				Checks.checkNotNull(callback, "initCallback cannot be null");
				// The callback is removed under the registry's write lock.
				registry.lock.writeLock().lock();
				try
				{
					registry.initCallbacks.remove(callback);
				}
				finally
				{
					registry.lock.writeLock().unlock();
				}
			}
			watcher.enabled = enabled;
			if (enabled)
			{
				// Turning the watcher on reprocesses the existing text using the registry's
				// current load state.
				EmojiTextChangeWatcher.processText(watcher.editText, EmojiRegistry.getInstance().getLoadState());
			}
		}
	}
}
