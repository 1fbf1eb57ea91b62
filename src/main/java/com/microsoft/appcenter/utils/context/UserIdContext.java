/*
 * Holds two untyped fields, primary and secondary, whose contents depend on the int kind chosen by
 * the constructor; each method casts them to the types its role expects. The roles include a
 * lock-guarded map of weak references, an EGL config chooser for a GLRootView, a
 * one-stream-at-a-time pipe over a StorageFile, an HTML visitor that either serializes or collects
 * text, back-press dispatch, font result posting, saved-state restore and save, view-model lookup,
 * download thumbnails, and a user id with change listeners. A method only works on an instance
 * built by the constructor that fills the fields it reads. getInstance shares one kind-0 instance,
 * whose concurrent set in secondary holds the listeners that setUserId notifies.
 */
package com.microsoft.appcenter.utils.context;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.opengl.EGL14;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import com.hippo.ehviewer.dao.DownloadInfo;
import com.hippo.glview.view.GLRootView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import unnamed.BackCallback;
import unnamed.Cancellable;
import unnamed.CancellableFuture;
import unnamed.CardLayout;
import unnamed.ChooserToken;
import unnamed.CipherHost;
import unnamed.ConfigChooser;
import unnamed.DownloadPaths;
import unnamed.EntryIterator;
import unnamed.FadeAnimatorListener;
import unnamed.FadeListener;
import unnamed.FontCallback;
import unnamed.FontFailedRunnable;
import unnamed.FontLoadedRunnable;
import unnamed.FontResult;
import unnamed.FutureOwner;
import unnamed.GuidePrefs;
import unnamed.SynchronizedMultiValueMap;
import unnamed.HtmlElement;
import unnamed.HtmlNode;
import unnamed.HtmlNodeVisitor;
import unnamed.HtmlOutputSettings;
import unnamed.HtmlSerializationException;
import unnamed.HtmlTag;
import unnamed.HtmlTextNode;
import unnamed.IntSparseArray;
import unnamed.KeyedItem;
import unnamed.KeyedModelFactory;
import unnamed.LogHelper;
import unnamed.ModelFactory;
import unnamed.ModelHost;
import unnamed.ModelStore;
import unnamed.ModelStoreOwner;
import unnamed.OwnerLifecycle;
import unnamed.PreferenceClickHandler;
import unnamed.RequeryModelFactory;
import unnamed.SavedStateOwner;
import unnamed.SavedStateStore;
import unnamed.SearchUtils;
import unnamed.SourceHandle;
import unnamed.SourceParams;
import unnamed.StateListener;
import unnamed.StateProvider;
import unnamed.StorageFile;
import unnamed.StoredModel;
import unnamed.StreamPipe;
import unnamed.TextJoiner;
import unnamed.UserIdListener;
import unnamed.WeakCache;

public class UserIdContext implements WeakCache, Cancellable, StreamPipe, ConfigChooser, HtmlNodeVisitor, PreferenceClickHandler, StateListener {
  /**
   * Takes four arguments: the expected prefix and separator, then the found prefix and separator,
   * so "x:bob" produces "userId prefix must be 'c:', 'x:' is not supported."
   */
  private static final String ERROR_USER_ID_PREFIX = "userId prefix must be '%s%s', '%s%s' is not supported.";
  private static final String ERROR_USER_ID_EMPTY = "userId must not be empty.";
  private static final String PREFIX_SEPARATOR = ":";
  /**
   * Currently, only customized userId is supported.
   */
  private static final String CUSTOMIZED_PREFIX = "c";

  /**
   * Created lazily by getInstance with kind 0, which takes the default constructor branch and so
   * gets a concurrent listener set.
   */
  public static UserIdContext sSharedUserIdContext;

  /**
   * Selects which of its roles this instance plays.
   */
  public int kind;
  /**
   * What primary and secondary hold depends on kind; the constructors below are the only places
   * that pair a kind with field types.
   */
  public Object secondary;
  public Object primary;

  /**
   * Kind 11 gets a 0-to-1 animator, 25 a map plus a lock for the weak-reference methods, 14 a
   * sparse array plus grouped map for removeById, 13 nothing, and every other kind, including 0, a
   * concurrent set in secondary.
   */
  public UserIdContext(int kind) {
    this.kind = kind;
    switch (kind) {
      case 11:
        // Same as UserIdContext(false): an animator running from 0 to 1.
        primary = ValueAnimator.ofFloat(0.0F, 1.0F);
        break;
      case 25:
        primary = new HashMap<>();
        // lock and unlock act on this ReentrantLock, so putWeak, get, clear and the removals
        // serialize their access to the HashMap in primary.
        secondary = new ReentrantLock();
        break;
      case 13:
        break;
      case 14:
        primary = new IntSparseArray();
        secondary = new SynchronizedMultiValueMap(new HashMap<>(), false);
        break;
      default:
        // A set backed by ConcurrentHashMap can be iterated in setUserId while other threads add
        // or remove listeners without a ConcurrentModificationException.
        secondary = Collections.newSetFromMap(new ConcurrentHashMap<>());
    }
  }

  /**
   * Returns false and logs an error for an empty id, for a prefix other than "c" before the first
   * colon, or for nothing after the colon. For example "bob" and "c:bob" pass, while "x:bob" and
   * "c:" fail.
   */
  public static boolean checkUserIdValid(String userId) {
    if (userId.isEmpty()) {
      LogHelper.error("AppCenter", ERROR_USER_ID_EMPTY);
      return false;
    }
    // indexOf finds the first colon, so "c:a:b" has prefix "c" and is accepted.
    int separatorIndex = userId.indexOf(PREFIX_SEPARATOR);
    if (separatorIndex >= 0) {
      String prefix = userId.substring(0, separatorIndex);
      if (!prefix.equals(CUSTOMIZED_PREFIX)) {
        LogHelper.error("AppCenter",
            String.format(ERROR_USER_ID_PREFIX, CUSTOMIZED_PREFIX, PREFIX_SEPARATOR, prefix, PREFIX_SEPARATOR));
        return false;
      }
      // A colon in the last position leaves an empty id after the prefix, so "c:" is reported with
      // the empty-id message.
      if (separatorIndex == userId.length() - 1) {
        LogHelper.error("AppCenter", ERROR_USER_ID_EMPTY);
        return false;
      }
    }
    return true;
  }

  /**
   * The method is static synchronized, so concurrent first calls still create exactly one shared
   * instance.
   */
  public synchronized static UserIdContext getInstance() {
    if (sSharedUserIdContext == null) {
      sSharedUserIdContext = new UserIdContext(0);
    }
    return sSharedUserIdContext;
  }

  @Override
  public void putWeak(Object key, Object value) {
    // The value is wrapped in a WeakReference, so the map does not keep it reachable; once
    // collected, get returns null for its key.
    this.lock();
    try {
      ((HashMap) this.primary).put(key, new WeakReference(value));
    } finally {
      this.unlock();
    }
  }

  /**
   * Kind 21 only: forwards to the future held in primary with true as the argument.
   */
  @Override
  public void cancel() {
    ((CancellableFuture) this.primary).cancel(true);
  }

  @Override
  public void clear() {
    this.lock();
    try {
      ((HashMap) this.primary).clear();
    } finally {
      this.unlock();
    }
  }

  @Override
  public void close() {
    // Kind 17 treats secondary as an InputStream and all other kinds as an OutputStream. Clearing
    // secondary is what lets openInput or openOutput be called again, since both refuse while it
    // is non-null. Close errors are ignored.
    switch (this.kind) {
      case 17:
        if (((InputStream) this.secondary) != null) {
          try {
            ((InputStream) this.secondary).close();
          } catch (IOException e) {
            // do nothing
          }
        }
        this.secondary = null;
        break;
      default:
        if (((OutputStream) this.secondary) != null) {
          try {
            ((OutputStream) this.secondary).close();
          } catch (IOException e) {
            // do nothing
          }
        }
        this.secondary = null;
    }
  }

  @Override
  public void removeWeak(Object key) {
    this.lock();
    try {
      ((HashMap) this.primary).remove(key);
    } finally {
      this.unlock();
    }
  }

  /**
   * Calls eglChooseConfig twice: first with a null array to learn the count, then with an array of
   * that size. pickBestConfig chooses among them, and the GLRootView in secondary gets client
   * version 2 if the config can render OpenGL ES 2, otherwise 1. Every failure throws
   * IllegalArgumentException.
   */
  @Override
  public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
    int[] configCount = new int[1];
    // An empty attribute list.
    int[] configSpec = new int[]{EGL10.EGL_NONE};
    if (egl.eglChooseConfig(display, configSpec, null, 0, configCount)) {
      int count = configCount[0];
      if (count <= 0) {
        throw new IllegalArgumentException("No configs match configSpec");
      } else {
        EGLConfig[] configs = new EGLConfig[count];
        if (egl.eglChooseConfig(display, configSpec, configs, count, configCount)) {
          EGLConfig config = this.pickBestConfig(egl, display, configs);
          if (config == null) {
            throw new IllegalArgumentException("No config chosen");
          } else {
            // getConfigAttrib writes into the int[1] in primary, which only the GLRootView
            // constructor (kind 16) supplies.
            int renderableType = this.getConfigAttrib(egl, display, config, EGL10.EGL_RENDERABLE_TYPE, 0);
            if ((renderableType & EGL14.EGL_OPENGL_ES2_BIT) == EGL14.EGL_OPENGL_ES2_BIT) {
              ((GLRootView) this.secondary).eglContextClientVersion = 2;
            } else {
              ((GLRootView) this.secondary).eglContextClientVersion = 1;
            }

            return config;
          }
        } else {
          throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
      }
    } else {
      throw new IllegalArgumentException("eglChooseConfig failed");
    }
  }

  @Override
  public InputStream openInput() throws IOException {
    if (((InputStream) secondary) != null) {
      throw new IllegalStateException("Please close it first");
    } else {
      secondary = ((StorageFile) this.primary).openInputStream();
      return (InputStream) secondary;
    }
  }

  @Override
  public boolean removeIfSame(Object key, Object value) {
    this.lock();
    boolean removed;
    try {
      if (this.get(key) == value && value != null) {
        this.removeWeak(key);
        removed = true;
        return removed;
      }

      removed = false;
    } finally {
      this.unlock();
    }
    return removed;
  }

  @Override
  public Object get(Object key) {
    this.lock();
    Reference reference;
    try {
      reference = (Reference) ((HashMap) primary).get(key);
    } finally {
      unlock();
    }
    return reference != null ? reference.get() : null;
  }

  @Override
  public Object peekWeak(Object key) {
    Reference r = (Reference) ((HashMap) primary).get(key);
    return r != null ? r.get() : null;
  }

  @Override
  public void unlock() {
    ((ReentrantLock) this.secondary).unlock();
  }

  @Override
  public void removeAll(Iterable keys) {
    this.lock();
    try {
      Iterator i = keys.iterator();

      while (i.hasNext()) {
        ((HashMap) this.primary).remove(i.next());
      }
    } finally {
      this.unlock();
    }
  }

  @Override
  public void head(HtmlNode node, int depth) {
    switch (kind) {
      case 26:
        if ((node instanceof HtmlTextNode)) {
          HtmlTextNode textNode = (HtmlTextNode) node;
          HtmlElement.appendNormalisedText(((StringBuilder) primary), textNode);
        } else if ((node instanceof HtmlElement)) {
          HtmlElement element = (HtmlElement) node;
          if (((StringBuilder) primary).length() > 0) {
            HtmlTag tag = element.tag;
            if ((tag.isBlock || tag.name.equals("br")) && !HtmlTextNode.lastCharIsWhitespace(((StringBuilder) this.primary))) {
              ((StringBuilder) this.primary).append(' ');
            }
          }
        }
        break;
      default:
        try {
          node.outerHtmlHead((Appendable) this.primary, depth, (HtmlOutputSettings) this.secondary);
        } catch (IOException e) {
          throw new HtmlSerializationException(e);
        }
    }
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    ((PreferenceGroup) primary).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
    ((androidx.preference.PreferenceGroupAdapter) this.secondary).updatePreferences();
    ((PreferenceGroup) this.primary).getClass();
    return true;
  }

  @Override
  public void lock() {
    ((ReentrantLock) this.secondary).lock();
  }

  @Override
  public void putRaw(Object key, Object value) {
    ((HashMap) this.primary).put(key, new WeakReference(value));
  }

  @Override
  public OutputStream openOutput() throws IOException {
    if (((OutputStream) secondary) != null) {
      throw new IllegalStateException("Please close it first");
    } else {
      secondary = ((StorageFile) this.primary).openOutputStream();
      return (OutputStream) secondary;
    }
  }

  /**
   * Each call made while a FadeListener is in secondary registers one more FadeAnimatorListener on
   * the same animator.
   */
  public ValueAnimator getAnimator() {
    if (((FadeListener) this.secondary) != null) {
      ((ValueAnimator) this.primary).addListener(new FadeAnimatorListener(this));
    }
    return (ValueAnimator) this.primary;
  }

  @Override
  public void tail(HtmlNode node, int depth) {
    switch (this.kind) {
      case 26:
        if ((node instanceof HtmlElement)) {
          HtmlElement element = (HtmlElement) node;
          if (element.tag.isBlock) {
            HtmlNode next = element.nextSibling();
            if (next instanceof HtmlTextNode && !HtmlTextNode.lastCharIsWhitespace(((StringBuilder) this.primary))) {
              ((StringBuilder) this.primary).append(' ');
            }
          }
        }
        break;
      default:
        if (!node.nodeName().equals("#text")) {
          try {
            node.outerHtmlTail((Appendable) this.primary, depth, (HtmlOutputSettings) this.secondary);
          } catch (IOException e) {
            throw new HtmlSerializationException(e);
          }
        }
    }
  }

  /**
   * Scores each config as red+green+blue+alpha+sample buffers+samples minus depth and stencil.
   * RGBA 8888 with depth 16 scores 32-16=16, and RGB 565 with no depth also scores 16. Only a
   * strictly higher score replaces the best, so ties keep the earlier config. When nothing scores
   * above zero, index 0 is returned. The array must be non-empty, which chooseConfig ensures.
   */
  public EGLConfig pickBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
    int bestIndex = 0;
    int bestScore = 0;

    for (int index = 0, count = configs.length; index < count; ++index) {
      EGLConfig config = configs[index];
      // More color and multisample bits score higher, depth and stencil bits lower.
      int score = this.getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0) + this.getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0) + this.getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0) + this.getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0) + this.getConfigAttrib(egl, display, config, EGL10.EGL_SAMPLE_BUFFERS, 0) + this.getConfigAttrib(egl, display, config, EGL10.EGL_SAMPLES, 0) - this.getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0) - this.getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
      if (score > bestScore) {
        bestIndex = index;
        bestScore = score;
      }
    }

    return configs[bestIndex];
  }

  /**
   * Returns this so that calls can be chained after construction.
   */
  public UserIdContext setDuration(long duration) {
    ((ValueAnimator) primary).setDuration(duration);
    return this;
  }

  /**
   * Kind 15: looks up the ".thumb" file in the download's directory only while secondary is still
   * null. If the directory is missing or is not a directory, secondary stays null and the lookup
   * runs again on the next call.
   */
  public void resolveThumb() {
    if (((StorageFile) this.secondary) == null) {
      StorageFile dir = DownloadPaths.getDownloadDir((DownloadInfo) this.primary);
      if (dir != null && dir.isDirectory()) {
        this.secondary = dir.createFile(".thumb");
      }
    }
  }

  public int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
    // The one-element array in primary is reused as the out-parameter, so each value must be read
    // before the next query. If the query fails, defaultValue is returned.
    return egl.eglGetConfigAttrib(display, config, attribute, ((int[]) this.primary)) ? ((int[]) this.primary)[0] : defaultValue;
  }

  /**
   * Wraps the thumbnail in a kind-17 instance, whose openInput and close use an InputStream;
   * returns null when there is no thumbnail.
   */
  public StreamPipe createThumbReader() {
    this.resolveThumb();
    return ((StorageFile) this.secondary) != null ? new UserIdContext((StorageFile) this.secondary, 17) : null;
  }

  /**
   * Looks up the store under "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the canonical
   * name, e.g. "...DefaultKey:com.a.Foo". An existing model of the requested class is reused, and
   * a RequeryModelFactory is told about it. Otherwise the factory creates a model, passing the key
   * when it is a KeyedModelFactory, and stores it.
   */
  public StoredModel getViewModel(Class modelClass) {
    String key = modelClass.getCanonicalName();
    // Class.getCanonicalName returns null for local and anonymous classes, so they have no key.
    if (key == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    } else {
      key = TextJoiner.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", key);
      StoredModel model = (StoredModel) ((ModelStore) this.secondary).map.get(key);
      // isInstance is false for a missing (null) entry as well as for an entry of another class,
      // so both cases create a new model.
      if ((modelClass.isInstance(model))) {
        ModelFactory factory = (ModelFactory) primary;
        if ((factory instanceof RequeryModelFactory)) {
          ((RequeryModelFactory) factory).onRequery(model);
        }
      } else {
        ModelFactory factory = (ModelFactory) primary;
        if ((factory instanceof KeyedModelFactory)) {
          model = ((KeyedModelFactory) factory).create(key, modelClass);
        } else {
          model = factory.create(modelClass);
        }
        StoredModel previous = (StoredModel) ((ModelStore) this.secondary).map.put(key, model);
        // A non-null previous means the key held a model of a different class; it is cleared once
        // it has been replaced.
        if (previous != null) {
          previous.onCleared();
        }
      }

      return model;
    }
  }

  public UserIdContext(SourceHandle handle, SourceParams params) {
    kind = 20;
    primary = handle;
    secondary = params;
  }

  public UserIdContext(StorageFile file, int kind) {
    this.kind = kind;
    switch (kind) {
      case 18:
        primary = file;
        break;
      default:
        primary = file;
    }

  }

  /**
   * Kind 9: performRestore and performSave use the owner in primary and the fresh store in
   * secondary.
   */
  public UserIdContext(SavedStateOwner owner) {
    kind = 9;
    primary = owner;
    secondary = new SavedStateStore();
  }

  public UserIdContext(FontCallback callback, Handler handler) {
    kind = 6;
    primary = callback;
    secondary = handler;
  }

  public UserIdContext(TextView textView) {
    kind = 2;
    primary = textView;
  }

  /**
   * Kind 11: reverse runs the animator from 1 to 0 instead of from 0 to 1.
   */
  public UserIdContext(boolean reverse) {
    kind = 11;
    if (reverse) {
      primary = ValueAnimator.ofFloat(1.0F, 0.0F);
    } else {
      primary = ValueAnimator.ofFloat(0.0F, 1.0F);
    }
  }

  public UserIdContext(ZipFile zipFile, ZipEntry entry) {
    kind = 10;
    primary = zipFile;
    secondary = entry;
  }

  public UserIdContext(CipherHost host, Cipher cipher) {
    kind = 23;
    secondary = host;
    primary = cipher;
  }

  /**
   * Kind 1: onBackPressed uses the callback deque in secondary and the fallback runnable in
   * primary; the fallback may be null.
   */
  public UserIdContext(Runnable fallback) {
    kind = 1;
    secondary = new ArrayDeque();
    primary = fallback;
  }

  public UserIdContext(ModelStoreOwner owner) {
    // Takes the store and factory from the owner and delegates, so the instance ends up as kind 7.
    this(((ModelHost) owner).getModelStore(), ((ModelHost) owner).getModelFactory());
  }

  public UserIdContext(FutureOwner owner, CancellableFuture future) {
    kind = 21;
    secondary = owner;
    primary = future;
  }

  public UserIdContext(ModelStore store, ModelFactory factory) {
    kind = 7;
    primary = factory;
    secondary = store;
  }

  /**
   * Copies the two lists into parallel arrays of the colors' size; positions must have at least
   * that many Float items.
   */
  public UserIdContext(List colors, List positions) {
    kind = 5;
    int size = colors.size();
    primary = new int[size];
    secondary = new float[size];

    for (int i = 0; i < size; ++i) {
      ((int[]) this.primary)[i] = ((Integer) colors.get(i)).intValue();
      ((float[]) this.secondary)[i] = ((Float) positions.get(i)).floatValue();
    }

  }

  /**
   * Two colors get positions 0 and 1; the three-color form below adds a center at 0.5.
   */
  public UserIdContext(int startColor, int endColor) {
    kind = 5;
    primary = new int[]{startColor, endColor};
    secondary = new float[]{0.0F, 1.0F};
  }

  public UserIdContext(int startColor, int centerColor, int endColor) {
    kind = 5;
    primary = new int[]{startColor, centerColor, endColor};
    secondary = new float[]{0.0F, 0.5F, 1.0F};
  }

  public UserIdContext(androidx.preference.PreferenceGroupAdapter adapter, PreferenceGroup group) {
    kind = 8;
    secondary = adapter;
    primary = group;
  }

  public UserIdContext(CardLayout card) {
    kind = 4;
    secondary = card;
  }

  public UserIdContext(String first, String second) {
    kind = 24;
    primary = first;
    secondary = second;
  }

  /**
   * Kind 16: the one-element array is the out-buffer that getConfigAttrib reuses for every
   * attribute query.
   */
  public UserIdContext(GLRootView view) {
    kind = 16;
    secondary = view;
    primary = new int[1];
  }

  public UserIdContext(GLRootView view, ChooserToken token) {
    // The token is ignored; this builds the same instance as the single-argument constructor.
    this(view);
  }

  public UserIdContext(Appendable out, HtmlOutputSettings settings) {
    kind = 27;
    this.primary = out;
    this.secondary = settings;
    // The encoder is prepared here, once, before head or tail writes any output.
    settings.prepareEncoder();
  }

  public UserIdContext(HtmlElement element, StringBuilder builder) {
    kind = 26;
    secondary = element;
    primary = builder;
  }

  public UserIdContext(DownloadInfo info) {
    kind = 15;
    primary = info;
  }

  public boolean getUseCompatPadding() {
    return ((CardLayout) this.secondary).useCompatPadding;
  }

  /**
   * Prefers a classifier stored in secondary. Otherwise it asks the TextView's system
   * TextClassificationManager and falls back to TextClassifier.NO_OP when that service is absent.
   * The kind-2 constructor leaves secondary null, so the system path is used.
   */
  public TextClassifier getTextClassifier() {
    if (((TextClassifier) this.secondary) == null) {
      TextClassificationManager manager = ((TextView) this.primary).getContext().getSystemService(TextClassificationManager.class);
      return manager != null ? manager.getTextClassifier() : TextClassifier.NO_OP;
    } else {
      return ((TextClassifier) this.secondary);
    }
  }

  /**
   * Kind 23: initializes the cipher in primary with the given mode and key.
   */
  public void initCipher(int mode, Key key) throws InvalidKeyException {
    ((Cipher) this.primary).init(mode, key);
  }

  public boolean hasThumb() {
    this.resolveThumb();
    return ((StorageFile) this.secondary) != null;
  }

  public void onBackPressed() {
    // Walks the deque from the most recently added callback, and only the first enabled one
    // handles the press. The fallback runs only when no callback is enabled.
    Iterator iterator = ((ArrayDeque) this.secondary).descendingIterator();

    while (iterator.hasNext()) {
      BackCallback callback = (BackCallback) iterator.next();
      if (callback.enabled) {
        callback.handleBack();
        return;
      }
    }

    if (((Runnable) this.primary) != null) {
      ((Runnable) this.primary).run();
    }

  }

  /**
   * Posting through the Handler makes the callback run on that handler's thread rather than the
   * caller's.
   */
  public void postFailure(int reason) {
    FontCallback callback = (FontCallback) this.primary;
    ((Handler) this.secondary).post(new FontFailedRunnable(this, callback, reason));
  }

  public void deliverResult(FontResult result) {
    // A result code of 0 delivers the typeface; any other code is passed on as the failure reason.
    int resultCode = result.resultCode;
    if (resultCode == 0) {
      this.postTypeface(result.typeface);
    } else {
      this.postFailure(resultCode);
    }

  }

  public void postTypeface(Typeface typeface) {
    FontCallback callback = (FontCallback) this.primary;
    ((Handler) this.secondary).post(new FontLoadedRunnable(this, callback, typeface));
  }

  /**
   * Must run while the owner's lifecycle is still INITIALIZED, and only once per store; later
   * calls throw. The nested bundle stored by performSave under the shared key becomes the restored
   * state, and restored is set only after both observers are registered.
   */
  public void performRestore(Bundle savedState) {
    OwnerLifecycle lifecycle = ((SavedStateOwner) this.primary).getLifecycle();
    if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
      throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    } else {
      lifecycle.addObserver(new Recreator(((SavedStateOwner) this.primary)));
      SavedStateStore store = (SavedStateStore) this.secondary;
      if (store.restored) {
        throw new IllegalStateException("SavedStateRegistry was already restored.");
      } else {
        if (savedState != null) {
          store.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }

        lifecycle.addObserver(new SavedStateRegistry$1(store));
        store.restored = true;
      }
    }
  }

  /**
   * Starts from any restored state not yet consumed and then writes each provider's current bundle
   * under its key; a provider key overrides a restored entry with the same key. The result goes
   * under the key that performRestore reads, so saved state survives a round trip.
   */
  public void performSave(Bundle outBundle) {
    SavedStateStore store = (SavedStateStore) this.secondary;
    Objects.requireNonNull(store);
    Bundle components = new Bundle();
    Bundle restored = store.restoredState;
    if (restored != null) {
      components.putAll(restored);
    }
    EntryIterator iterator = store.providers.entryIterator();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      components.putBundle((String) entry.getKey(), ((StateProvider) entry.getValue()).saveState());
    }

    outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
  }

  /**
   * The compare-and-set runs under this instance's lock, but listeners are called outside it and
   * only when the id changes. TextUtils.equals treats two nulls as equal, so setting "a" twice
   * notifies listeners only the first time.
   */
  public void setUserId(String userId) {
    boolean changed;
    synchronized(this) {
      if (TextUtils.equals((String) this.primary, userId)) {
        changed = false;
      } else {
        this.primary = userId;
        changed = true;
      }
    }

    if (changed) {
      Iterator iterator = ((Set<UserIdListener>) this.secondary).iterator();
      while (iterator.hasNext()) {
        UserIdListener listener = (UserIdListener) iterator.next();
        listener.onNewUserId(userId);
      }
    }
  }

  /**
   * Returns false when there is no thumbnail file or the copy throws IOException; otherwise
   * returns true. The output stream is closed in finally either way, and the input is left open
   * for the caller.
   */
  public boolean saveThumb(InputStream input) {
    this.resolveThumb();
    if (((StorageFile) this.secondary) == null) {
      return false;
    } else {
      OutputStream output = null;

      boolean result;
      try {
        output = ((StorageFile) this.secondary).openOutputStream();
        GuidePrefs.copyStream(input, output);
        return true;
      } catch (IOException e) {
        e.printStackTrace();
        result = false;
      } finally {
        if (output != null) {
          try {
            output.close();
          } catch (IOException e) {
          }
        }

      }

      return result;
    }
  }

  /**
   * Records the shadow bounds and then sets each raw padding to the shadow plus the content
   * padding on that side; for example, shadow left 4 and content left 8 give 12.
   */
  public void setShadowPadding(int left, int top, int right, int bottom) {
    ((CardLayout) this.secondary).shadowBounds.set(left, top, right, bottom);
    CardLayout card = (CardLayout) this.secondary;
    CardLayout.setRawPadding(card, left + card.contentPadding.left, top + card.contentPadding.top,
        right + card.contentPadding.right, bottom + card.contentPadding.bottom);
  }

  /**
   * Binary-searches the sorted keys. On a hit it marks the slot DELETED and sets garbage instead
   * of shifting the arrays. It returns null for an unknown id or one already deleted; otherwise it
   * removes the item from its key's group under the group map's lock and drops the group once it
   * is empty.
   */
  public synchronized KeyedItem removeById(int id) {
    // Drop the item from the sparse array, then from the group of its key.
    IntSparseArray array = (IntSparseArray) this.primary;
    int i = SearchUtils.binarySearch(array.keys, array.size, id);
    Object removed;
    if (i >= 0) {
      Object[] values = array.values;
      removed = values[i];
      if (removed != IntSparseArray.DELETED) {
        values[i] = IntSparseArray.DELETED;
        array.garbage = true;
      } else {
        removed = null;
      }
    } else {
      removed = null;
    }

    KeyedItem item = (KeyedItem) removed;
    if (item != null) {
      SynchronizedMultiValueMap groups = (SynchronizedMultiValueMap) this.secondary;
      String key = item.key;
      synchronized(groups) {
        Collection group = (Collection) groups.map.get(key);
        if (group != null) {
          group.remove(item);
          if (group.isEmpty()) {
            groups.map.remove(key);
          }
        }
      }
    }

    return item;
  }

  /**
   * The three StateListener callbacks do nothing for any kind.
   */
  @Override
  public void onEnter() {}

  @Override
  public void onExit() {}

  @Override
  public void onChanged(int value) {}
}
