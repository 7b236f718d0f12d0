/*
 * Sets up the process-wide Application: attachBaseContext installs legacy multidex support when
 * the VM lacks it, and onCreate then builds the AppComponent, configures remote config, creates
 * notification channels and builds the emoji catalog. Android calls attachBaseContext before
 * onCreate, so the multidex install is done before any of that setup runs. Remote config gets a
 * settings object run on its own executor and a string defaults map written to its defaults cache.
 * On API 26 and above six notification channels share one set of audio attributes. The emoji step
 * fills EmojiCatalog's map and one literal alternation regex while holding the catalog's lock.
 */
package pe.telbevio.modules.root

import app.ui.ActionDispatcher
import app.courses.notebook.AppContext
import app.context.ContextOps
import app.core3.CallbackHandler
import app.helper.AppHelper
import app.serialization.EmojiCatalog
import app.util3.ComponentRegistry
import publication.AppHolder
import calendar.CalendarPickerDialog
import configstore.ShowHandler
import dexsupport.DexInstaller
import com.vanniktech.emoji.Emoji
import emoji.EmojiSpriteLoader
import emoji.text
import di.AppComponent
import compare.ComparatorWrapper
import tasks.CallableTask
import sorting.ListSorter
import settings.AssistanceCardClickListener
import executors.ConfigSuccessCallback
import remoteconfig.RemoteConfigComponent
import textmatch.PatternWrapper

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.media.AudioAttributes
import android.os.Build
import android.util.Log

import com.google.android.gms.tasks.Tasks

import java.io.File
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

class App : Application() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    override

    fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Legacy multidex install for VMs without native support
        Log.i("MultiDex", "Installing application")
        if (DexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // Reading applicationInfo can throw RuntimeException on a test Context; that case
                // becomes null and is handled just below.
                val info: ApplicationInfo? = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (info == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Returning here skips the install and the "install done" log.
                    return
                }
                // Given the APK path from sourceDir and the app's private data directory from
                // dataDir.
                DexInstaller.install(this, File(info.sourceDir), File(info.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any install failure is logged and rethrown, which stops the application from
                // starting.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override
    fun onCreate() {
        super.onCreate()
        // Build the app-wide component from its modules
        appComponent = AppComponent(
            AppHolder(this),
            CalendarPickerDialog(),
            AppContext(this),
            CallbackHandler(this, 11),
            app.adminstudent.AppHolder(this),
            app.swipe.AppHolder(this),
            app.adminstudent.AppHolder(this),
            AppContext(this),
            app.adminstudent.AppHolder(this),
            AppContext(this),
            app.swipe.AppHolder(this),
            AppHolder(this),
            ActionDispatcher(this as Any, 4)
        )

        /////--------remote config
        val mFirebaseRemoteConfig =
            ComponentRegistry.getInstance().get(RemoteConfigComponent::class.java).getDefault()
        // The value 30 is set on one instance and copied to a second, and only the second is
        // passed to the task.
        val settingsBuilder = AssistanceCardClickListener()
        settingsBuilder.value = 30L
        val settings = AssistanceCardClickListener()
        settings.value = settingsBuilder.value
        // Runs a CallableTask with code 3, the remote config and the settings on the remote
        // config's own executor, so onCreate does not wait for it.
        Tasks.call(mFirebaseRemoteConfig.executor, CallableTask(3, mFirebaseRemoteConfig, settings))
        //----------------------------------------------------
        // Set default parameter values remote config
        //----------------------------------------------------
        val defaults: MutableMap<String, Any> = HashMap()
        defaults["url_test"] =
            "https://www.school.example/lab/portal/" // Testing
        defaults["users_test"] = "F0010" // Testing
        val defaultStrings: MutableMap<String, String> =
            HashMap()
        // JSONObject below receives only strings: ByteArray values are decoded with the platform
        // default charset and everything else goes through toString, so both current entries take
        // the toString path.
        for ((key, value) in defaults) if (value is ByteArray) defaultStrings[key] =
            String(value) else defaultStrings[key] = value.toString()
        run applyDefaults@{
            // On JSONException the error is logged and the block is left, so the defaults cache is
            // not written.
            val defaultsContainer = try {
                val containerBuilder = ShowHandler.newBuilder()
                containerBuilder.configs = JSONObject(defaultStrings)
                containerBuilder.build()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult(null)
                return@applyDefaults
            }
            mFirebaseRemoteConfig.defaultsCache.put(defaultsContainer)
                .onSuccessTask(ConfigSuccessCallback.INSTANCE) { Tasks.forResult<Void>(null) }
        }


        // Create a Channel
        val messageChannelId = getString(2131952150)
        val publicationChannelId = getString(2131952151)
        val downloadChannelId = getString(2131952152)
        val attendanceChannelId = getString(2131952153)
        val nursingChannelId = getString(2131952154)
        val agendaChannelId = getString(2131952155)


        /// messages
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Built once and reused as the sound attributes of all six channels.
        val soundAttributes = AudioAttributes.Builder().setUsage(
            AudioAttributes.USAGE_NOTIFICATION
        ).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        val messageChannel =
            NotificationChannel(
                messageChannelId,
                "Mensaje privado",
                NotificationManager.IMPORTANCE_HIGH
            )
        messageChannel
            .setDescription("Esto es un mensaje privado")
        messageChannel
            .setSound(AppHelper.buildResourceUri(this.packageName), soundAttributes)
        messageChannel
            .setVibrationPattern(longArrayOf(0, 1000, 500, 1000))
        messageChannel.enableVibration(true)
        val notificationManager = getSystemService(
            NotificationManager::class.java
        )
        // Runs on every start; for a channel that already exists Android keeps the user's
        // importance, sound and vibration and only updates name and description.
        notificationManager.createNotificationChannel(messageChannel)

        //////// Publication
        val publicationChannel =
            NotificationChannel(
                publicationChannelId,
                "Publicación general",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        publicationChannel
            .setDescription("Esto es un mensaje cuando se hace una publicación")
        publicationChannel.setSound(
            AppHelper.buildResourceUri(
                this.packageName
            ), soundAttributes
        )
        publicationChannel.setVibrationPattern(longArrayOf(0, 1000, 500, 1000))
        publicationChannel.enableVibration(true)
        notificationManager.createNotificationChannel(publicationChannel)

        /// DOWNLOAD
        val downloadChannel =
            NotificationChannel(
                downloadChannelId,
                "Descargas",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        downloadChannel
            .setDescription("Esto es un mensaje de descarga")
        downloadChannel.setSound(
            AppHelper.buildResourceUri(
                this.packageName
            ), soundAttributes
        )
        downloadChannel.setVibrationPattern(longArrayOf(0, 1000, 500, 1000))
        downloadChannel.enableVibration(true)
        notificationManager.createNotificationChannel(downloadChannel)


        /// ASSISTANCE
        val assistanceOutsideLessonsChannel = NotificationChannel(
            attendanceChannelId, "Asistencia y Comportamiento",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        assistanceOutsideLessonsChannel
            .setDescription("Esto es una notificación para asistencia por día, asistencia por curso y comportamiento")
        assistanceOutsideLessonsChannel.setVibrationPattern(
            longArrayOf(
                0,
                1000,
                500,
                1000
            )
        )
        assistanceOutsideLessonsChannel
            .setSound(
                AppHelper.buildResourceUri(
                    this.packageName
                ), soundAttributes
            )
        assistanceOutsideLessonsChannel.enableVibration(true)
        notificationManager.createNotificationChannel(assistanceOutsideLessonsChannel)



        ///////// Nursing
        val nursingChannel =
            NotificationChannel(nursingChannelId, "Enfermería", NotificationManager.IMPORTANCE_HIGH)
        nursingChannel
            .setDescription("Notificación de enfermería.")
        nursingChannel.setVibrationPattern(longArrayOf(0, 1000, 500, 1000))
        nursingChannel
            .setSound(AppHelper.buildResourceUri(this.packageName), soundAttributes)
        nursingChannel.enableVibration(true)
        notificationManager.createNotificationChannel(nursingChannel)

        ///////// Agenda Personal
        val agendaChannel =
            NotificationChannel(
                agendaChannelId,
                "Agenda personal",
                NotificationManager.IMPORTANCE_HIGH
            )
        agendaChannel
            .setSound(AppHelper.buildResourceUri(this.packageName), soundAttributes)
        agendaChannel
            .setDescription("Notificación de agenda personal.")
        agendaChannel.setVibrationPattern(
            longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
        )
        agendaChannel.enableVibration(true)
        notificationManager.createNotificationChannel(agendaChannel)
        }


        ///////////////////////// EMOJI
        val spriteLoader = EmojiSpriteLoader()
        val lock = EmojiCatalog.sync.lock as ReentrantLock
        // The catalog's providers, loader, map and pattern are replaced while this lock is held;
        // the finally releases it even if require or an index lookup throws.
        lock.lock()
        try {
            EmojiCatalog.providers = spriteLoader.createProviders()
            EmojiCatalog.loader = (spriteLoader)

            val emojiMap = EmojiCatalog.emojiMap
            // Cleared first so entries from an earlier fill never mix with the ones added below.
            emojiMap.clear()

            val regexEmojis = java.util.ArrayList<String>(3_000)
            spriteLoader.createProviders()
            // Reads exactly the first eight providers; a provider set smaller than eight makes the
            // index lookup throw.
            for (i in 0 until 8) {
                val provider = spriteLoader.createProviders()[i]
                val emojiArray = provider.getEmojis()
                for (j in emojiArray.indices) {
                    val emoji = emojiArray[j] as Emoji
                    val emojiString = emoji.text
                    val variants = emoji.variants
                    // Keyed by emoji text, so a later emoji or variant with the same text replaces
                    // the earlier entry while its text is still added to the regex list.
                    emojiMap[emojiString] = emoji
                    regexEmojis.add(emojiString)
                    for (k in variants.indices) {
                        val variant = variants[k] as Emoji
                        val variantString = variant.text
                        emojiMap[variantString] = variant
                        regexEmojis.add(variantString)
                    }
                }
            }

            // Throws IllegalArgumentException when no provider yielded an emoji; this also
            // guarantees the trailing '|' removed below exists.
            require(regexEmojis.isNotEmpty()) { "Your EmojiProvider must at least have one category with at least one emoji." }

            // Order matters because Java alternation tries alternatives left to right and takes
            // the first match, so where one emoji's text is a prefix of another, whichever comes
            // first wins.
            ListSorter.sort(regexEmojis, ComparatorWrapper(ContextOps(6), 6))

            val stringBuilder = StringBuilder(12_000)

            for (i in regexEmojis.indices) {
                // Pattern.quote wraps each text in \Q...\E so any regex metacharacters in it match
                // literally.
                stringBuilder.append(Pattern.quote(regexEmojis[i])).append('|')
            }
            // Drops the final '|': for texts a and b the builder holds \Qa\E|\Qb\E| and the regex
            // becomes \Qa\E|\Qb\E.
            val regex = stringBuilder
                .deleteCharAt(stringBuilder.length - 1)
                .toString()

            // Compiled with case-insensitive and Unicode case flags, so letter characters inside
            // emoji texts match in either case.
            EmojiCatalog.emojiPattern =
                PatternWrapper(Pattern.compile(regex, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE))
        } finally {
            lock.unlock()
        }
    }
}
