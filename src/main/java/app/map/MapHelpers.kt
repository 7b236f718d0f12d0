/*
 * Gathers static helpers that back the map screens and app setup: map renderer startup,
 * notification delegation, moving the WorkManager database, and small utilities for text, color,
 * futures and collections. Four getters build process-wide singletons lazily, and each one checks
 * the instance field twice, once outside and once inside a lock on the singleton's class.
 * initializeRenderer is the only code that writes the shared fields rendererLoaded and
 * rendererType, and it writes them only after the maps library reports success. Subclasses supply
 * the abstract map callbacks at the bottom.
 */
package app.map

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import calendarevents.CalendarEvent
import calendarview.CalendarProperties
import collectionutils.CollectionUtils
import collectionutils.EmptyListHolder
import collectionutils.EmptyMapHolder
import collectionutils.MapUtils
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.tasks.TaskCompletionSource
import futures.ResultFuture
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashMap
import logging.WorkLogger
import maps.delegate.DrawableLoader
import messaging.ActivityRef
import messaging.NotificationDelegateTask
import format.DateFormatter
import platform.SdkVersion
import ranges.IntBounds
import app.util.suppressed.SuppressedMethods
import singletons.CoreSingleton
import singletons.FactorySingleton
import singletons.MainHandlerHolder
import singletons.MainHandlerSingleton
import singletons.RegistrySingleton
import urls.UrlBuilder
import support.FormatUtils
import support.WorkDatabaseConstants
import tuples.ValuePair

abstract class MapHelpers {

    companion object {
        /**
         * Becomes true only after an initializeRenderer call that returns 0, and nothing in this
         * class sets it back to false.
         */
        var rendererLoaded = false
        /**
         * Stays 1 until a renderer loads. After that it is 2 only when LATEST was requested, and 1
         * for both a legacy request and a default request.
         */
        var rendererType = 1
        @JvmStatic
        fun addSuppressedSafely(e: Throwable, exception: Throwable) {
            // Stops a throwable from being added as suppressed to itself, which
            // Throwable.addSuppressed rejects with IllegalArgumentException.
            if (e !== exception) {
                val sdkInt = SdkVersion.sdkVersion
                // On APIs below KITKAT the reflective method handle is used, and if that handle is
                // null nothing is recorded. A null sdkVersion takes the direct addSuppressed path.
                if (sdkInt != null && sdkInt < Build.VERSION_CODES.KITKAT) {
                    SuppressedMethods.addSuppressedMethod?.invoke(e, exception)
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        /**
         * Offsets found in s are applied to builder, so s must match the builder's text. With s =
         * "xabyab" and term = "ab", spans cover 1..3 and 4..6. The search restarts one character
         * past each match's end.
         */
        @JvmStatic
        fun boldOccurrences(builder: SpannableStringBuilder, s: String, term: String) {
            var startIndex = 0
            while (startIndex < s.length) {
                val indexOf = s.indexOf(term, startIndex)
                val length = indexOf + term.length
                if (indexOf == -1 || length > s.length) break
                val boldSpan = StyleSpan(Typeface.BOLD)
                builder.setSpan(boldSpan, indexOf, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                startIndex = length + 1
            }
        }

        @JvmStatic
        fun checkRadix(i: Int) {
            // Accepts only radixes 2 through 36 inclusive. For example, 1 and 37 both throw, and
            // the message ends with the IntBounds(2, 36, 1) range.
            if (2 > i || i >= 37) {
                throw IllegalArgumentException(
                    UrlBuilder.buildMessage("radix ", i, " was not in valid range ")
                        .append(IntBounds(2, 36, 1)).toString()
                )
            }
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            // An IntArray is widened into a new LongArray element by element, so [1, -2] becomes
            // [1L, -2L]. A LongArray is returned as the same instance, and null or any other type
            // yields null.
            if (serializable is IntArray) {
                val ints = serializable
                val longs = LongArray(ints.size)
                for (i in ints.indices) {
                    longs[i] = ints[i].toLong()
                }
                return longs
            } else if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        @JvmStatic
        fun getCoreInstance(): CoreSingleton {
            // A caller that finds the field null takes the lock and checks again, so two threads
            // that both saw null cannot each create and publish an instance.
            return CoreSingleton.instance ?: synchronized(CoreSingleton::class.java) {
                CoreSingleton.instance ?: CoreSingleton(0).also {
                    CoreSingleton.instance = it
                }
            }
        }

        /**
         * When ignoreCase is false only exact equality counts. Otherwise the upper-case forms are compared,
         * then their lower-case forms, which catches characters whose upper-case mappings differ
         * but whose lower-case mappings match.
         */
        @JvmStatic
        fun charsMatch(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) return true
            if (!ignoreCase) return false
            val upper = Character.toUpperCase(c)
            val upper1 = Character.toUpperCase(other)
            return upper == upper1 || Character.toLowerCase(upper) == Character.toLowerCase(upper1)
        }

        /**
         * Only alpha is scaled; RGB is kept. For 0x80FF0000 and factor = 0.5, alpha 128 becomes 64,
         * giving 0x40FF0000.
         */
        @JvmStatic
        fun withAlpha(color: Int, factor: Float): Int {
            val round = Math.round(Color.alpha(color) * factor)
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            return Color.argb(round, red, green, blue)
        }

        @JvmStatic
        fun getUninterruptibly(future: ResultFuture) {
            // The future must already be complete, so get() returns without waiting on a result.
            // Calling this on a pending future throws IllegalStateException.
            if (!future.isDone) {
                throw IllegalStateException(FormatUtils.format("Future was expected to be done: %s", future))
            }
            var interrupted = false
            try {
                // An interrupt only causes get() to be retried. Any exception other than
                // InterruptedException leaves the loop and propagates to the caller.
                while (true) {
                    try {
                        future.get()
                        return
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                // Sets the thread's interrupt flag again, whether the method returned or threw, so
                // callers further up still see the interruption that was swallowed in the loop.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * With alpha the full ARGB value is printed as 8 digits. Without it the mask 0xFFFFFF drops
         * alpha, so 0xFF336699 becomes "#336699".
         */
        @JvmStatic
        fun toHexColorString(i: Int, alpha: Boolean): String {
            return String.format(if (alpha) "#%08X" else "#%06X", i and if (alpha) -1 else 16777215).uppercase()
        }

        @JvmStatic
        fun getFactoryInstance(): FactorySingleton {
            // Lazy creation with the same two-step check as getCoreInstance.
            return FactorySingleton.instance ?: synchronized(FactorySingleton::class.java) {
                FactorySingleton.instance ?: FactorySingleton().also {
                    FactorySingleton.instance = it
                }
            }
        }
        /**
         * Synchronized so that concurrent callers cannot load the renderer twice. The request is
         * handed to the maps library: 1 asks for the legacy renderer, 2 for the latest and any
         * other value for the default. Returns 0 on success or the Play services error code.
         */
        @JvmStatic
        @Synchronized
        fun initializeRenderer(context: Context, i: Int, callback: OnMapsSdkInitializedCallback?): Int {
            Preconditions.checkNotNull(context, "Context is null")
            Log.d("a", "preferredRenderer: ${DateFormatter.rendererName(i)}")
            val renderer = when (i) {
                1 -> MapsInitializer.Renderer.LEGACY
                2 -> MapsInitializer.Renderer.LATEST
                else -> null
            }
            val result = MapsInitializer.initialize(context, renderer, callback)
            if (result == 0) {
                MapHelpers.rendererLoaded = true
                // A default request, where renderer is null, is recorded as 1, the same value as a
                // legacy request.
                MapHelpers.rendererType = if (renderer == MapsInitializer.Renderer.LATEST) 2 else 1
                Log.d("a", "loadedRenderer: ${DateFormatter.rendererName(MapHelpers.rendererType)}")
            }
            return result
        }

        @JvmStatic
        fun ensureNotificationDelegation(context: Context) {
            // Returns early once the preference flag is true, but this method never sets that flag
            // itself.
            val sharedPreferences = DrawableLoader.preferences(context)
            if (sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                return
            }

            // When the manifest has no meta-data or lacks the key, delegation is treated as
            // enabled.
            var userKillSwitch = true
            try {
                val applicationContext = context.applicationContext

                val packageManager = applicationContext.packageManager
                if (packageManager != null) {
                    // If the app's own package cannot be found, NameNotFoundException sends
                    // control to the catch branch, which runs the same task with the default value
                    // of true.
                    val appInfo = packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)

                    if (appInfo != null && appInfo.metaData != null) {
                        if (appInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            userKillSwitch = appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                val fallbackTaskSource = TaskCompletionSource<Any>()
                val fallBackTask = NotificationDelegateTask(context, userKillSwitch, fallbackTaskSource)
                fallBackTask.run()
                fallbackTaskSource.task
                return
            }

            val taskSource = TaskCompletionSource<Any>()
            // run() executes the task synchronously on the calling thread. The task from the
            // completion source is read but never returned, so callers cannot wait on its outcome.
            val notificationDelegateTask = NotificationDelegateTask(context, userKillSwitch, taskSource)
            notificationDelegateTask.run()
            taskSource.task
        }

        @JvmStatic
        fun getRegistryInstance(): RegistrySingleton {
            // Lazy creation with the same two-step check as getCoreInstance.
            return RegistrySingleton.instance ?: synchronized(RegistrySingleton::class.java) {
                RegistrySingleton.instance ?: RegistrySingleton().also {
                    RegistrySingleton.instance = it
                }
            }
        }

        @JvmStatic
        fun hasCalendarEvents(calendar: Calendar, calendarProperties: CalendarProperties): Boolean {
            // Returns true only when events are enabled and some event's Calendar equals the given
            // one. Calendar.equals compares both the instant and the calendar settings, so two
            // dates on the same day but at different times do not match.
            if (calendarProperties.eventsEnabled) {
                val iterable = calendarProperties.eventDays as Iterable<*>
                // An empty collection skips the scan and falls through to false.
                if (iterable is Collection<*> && iterable.isEmpty()) {}
                else {
                    for (event in iterable) {
                        // Any element that is not a CalendarEvent throws ClassCastException here.
                        event as CalendarEvent
                        if (event.calendar == calendar) return true
                    }
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun isWhitespaceOrSpace(c: Char): Boolean {
            // isWhitespace covers tabs and line breaks but excludes no-break spaces, while
            // isSpaceChar covers no-break spaces but not tabs. The union accepts both kinds.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Interpolates from start at fraction = 0 to end at fraction = 1. For example, lerp(10, 20, 0.25) = 12.5.
         */
        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            // Fractions outside 0 to 1 extrapolate: for example, lerp(10, 20, 1.5) = 25.
            return (end * fraction) + ((1.0f - fraction) * start)
        }

        @JvmStatic
        fun getMainHandlerHolder(): MainHandlerHolder {
            // The Handler is always bound to the main looper, whatever thread creates it first.
            return MainHandlerSingleton.instance ?: synchronized(MainHandlerSingleton::class.java) {
                MainHandlerSingleton.instance ?: MainHandlerHolder(Handler(Looper.getMainLooper())).also {
                    MainHandlerSingleton.instance = it
                }
            }
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // Moves WorkManager's database from the default database directory into the no-backup
            // directory. Nothing moves, not even the suffixed companion files, unless the main
            // database file exists.
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            if (databasePath.exists()) {
                val tag = WorkDatabaseConstants.tag
                WorkLogger.get().debug(tag, "Migrating WorkDatabase to the no-backup directory")
                val databasePath1 = context.getDatabasePath("androidx.work.workdb")
                val file = File(context.getNoBackupFilesDir(), "androidx.work.workdb")
                val list = WorkDatabaseConstants.extraFileSuffixes
                // The map's capacity is sized from the number of suffixes, with a floor of 16.
                val i = MapUtils.mapCapacity(list.size)
                val capacity = if (i < 16) 16 else i
                val linkedHashMap = LinkedHashMap<File, File>(capacity)
                for (s in list) {
                    val file1 = File(databasePath1.getPath() + s)
                    val file2 = File(file.getPath() + s)
                    linkedHashMap[file1] = file2
                }
                // The main database pair is joined to the suffixed companion pairs, so every file
                // is handled by the same loop.
                for (entry in MapUtils.plus(linkedHashMap, ValuePair(databasePath1, file)).entries) {
                    val key = entry.key as File
                    val value = entry.value as File
                    // A source file that is missing is skipped. An existing target is overwritten
                    // with only a warning logged, and a failed rename is logged without being
                    // retried or thrown.
                    if (key.exists()) {
                        if (value.exists()) {
                            WorkLogger.get().warning(tag, "Over-writing contents of $value")
                        }
                        val renameTo = key.renameTo(value)
                        val str = if (renameTo) "Migrated ${key}to $value" else "Renaming $key to $value failed"

                        WorkLogger.get().debug(tag, str)
                    }
                }
            }
        }

        @JvmStatic
        fun getResourceIdFromAttr(context: Context, i: Int): Int {
            // Resolves the attribute i against the Animation_Activity style. getResourceId returns
            // -1 when that style does not define the attribute.
            val obtainStyledAttributes = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(i)
            )
            val resourceId = obtainStyledAttributes.getResourceId(0, -1)
            // The TypedArray must be recycled after it has been read and before the method
            // returns.
            obtainStyledAttributes.recycle()
            return resourceId
        }

        @JvmStatic
        fun toUnmodifiableList(list: List<Any?>): List<Any?> {
            // An empty list returns the shared empty holder and a single element returns a
            // singletonList. Larger lists are copied into a new ArrayList first, so later changes
            // to the input do not show through the wrapper.
            val size = list.size
            return when (size) {
                0 -> EmptyListHolder.instance
                1 -> Collections.singletonList(CollectionUtils.single(list))
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun toUnmodifiableMap(map: Map<Any?, Any?>): Map<Any?, Any?> {
            val size = map.size
            // Follows the same size cases as toUnmodifiableList. The LinkedHashMap copy keeps the
            // input's iteration order behind the unmodifiable view.
            return when (size) {
                0 -> EmptyMapHolder.instance
                1 -> {
                    val entry = CollectionUtils.first(map.entries) as Map.Entry<Any?, Any?>
                    Collections.singletonMap(entry.key, entry.value) as Map<Any?, Any?>
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }
    }

    /**
     * The abstract members below are hooks that each subclass must implement, and no code in this
     * class calls them.
     */
    abstract fun isMapLoaded(): Boolean

    abstract fun onError(p0: Throwable)

    abstract fun onMapEvent(p0: ActivityRef)

    abstract fun onVisibilityChanged(p0: Boolean)

    abstract fun setZoomControlsEnabled(p0: Boolean)

}
