/*
 * Gathers unrelated helpers in one stateless class. The companion's static functions parse image
 * lists and profile HTML, read and write optional JSON fields, queue favorite and download work,
 * write crash logs with device details, and run simple assertion checks. The instance methods are
 * default implementations of several interfaces: EGL context creation, a decoder factory, a
 * preference summary, key wrapping and text direction. There are no instance fields, so DEFAULT
 * behaves the same as any newly built object. Favorites go through DaoHolder and GalleryTask,
 * downloads through the download manager and DownloadService intents, and settings through
 * GuidePrefs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.hippo.ehviewer.EhApplication
import com.hippo.ehviewer.dao.DownloadLabel
import com.hippo.ehviewer.download.DownloadService
import com.hippo.ehviewer.ui.MainActivity
import java.io.Closeable
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStream
import java.io.PrintWriter
import java.net.ProtocolException
import java.security.KeyStore
import java.util.Arrays
import java.util.Collections
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

class EhUtils() : DecoderFactory, EglContextFactory, SummaryProvider, KeyWrapper, TextDirectionAlgorithm {

    /**
     * Both secondary constructors ignore their argument and delegate to the no-argument one, so
     * every instance is equivalent.
     */
    constructor(ignored: Any?) : this()

    constructor(ignored: Int) : this()

    companion object {

        // Starts null, and nothing in this class assigns it.
        @JvmField
        var instance: EhUtils? = null

        @JvmField
        val ATTRS = intArrayOf(
            android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019,
            2130969171, 2130969458, 2130969507, 2130969517
        )

        // Shared instance for callers that need one of the implemented interfaces.
        @JvmField
        val DEFAULT = EhUtils()

        @JvmStatic
        @Throws(ParseException::class)
        fun parseImageList(page: String): ArrayList<String> {
            val result = ArrayList<String>()
            // start points just past the marker and end at the first semicolon after the marker,
            // so the slice is the array literal. For example, 'var imagelist = [{"k":"a1"}];'
            // slices to '[{"k":"a1"}]' and gives ["a1"].
            val start = page.indexOf("var imagelist = ") + "var imagelist = ".length
            val end = page.indexOf(";", page.indexOf("var imagelist = "))
            try {
                val json = page.substring(start, end)
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    // Only the "k" string of each element is kept, in array order; an element
                    // without it throws, and the catch below handles that.
                    result.add(item.getString("k"))
                }
            } catch (t: Throwable) {
                Logger.log(t)
                throw ParseException(page)
            }
            return result
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getIntegerOrNull(json: JSONObject, name: String): Int? {
            // has() decides presence, so a key that holds JSON null still reaches getInt, which
            // throws JSONException instead of returning null. getLongOrNull below follows the same
            // rule.
            return if (json.has(name)) json.getInt(name) else null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getLongOrNull(json: JSONObject, name: String): Long? {
            return if (json.has(name)) json.getLong(name) else null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getStringListOrNull(json: JSONObject, name: String): List<String>? {
            // An absent key or a non-array value gives null without throwing, while an empty array
            // gives an empty list, not null.
            val array = json.optJSONArray(name) ?: return null
            val list: MutableList<String> = ArrayList(array.length())
            for (i in 0 until array.length()) {
                list.add(array.getString(i))
            }
            return list
        }

        @JvmStatic
        fun wrapFailure(state: Any?, continuation: Continuation?): Any? {
            // A ThrowableWrapper, such as one built by wrapResult, is replaced by an ErrorResult
            // of its cause; any other value, null included, is returned as is.
            var result = state
            if (result is ThrowableWrapper) {
                result = ErrorResult(result.cause)
            }
            return result
        }

        @JvmStatic
        fun removeFavorite(
            activity: Activity,
            info: GalleryInfo, listener: StageListener
        ) {
            val gid = info.gid
            // The local favorite row is deleted first, under the DaoHolder class lock, and only
            // then is the remote change queued.
            synchronized(DaoHolder::class.java) { DaoHolder.daoSession.localFavoritesDao.deleteByKey(gid) }
            val manager = EhApplication.getTaskExecutor(activity)
            // The task arguments are gid, token, -1 in the slot position and an empty string. The
            // callback is given -2 as its slot, the same value showFavoriteDialog reads as the
            // unset default.
            GalleryTask(
                manager,
                GalleryTask.METHOD_MODIFY_FAVORITES,
                FavoriteCallback(listener, info, null, -2),
                GuidePrefs.defaultExecutor
            ).executeOnExecutor(
                manager.executor,
                *arrayOf<Any>(
                    info.gid,
                    info.token,
                    -1,
                    ""
                )
            )
        }

        @JvmStatic
        fun deleteNoMedia(dir: StorageFile?) {
            if (dir == null) {
                return
            }
            // Only an existing .nomedia entry is deleted; a null dir or an absent file leaves
            // things unchanged.
            val nomedia = dir.findFile(".nomedia")
            if (nomedia != null && nomedia.exists()) {
                nomedia.delete()
            }
        }

        @JvmStatic
        fun dumpLogcat(os: OutputStream): Boolean {
            return try {
                // The -d flag makes logcat dump the current buffer and exit, so the copy reaches
                // end of stream.
                val process = Runtime.getRuntime().exec("logcat -d")
                try {
                    process.inputStream.use { GuidePrefs.copyStream(it, os) }
                } finally {
                    // The process is destroyed whether or not the copy succeeded. Only IOException
                    // maps to false; other exceptions propagate.
                    process.destroy()
                }
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun writeStringArray(stringer: JSONStringer, key: String, value: List<String>?) {
            // A null list writes nothing, not even the key, so readers see the field as absent; an
            // empty list writes the key with [].
            if (value != null) {
                stringer.key(key)
                stringer.array()
                for (aValue in value) {
                    stringer.value(aValue)
                }
                stringer.endArray()
            }
        }

        @JvmStatic
        fun writeCrashLog(context: Context, e: Throwable) {
            // With no crash directory, no log is written.
            val dir = DaoHolder.getDir("crash") ?: return
            // The same timestamp names the file and fills the TIME line, so a file name can be
            // matched to its content.
            val time = RelativeTimeFormatter.formatFileTimestamp(System.currentTimeMillis())
            val file = File(dir, "crash-" + time + ".log")
            val writer: FileWriter = try {
                // If the writer cannot be opened, the possibly created file is removed and the
                // method returns without throwing.
                FileWriter(file)
            } catch (t: Exception) {
                file.delete()
                return
            }
            try {
                writer.write("TIME=")
                writer.write(time)
                writer.write("\r\n")
                writer.write("\r\n")
                // Device and runtime sections come before the stack traces. Any Exception raised
                // there, including IOException from the writer, goes to the catch below, which
                // deletes the file.
                writeDeviceInfo(
                    context,
                    writer
                )
                writer.write("======== CrashInfo ========\r\n")
                val printWriter = PrintWriter(writer)
                e.printStackTrace(printWriter)
                // After the top-level trace, each cause in the chain is printed again as its own
                // full trace.
                var t = e.cause
                while (t != null) {
                    t.printStackTrace(printWriter)
                    t = t.cause
                }
                writer.write("\r\n")
                // The flush sits inside the try, so a failed flush also deletes the file; close in
                // finally swallows its own IOException.
                writer.flush()
            } catch (t: Exception) {
                file.delete()
            } finally {
                try {
                    writer.close()
                } catch (ignored: IOException) {
                    // Ignore
                }
            }
        }

        @JvmStatic
        fun downloadGallery(activity: MainActivity, info: GalleryInfo, justStart: Boolean) {
            // Wraps the single gallery in an immutable one-element list so the batch path below
            // handles it.
            val list = Collections.singletonList(info)
            downloadGalleries(activity, list, justStart)
        }

        @JvmStatic
        fun downloadGalleries(activity: MainActivity, list: List<GalleryInfo>, justStart: Boolean) {
            // keepGoing starts as justStart. When it is true, the default-label lookup and the
            // dialog are skipped, and new galleries start with a null label.
            var keepGoing = justStart
            val manager = EhApplication.getDownloadManager(activity)
            val oldGidList = GidList()
            val newGalleries: MutableList<GalleryInfo> = ArrayList()
            // Galleries the manager reports as downloaded are collected by gid and restarted
            // together; all the others go through the label logic below.
            for (i in list.indices) {
                val galleryInfo = list[i]
                if (manager.isDownloaded(galleryInfo.gid)) {
                    oldGidList.add(galleryInfo.gid)
                } else {
                    newGalleries.add(galleryInfo)
                }
            }

            // Start old downloads
            if (oldGidList.size != 0) {
                // A single start_range intent carries every known gid, so any number of existing
                // galleries costs one service start.
                val intent = Intent(activity, DownloadService::class.java)
                intent.setAction("start_range")
                intent.putExtra("gid_list", oldGidList)
                ServiceStarter.start(activity, intent)
            }
            // If every gallery was already known, the tip is shown and the method ends without any
            // label handling.
            if (newGalleries.isEmpty()) {
                activity.showTip(2131755048, 0)
                return
            }

            // Set default label
            var label: String? = null
            val defaultLabel: String?
            if (!keepGoing && GuidePrefs.getBoolean("has_default_download_label", false)) {
                defaultLabel = GuidePrefs.getString("default_download_label", null)
                keepGoing = defaultLabel == null || manager.containsLabel(defaultLabel)
            } else {
                defaultLabel = null
            }

            // No label need to select
            if (!keepGoing && manager.labels.size == 0) {
                keepGoing = true
            } else {
                label = defaultLabel
            }
            if (keepGoing) {
                for (i in newGalleries.indices) {
                    val info = newGalleries[i]
                    // Each new gallery gets its own start intent with the chosen label, which may
                    // be null.
                    val intent = Intent(activity, DownloadService::class.java)
                    intent.setAction("start")
                    intent.putExtra("label", label)
                    intent.putExtra("gallery_info", info)
                    ServiceStarter.start(activity, intent)
                }
                activity.showTip(2131755048, 0)
            } else {
                val labelList = manager.labels
                // Index 0 holds a fixed resource string and label i sits at index i+1, so a pick
                // at index n>0 corresponds to labelList[n-1].
                val labels = arrayOfNulls<String>(labelList.size + 1)
                labels[0] = activity.getString(2131755144)
                for (i in labelList.indices) {
                    labels[i + 1] = (labelList[i] as DownloadLabel).label
                }
                // The pick, and starting the new galleries, is handed to LabelChoiceListener,
                // which receives the same labels array, manager and list.
                val dialog: DialogBuilder = CheckBoxDialogBuilder(
                    activity,
                    labels,
                    LabelChoiceListener(labels, manager, newGalleries, activity),
                    activity.getString(2131755620),
                    false
                )
                dialog.setTitle(2131755166)
                dialog.show()
            }
        }

        @JvmStatic
        fun wrapResult(value: Any?, handler: CancellationHandler?): Any? {
            var state = value
            // A value that ResultUtils reports as holding an exception becomes a ThrowableWrapper.
            // Otherwise the value is wrapped with the handler only when a handler is given, so a
            // plain value with a null handler comes back unchanged.
            val throwable = ResultUtils.exceptionOf(value)
            if (throwable == null) {
                if (handler != null) {
                    state = CompletedWithHandler(value, handler)
                }
            } else {
                state = ThrowableWrapper(throwable, false, 2)
            }
            return state
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun writeOptionalValue(stringer: JSONStringer, key: String, value: Any?) {
            // Follows the same rule as writeStringArray: a null value writes neither key nor
            // value.
            if (value != null) {
                stringer.key(key).value(value)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun writeObjectArray(stringer: JSONStringer, key: String, value: List<ThreadInfo>?) {
            // The object brackets are opened and closed here around each entry, so
            // ThreadInfo.write must add only key/value pairs; a null list writes nothing.
            if (value != null) {
                stringer.key(key)
                stringer.array()
                for (info in value) {
                    stringer.`object`()
                    info.write(stringer)
                    stringer.endObject()
                }
                stringer.endArray()
            }
        }

        @JvmStatic
        fun showFavoriteDialog(
            activity: Activity,
            info: GalleryInfo,
            listener: StageListener,
            addTo: Boolean
        ) {
            // -2 is the fallback when no default is stored; only -1 and 0..9 count as usable
            // defaults below.
            val defaultFavSlot = GuidePrefs.getInt("default_favorite_2", -2)
            val names = arrayOfNulls<String>(11)
            names[0] = activity.getString(2131755399)
            // names gets a fixed entry at index 0 and ten favorite names at 1..10, so slot s maps
            // to names[s+1]. Exactly ten are copied, so getFavoriteNames must return at least ten
            // entries or arraycopy throws.
            System.arraycopy(GuidePrefs.getFavoriteNames(), 0, names, 1, 10)

            // Check auto add to favorite with default favorite slot
            if (!addTo && defaultFavSlot >= -1 && defaultFavSlot <= 9) {
                val newFavoriteName =
                    if (defaultFavSlot >= 0) names[defaultFavSlot + 1] else null
                favoriteGallery(activity, info, defaultFavSlot,
                    FavoriteCallback(listener, info, newFavoriteName, defaultFavSlot))
            } else {
                val dialog: DialogBuilder = CheckBoxDialogBuilder(
                    activity,
                    names,
                    FavoriteChoiceListener(names, activity, info, listener),
                    activity.getString(2131755621),
                    false
                )
                dialog.setTitle(2131755039)
                // The dismiss listener wraps the same stage listener that FavoriteChoiceListener
                // gets.
                dialog.dismissListener = DismissListener(listener)
                dialog.show()
            }
        }

        @JvmStatic
        fun assertEquals(expected: Int, actual: Int) {
            // Builds the message from both values: expected 2 and actual 3 gives 'Should be 2, but
            // it is 3'.
            assertEquals("Should be $expected, but it is $actual", expected, actual)
        }

        // These checks throw AssertException whenever the condition fails, independent of whether
        // JVM assert statements are enabled.
        @JvmStatic
        fun assertEquals(message: String, expected: Int, actual: Int) {
            if (expected != actual) {
                throw AssertException(message)
            }
        }

        @JvmStatic
        fun assertNotNull(message: String, obj: Any?) {
            if (obj == null) {
                throw AssertException(message)
            }
        }

        @JvmStatic
        fun assertTrue(condition: Boolean) {
            if (!condition) {
                throw AssertException("Condition has to be true.")
            }
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        @Throws(IOException::class)
        fun writeDeviceInfo(context: Context, writer: FileWriter) {
            // topActivity is set only inside the topScene lookup below, so it is declared first.
            // It stays "null" when there is no top activity or the lookup throws.
            var topActivity = "null"
            try {
                // A missing package produces a short PackageInfo section instead of aborting.
                // Other exceptions propagate to the caller, which in writeCrashLog deletes the
                // file.
                val packageInfo: PackageInfo? =
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
                if (packageInfo != null) {
                    // versionName can be null and is printed as "null"; versionCode is the
                    // deprecated int field, hence the suppression.
                    val versionName = packageInfo.versionName ?: "null"
                    val versionCode = packageInfo.versionCode.toString()
                    writer.write("======== PackageInfo ========\r\n")
                    writer.write("PackageName=")
                    writer.write(packageInfo.packageName)
                    writer.write("\r\n")
                    writer.write("VersionName=")
                    writer.write(versionName)
                    writer.write("\r\n")
                    writer.write("VersionCode=")
                    writer.write(versionCode)
                    writer.write("\r\n")
                    val signature = SignatureUtils.getSignature(context, packageInfo.packageName)
                    writer.write("Signature=")
                    writer.write(signature ?: "null")
                    writer.write("\r\n")
                    writer.write("\r\n")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                writer.write("======== PackageInfo ========\r\n")
                writer.write("Can't get package information\r\n")
                writer.write("\r\n")
            }
            // Any Throwable while finding the top activity or scene, including the cast of
            // applicationContext, yields "null" rather than breaking the log.
            val topScene: String = try {
                val activity = (context.applicationContext as EhApplication).getTopActivity()
                if (activity == null) {
                    "null"
                } else {
                    topActivity = activity.javaClass.name
                    // A scene is reported only for activities that implement SceneHost; other
                    // activities still get their class name as TopActivity.
                    if (activity is SceneHost) {
                        activity.getTopSceneClass()?.name ?: "null"
                    } else {
                        "null"
                    }
                }
            } catch (t: Throwable) {
                "null"
            }
            // Each section starts with a '========' header, uses CRLF line ends and ends with a
            // blank line, the same layout writeCrashLog uses.
            writer.write("======== Runtime ========\r\n")
            writer.write("TopActivity=")
            writer.write(topActivity)
            writer.write("\r\n")
            writer.write("TopScene=")
            writer.write(topScene)
            writer.write("\r\n")
            writer.write("\r\n")
            writer.write("======== DeviceInfo ========\r\n")
            writer.write("BOARD=")
            writer.write(Build.BOARD)
            writer.write("\r\n")
            writer.write("BOOTLOADER=")
            writer.write(Build.BOOTLOADER)
            writer.write("\r\n")
            writer.write("SUPPORTED_ABIS=")
            writer.write(Arrays.toString(Build.SUPPORTED_ABIS))
            writer.write("\r\n")
            writer.write("DEVICE=")
            writer.write(Build.DEVICE)
            writer.write("\r\n")
            writer.write("DISPLAY=")
            writer.write(Build.DISPLAY)
            writer.write("\r\n")
            writer.write("FINGERPRINT=")
            writer.write(Build.FINGERPRINT)
            writer.write("\r\n")
            writer.write("HARDWARE=")
            writer.write(Build.HARDWARE)
            writer.write("\r\n")
            writer.write("HOST=")
            writer.write(Build.HOST)
            writer.write("\r\n")
            writer.write("ID=")
            writer.write(Build.ID)
            writer.write("\r\n")
            writer.write("MANUFACTURER=")
            writer.write(Build.MANUFACTURER)
            writer.write("\r\n")
            writer.write("MODEL=")
            writer.write(Build.MODEL)
            writer.write("\r\n")
            writer.write("PRODUCT=")
            writer.write(Build.PRODUCT)
            writer.write("\r\n")
            writer.write("RADIO=")
            writer.write(Build.getRadioVersion() ?: "null")
            writer.write("\r\n")
            writer.write("TAGS=")
            writer.write(Build.TAGS)
            writer.write("\r\n")
            writer.write("TYPE=")
            writer.write(Build.TYPE)
            writer.write("\r\n")
            writer.write("USER=")
            writer.write(Build.USER)
            writer.write("\r\n")
            writer.write("CODENAME=")
            writer.write(Build.VERSION.CODENAME)
            writer.write("\r\n")
            writer.write("INCREMENTAL=")
            writer.write(Build.VERSION.INCREMENTAL)
            writer.write("\r\n")
            writer.write("RELEASE=")
            writer.write(Build.VERSION.RELEASE)
            writer.write("\r\n")
            writer.write("SDK=")
            writer.write(Integer.toString(Build.VERSION.SDK_INT))
            writer.write("\r\n")
            writer.write("MEMORY=")
            // MEMORY is the Java heap in use (total minus free). The next three lines report the
            // native heap allocation, the heap limit and SystemInfo's total, all formatted by
            // FrameLogger.
            writer.write(
                FrameLogger.humanReadableByteCount(
                    Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(), false
                )
            )
            writer.write("\r\n")
            writer.write("MEMORY_NATIVE=")
            writer.write(FrameLogger.humanReadableByteCount(Debug.getNativeHeapAllocatedSize(), false))
            writer.write("\r\n")
            writer.write("MEMORY_MAX=")
            writer.write(FrameLogger.humanReadableByteCount(Runtime.getRuntime().maxMemory(), false))
            writer.write("\r\n")
            writer.write("MEMORY_TOTAL=")
            writer.write(FrameLogger.humanReadableByteCount(SystemInfo.getTotalMemory(), false))
            writer.write("\r\n")
            writer.write("\r\n")
        }

        @JvmStatic
        fun distance(x: Float, y: Float, cx: Float, cy: Float): Float {
            // Euclidean distance between (x, y) and (cx, cy), computed in double and narrowed;
            // (0,0) to (3,4) gives 5.0.
            return Math.hypot((cx - x).toDouble(), (cy - y).toDouble()).toFloat()
        }

        @JvmStatic
        fun favoriteGallery(
            activity: Activity,
            info: GalleryInfo,
            slot: Int,
            listener: StageListener
        ) {
            // -1 removes only the local favorite and reports a null result at once. 0..9 queue a
            // remote change for that slot, and any other slot reports a failure.
            if (slot == -1) {
                DaoHolder.removeLocalFavorite(info)
                (listener as FavoriteCallback).onResult(null)
            } else if (slot in 0..9) {
                val manager = EhApplication.getTaskExecutor(activity)
                GalleryTask(
                    manager,
                    GalleryTask.METHOD_MODIFY_FAVORITES,
                    listener,
                    GuidePrefs.defaultExecutor
                ).executeOnExecutor(
                    manager.executor,
                    *arrayOf<Any>(
                        info.gid,
                        info.token,
                        slot,
                        ""
                    )
                )
            } else {
                (listener as FavoriteCallback).listener.onFailure(Exception())
            }
        }

        // Creates an empty .nomedia file in the directory
        @JvmStatic
        fun createNoMedia(dir: StorageFile?) {
            if (dir == null) {
                return
            }
            // The file is made empty by opening and closing a stream without writing. A null
            // directory, a failed create or an unopenable stream all return silently.
            val f = dir.createFile(".nomedia") ?: return
            val os: Closeable = try {
                f.openOutputStream() ?: return
            } catch (e: IOException) {
                return
            }
            try {
                os.close()
            } catch (ignored: IOException) {
                // Ignore
            }
        }

        @JvmStatic
        @Throws(ForumsParseException::class)
        fun parseProfile(body: String): ProfileInfo {
            try {
                val profile = ProfileInfo()
                // A missing profilename element makes the !! throw, which becomes
                // ForumsParseException. Avatar problems below are only logged, and the profile is
                // still returned.
                val element = HtmlParser.parse(body).selectFirst("profilename")
                // The name is the whole text of the first child of the first profilename element.
                profile.name = element!!.child(0).wholeText()
                try {
                    // The avatar is the first child of the element two siblings after profilename.
                    // An empty src leaves avatar null, and a src not starting with "http" gets the
                    // fixed forum base prepended.
                    val avatarElement = element.nextElementSibling()!!
                        .nextElementSibling()!!.child(0)
                    var avatar = avatarElement.attr("src")
                    if (TextUtils.isEmpty(avatar)) {
                        avatar = null
                    } else if (!avatar.startsWith("http")) {
                        avatar =
                            "https://forums.e-hentai.org/" + avatar
                    }
                    profile.avatar = avatar
                } catch (t: Throwable) {
                    Logger.log(t)
                    Log.i(
                        "vq",
                        "No avatar"
                    )
                }
                return profile
            } catch (t: Throwable) {
                Logger.log(t)
                throw ForumsParseException("Parse forums error", body)
            }
        }

        @JvmStatic
        fun nothing(param: Continuation?): Continuation? {
            return null
        }

        @JvmStatic
        fun lerp(a: Float, b: Float, t: Float): Float {
            // t=0 gives a, t=1 gives b, and values outside 0..1 extrapolate; a=10, b=20, t=0.25
            // gives 12.5.
            return (1.0f - t) * a + t * b
        }
    }

    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        // A failed destroy logs the display and context, then throws a RuntimeException whose text
        // is built from the current EGL error code.
        if (!egl.eglDestroyContext(display, context)) {
            Log.e("DefaultContextFactory", "display:$display context: $context")
            throw RuntimeException(EglErrorFormatter.format("eglDestroyContex", egl.eglGetError()))
        }
    }

    override fun createContext(egl: EGL10, display: EGLDisplay, config: EGLConfig): EGLContext {
        // Creates a context that shares with no other context and passes no attribute list. EGL
        // reports failure by returning EGL_NO_CONTEXT rather than throwing.
        return egl.eglCreateContext(
            display, config, EGL10.EGL_NO_CONTEXT,
            null
        )
    }

    override fun createInstance(domain: Class<*>): Decoder {
        // The requested class is ignored, and each call returns a new DefaultFactory.
        return DefaultFactory()
    }

    override fun provideSummary(preference: Preference): CharSequence {
        // The cast means this provider only works on EditTextPreference. Null or empty text shows
        // a fixed string resource instead.
        val editTextPreference = preference as EditTextPreference

        val text = editTextPreference.text
        return if (TextUtils.isEmpty(text)) {
            editTextPreference.getContext().getString(
                2131755511
            )
        } else {
            text
        }
    }

    // 0: right-to-left, 1: left-to-right, 2: not decided yet
    override fun checkRtl(text: CharSequence, start: Int, count: Int): Int {
        // The scan stops at the first strong directional character. Neutral ones such as digits
        // and spaces leave dir at 2, so " 12abc" returns 1 at 'a', while all-neutral text or count
        // 0 returns 2.
        val end = start + count
        var dir = 2
        var i = start
        while (i < end && dir == 2) {
            dir = when (Character.getDirectionality(text[i])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            i++
        }
        return dir
    }

    @Throws(NoSuchMethodException::class)
    fun findOpenSslSocketSuperclass(socketClass: Class<*>?): OpenSslSocketRef {
        var clazz: Class<*>? = socketClass
        // Climbs superclasses from socketClass until one whose simple name matches
        // "OpenSSLSocketImpl" under CollectionUtils.matches. Running out of superclasses throws
        // AssertionError.
        while (clazz != null && !CollectionUtils.matches(clazz.simpleName, "OpenSSLSocketImpl")) {
            clazz = clazz.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return OpenSslSocketRef(clazz)
    }

    fun checkHeaderName(name: String) {
        // Names must be non-empty and made of visible ASCII '!'..'~', so spaces, tabs, control
        // characters and non-ASCII fail. "X Id" fails at index 1 with 0x20.
        name.isNotEmpty() || throw IllegalArgumentException("name is empty")
        for (i in 0 until name.length) {
            val c: Char = name[i]
            if (c < '!' || c > '~') {
                throw IllegalArgumentException(
                    ByteTable.format(
                        "Unexpected char %#04x at %d in header name: %s", c.code, i, name
                    )
                )
            }
        }
    }

    fun checkHeaderValue(
        value: String,
        name: String
    ) {
        for (i in 0 until value.length) {
            val c: Char = value[i]
            // Values accept tab plus ' '..'~', so unlike names they may be empty and contain
            // spaces. The value is added to the message only when ByteTable.isSensitiveHeader is
            // false for the name.
            val ok = c == '\t' || c in ' '..'~'
            if (!ok) {
                throw IllegalArgumentException(
                    ByteTable.format(
                        "Unexpected char %#04x at %d in %s value", c.code, i, name
                    ) + if (ByteTable.isSensitiveHeader(name)) {
                        ""
                    } else {
                        MathUtils.concat(": ", value)
                    }
                )
            }
        }
    }

    fun headersOf(vararg headers: String?): Headers {
        // Arguments alternate name, value, name, value, so an odd count is rejected before any
        // other work.
        headers.size % 2 == 0 || throw IllegalArgumentException("Expected alternating header names and values")

        val namesAndValues = arrayOfNulls<String>(headers.size)
        // Every entry is trimmed and a null throws, so the loop below sees only trimmed, non-null
        // text and its !! cannot fail.
        for (i in namesAndValues.indices) {
            val header = headers[i]
            namesAndValues[i] = if (header != null) {
                StringUtils.trim(header).toString()
            } else {
                throw IllegalArgumentException(
                    "Headers cannot be null"
                )
            }
        }

        // Stepping by two pairs index i with i+1, and the even count checked above keeps i+1 in
        // range.
        for (i in namesAndValues.indices step 2) {
            val name = namesAndValues[i]!!
            val value = namesAndValues[i + 1]!!
            checkHeaderName(
                name
            )
            checkHeaderValue(
                value,
                name
            )
        }

        // The validated, trimmed array goes to Headers in its original name/value order.
        return Headers(
            namesAndValues,
            null
        )
    }

    @Throws(ProtocolException::class)
    fun parseStatusLine(statusLine: String): StatusLine {
        // H T T P / 1 . 1 SP 2 0 0 SP T e m p o r a r y R e d i r e c t
        // 0 1 2 3 4 5 6 7 8 9 10 11...
        // ICY 200 OK
        // 0 1 2 3 4 5...
        val protocol: Protocol
        val statusLen: Int
        when {
            // An "HTTP/1." prefix puts the code at index 9. The digit at index 7 picks 1.0 or 1.1,
            // and any other digit is rejected. "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK".
            StringUtils.startsWith(statusLine, "HTTP/1.", false, 2) -> {
                statusLen = 9
                // The length check runs first, so reading index 8 stays in range.
                if (statusLine.length < statusLen || statusLine[8] != ' ') {
                    throw ProtocolException(
                        MathUtils.concat(
                            "Unexpected status line: ",
                            statusLine
                        )
                    )
                }
                protocol = when (statusLine[7].code - '0'.code) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException(
                        MathUtils.concat(
                            "Unexpected status line: ",
                            statusLine
                        )
                    )
                }
            }
            // ICY lines are treated as HTTP/1.0 with the code at index 4, so "ICY 200 OK" gives
            // 200 and "OK".
            StringUtils.startsWith(statusLine, "ICY ", false, 2) -> {
                protocol = Protocol.HTTP_1_0
                statusLen = 4
            }
            else -> {
                throw ProtocolException(
                    MathUtils.concat(
                        "Unexpected status line: ",
                        statusLine
                    )
                )
            }
        }
        // Three characters must follow for the code; toInt turns non-numeric text into
        // NumberFormatException, which is rethrown as ProtocolException.
        if (statusLine.length < statusLen + 3) {
            throw ProtocolException(
                MathUtils.concat(
                    "Unexpected status line: ",
                    statusLine
                )
            )
        }
        val code: Int
        code = try {
            statusLine.substring(statusLen, statusLen + 3).toInt()
        } catch (e: NumberFormatException) {
            throw ProtocolException(
                MathUtils.concat("Unexpected status line: ", statusLine)
            )
        }

        val message: String
        // After the code, either the line ends, giving an empty message, or a single space must
        // come next. "HTTP/1.1 200" gives "", and "HTTP/1.1 200X" is rejected.
        if (statusLine.length > statusLen + 3) {
            if (statusLine[statusLen + 3] != ' ') {
                throw ProtocolException(
                    MathUtils.concat("Unexpected status line: ", statusLine)
                )
            }
            message = statusLine.substring(statusLen + 4)
        } else {
            message = ""
        }

        return StatusLine(
            protocol,
            code, message
        )
    }

    /**
     * Returns "None". With wrapKey and unwrapKey returning key unchanged and prepare doing
     * nothing, this KeyWrapper passes keys through.
     */
    override fun describe(): String {
        return "None"
    }

    override fun wrapKey(params: FrameLogger, extra: Int, entry: KeyStore.Entry, key: ByteArray): ByteArray {
        return key
    }

    override fun prepare(params: FrameLogger, alias: String, context: Context) {}

    override fun unwrapKey(params: FrameLogger, extra: Int, entry: KeyStore.Entry, key: ByteArray): ByteArray {
        return key
    }
}
