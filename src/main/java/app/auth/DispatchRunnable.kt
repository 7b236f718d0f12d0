/*
 * Runs one of about twenty small UI, networking, job, camera and analytics tasks, chosen by the
 * integer kind and fed by three untyped slots that each branch casts to the types it needs. A
 * caller builds the object with the matching kind and argument order, then hands it to whatever
 * thread or executor should run it. Nothing is checked up front, so a wrong kind or slot order
 * only fails as a ClassCastException when run() executes. The object keeps no state beyond its
 * four fields, so one instance can run more than once, and each run repeats the same side effects.
 */
package app.auth

import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import support.ViewOperation
import androidx.lifecycle.LiveData
import app.state.LoadingState
import analytics.ConfigSource
import analytics.EventLogger
import app.adapters2.ContentAdapter
import app.assistance.ArrayResponseListener
import app.behavior.ui.NewBehaviorLoadCallback
import app.core.Logger2
import app.dispatch3.DispatchingHandler
import app.dispatch3.MessageHandler
import app.dispatch3.MultiTypeDispatcher
import callbacks.DispatchFlag
import camera.CameraHolder
import camerabase.CameraCallback
import app.async.dispatch.DispatchingCallback
import camerabase.StateObserver
import com.google.android.gms.tasks.TaskCompletionSource
import dispatch.DispatchHolder
import app.serialization.EmojiCatalog
import com.vanniktech.emoji.Emoji
import emojipicker.AssistanceCardListener
import emoji2.SearchEmojiResult
import futures.FutureCompleter
import futures.SafeFuture
import adapters3.ResponseCallback
import adapters3.TokenCallback
import intents.IntentLauncher
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import jobs.ExecutedListener
import jobs.JobRequest
import jobs.JobScheduler
import jobs.WorkRunner
import app.util4.AppUtils
import net.renladex.CallListener
import net.renladex.CallResponse
import net.renladex.ExecutorCall
import pe.telbevio.modules.cam.CamChat
import pe.telbevio.modules.http.request.expedients.Dir
import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity
import pe.telbevio.tools.constructors.behavior.BehaviorDetails
import personalization.ArmsHolder
import preview.TextureOwner
import remoteconfig.ArmsData
import results.ResultRunnable
import services.ValueSupplier
import support.ViewStateApplier
import surface.SurfaceRequest
import tasks.BlockTask
import workids.ListFactory

/**
 * Runs one of several small tasks; [kind] picks the task and
 * [first], [second] and [third] hold its arguments.
 */
class DispatchRunnable : Runnable {
    /**
     * Untyped argument slots: each branch of run() gives them its own meaning, so the same slot
     * holds a camera chat in one kind and an atomic flag in another.
     */
    val first: Any?
    val second: Any?

    val third: Any?

    val kind: Int

    /**
     * Builds kind 10. The future goes in third and the runner in second, which is not the
     * parameter order; run() reads them that way.
     */
    constructor(scheduler: JobScheduler, future: SafeFuture, runner: WorkRunner) {
        this.kind = 10
        this.first = scheduler
        this.third = future
        this.second = runner
    }

    /**
     * General form used for every other kind; the caller must place the arguments in exactly the
     * slots the chosen branch casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds kind 9: a cancellation flag, a completer, and a block whose return value becomes the
     * completer's result.
     */
    constructor(cancelled: AtomicBoolean, completer: FutureCompleter, block: () -> Any?) {
        this.kind = 9
        this.first = cancelled
        this.second = completer
        this.third = block
    }

    /**
     * Dispatches on kind. Any kind without its own branch, such as 6 or 17, falls through to the
     * camera callback registration at the end.
     */
    override fun run() {
        when (this.kind) {
            1 -> {
                // Makes the chat layout fill its parent and stay centred before the page loads, so
                // the embedded chat window can take the whole screen.
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                val camChat = this.first as CamChat

                val fragment = camChat.b
                (fragment.layout as RelativeLayout).layoutParams = layoutParams
                val chatBotId = this.second as String?
                val userName = this.third as String?
                // Escapes the name for use inside a JavaScript template literal.
                val safeName = userName
                    ?.replace("\\", "\\\\")
                    ?.replace("`", "\\`")
                    ?.replace("\$", "\\\$")
                    ?.replace("<", "\\u003c")
                // The page styles the chat window to full screen and loads an embed script. Its
                // URL comes from a system property with a built-in default, and the chat bot id is
                // used as the script element id. It queues two greeting messages that include the
                // escaped name, and watches the DOM until the bubble button appears, clicks it
                // once, then stops watching.
                val html =
                    "\n            <html>\n               <head>\n                    <meta charset=\"utf-8\"> \n                    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n                    <style>\n                         #chatbase-bubble-window{\n                                width:100% !important;\n                                height: 100dvh !important;\n                                top:0px !important;\n                                left:0px !important;\n                                right:0px !important;\n                                bottom:0px !important;\n                                border-radius: 0px !important;\n                                max-height: 100dvh !important;\n                            }\n                     </style>\n               </head>\n                <body>\n                <script>\n                   (function(){if(!window.chatbase||window.chatbase(\"getState\")!==\"initialized\"){window.chatbase=(...arguments)=>{if(!window.chatbase.q){window.chatbase.q=[]}window.chatbase.q.push(arguments)};window.chatbase=new Proxy(window.chatbase,{get(target,prop){if(prop===\"q\"){return target.q}return(...args)=>target(prop,...args)}})}const onLoad=function(){const script=document.createElement(\"script\");script.src=\"${System.getProperty("sianet.assistant.url", "https://www.chatbase.co/embed.min.js")}\";script.id=\"$chatBotId\";script.domain=\"www.chatbase.co\";script.onload = function() {esperarBotonChatbase();};document.body.appendChild(script)};if(document.readyState===\"complete\"){onLoad()}else{window.addEventListener(\"load\",onLoad)}})();\n                    window.chatbase.setInitialMessages([\n                        `\u00a1Hola $safeName! Soy Camila, tu asistente con la inteligencia de ChatGPT \ud83e\udd16\u2728. Estoy aqu\u00ed para ayudarte con Aulix.`,\n                        `\u00bfEn qu\u00e9 puedo asistirte hoy? \ud83d\ude0a`\n                    ]);\n                     \n                    function esperarBotonChatbase() {\n                        const observer = new MutationObserver(() => {\n                            let btn = document.getElementById(\"chatbase-bubble-button\");\n                            if (btn) {\n                                btn.click();\n                                observer.disconnect(); // Dejar de observar cuando ya lo haya encontrado\n                            }\n                        });\n                        observer.observe(document.body, { childList: true, subtree: true });\n                    }\n                    \n                   \n               \n                      </script>                \n                \n               </body>\n             </html>\n        "

                val webView = camChat.b.webView as WebView

                // A null base URL and null history URL make the page load with no origin of its
                // own.
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
            2 -> {
                // Takes the handler's target as LiveData of unknown value type; the cast is
                // unchecked.
                val mediatorLiveData = (this.first as DispatchingHandler).target as LiveData<Any?>
                val liveData = this.second as StateObserver?
                if (liveData != null) {
                    // Drops the previous observer first, so the same live data never keeps two of
                    // these observers after a swap.
                    mediatorLiveData.removeObserver(liveData)
                }
                // observeForever is not tied to a lifecycle, so this observer stays registered
                // until a later run removes it.
                mediatorLiveData.observeForever(this.third as StateObserver)
            }
            3 -> {
                val call = (this.first as DispatchingHandler).payload as ExecutorCall
                // Checks cancellation at delivery time, so a response that arrives after cancel is
                // reported as a failure with an IOException instead.
                if (call.delegate.isCanceled) {
                    (this.second as CallListener).onFailure(call, IOException("Canceled"))
                } else {
                    (this.second as CallListener).onResponse(call, this.third as CallResponse)
                }
            }
            4 -> {
                // Delivers a failure that has already happened, with no cancellation check.
                val call2 = (this.first as DispatchingHandler).payload as ExecutorCall
                (this.second as CallListener).onFailure(call2, this.third as Throwable)
            }
            5 -> {
                // Runs exactly one of the two runnables, chosen by the flag's active value at the
                // moment this runs.
                if ((this.first as DispatchFlag).active) {
                    (this.second as Runnable).run()
                } else {
                    (this.third as Runnable).run()
                }
            }
            // Same either-or choice as kind 5, but read from a holder's active flag.
            7 -> if ((this.first as DispatchHolder).active) {
                (this.second as Runnable).run()
            } else {
                (this.third as Runnable).run()
            }
            8 -> {
                // Runs the block and completes with null only while the cancel flag is false; a
                // thrown error becomes the completer's exception instead.
                val completer = this.second as FutureCompleter
                val function0 = this.third as BlockTask
                if (!(this.first as AtomicBoolean).get()) try {
                    function0.invoke()
                    completer.set(null)
                } catch (t: Throwable) {
                    completer.setException(t)
                }
            }
            // Value-returning form of kind 8: the block's result, which may be null, becomes the
            // completer's value.
            9 -> {
                val completer2 = this.second as FutureCompleter
                if (!(this.first as AtomicBoolean).get()) try {
                    completer2.set(
                        (this.third as () -> Any?).invoke()
                    )
                } catch (e: Throwable) {
                    completer2.setException(e)
                }
            }
            10 -> {
                val scheduler = this.first as JobScheduler
                val future = this.third as SafeFuture
                val state = this.second as WorkRunner
                // Defaults to true, so an interrupted or failed future still reports reschedule =
                // true.
                var result = true
                try {
                    result = future.delegate.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // All runner bookkeeping and listener calls happen under the scheduler's lock, so
                // they cannot interleave with other changes to the runner table.
                synchronized(scheduler.lock) {
                    val workGenerationId = ListFactory.idOf(state.spec)
                    val workSpecId = workGenerationId.workSpecId
                    // Identity check: removes the entry only if it still points at this runner, so
                    // a newer runner for the same work id is left in place.
                    if (scheduler.findRunner(workSpecId) === state) {
                        scheduler.removeRunner(workSpecId)
                    }
                    Logger2.get()
                        .debug(
                            JobScheduler.TAG,
                            JobScheduler::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + result
                        )
                    val iterator2 = scheduler.listeners as ArrayList<ExecutedListener>
                    // Listeners are called while the lock is held, so a listener that waits on
                    // another thread needing this lock would block.
                    for (listener2 in iterator2) {
                        listener2.onWorkExecuted(workGenerationId, result)
                    }
                }
            }
            // Hands the request and dispatcher to the scheduler owned by the message handler.
            11 -> ((this.first as MessageHandler).primary as JobScheduler).startWork(
                this.second as JobRequest,
                this.third as MultiTypeDispatcher
            )
            12 -> {
                // Drops any pending request before taking the new one.
                val surfaceViewImpl = (this.first as TextureOwner).callback
                surfaceViewImpl.cancelPreviousRequest()
                val surfaceViewImpl2 = this.second as SurfaceRequest
                // If a surface was already provided, the flag is reset and this request is
                // declined, with its completer completed with null so its waiter is released.
                if (surfaceViewImpl.wasSurfaceProvided) {
                    surfaceViewImpl.wasSurfaceProvided = false
                    surfaceViewImpl2.willNotProvideSurface()
                    surfaceViewImpl2.completer.set(null)
                } else {
                    // Otherwise stores the request, listener and resolution, and marks the surface
                    // as not yet created, so completion waits for a fresh surface.
                    surfaceViewImpl.surfaceRequest = surfaceViewImpl2
                    surfaceViewImpl.listener = this.third as DispatchingCallback?
                    val async = surfaceViewImpl2.resolution
                    surfaceViewImpl.targetSize = async
                    surfaceViewImpl.surfaceCreated = false
                    // When completion cannot happen yet, fixing the holder size to the requested
                    // resolution, for example 1280 by 720, makes the surface be recreated at that
                    // size, and completion is expected on that callback.
                    if (!surfaceViewImpl.tryToComplete()) {
                        AppUtils.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        surfaceViewImpl.owner.surfaceView.holder.setFixedSize(
                            async.width,
                            async.height
                        )
                    }
                }
            }
            // Copies the file checkbox state into the item and refreshes that row with the
            // "_CHECK" tag.
            13 -> {
                (this.first as Dir).checked = ((this.second as TokenCallback).binding.fileCheck as CheckBox).isChecked
                (this.third as LoadingState).notifyItem(this.first as Dir, "_CHECK")
            }
            14 -> {
                (this.first as Dir).checked = ((this.second as ResponseCallback).binding.folderCheck as CheckBox).isChecked
                // Only direct children get the folder's checked value; deeper levels are not
                // visited.
                val i = (this.first as Dir).dirs.size
                for (j in 0 until i) {
                    ((this.first as Dir).dirs[j] as Dir).checked = (this.first as Dir).checked
                }
                (this.third as LoadingState).notifyItem(this.first as Dir, "_CHECK")
            }
            15 -> {
                val arrayList = this.first as ArrayList<Any?>
                val e0Var = this.second as ViewOperation
                // The list acts as a pending set: the state is applied only if the operation is
                // still there, and removing it first means a second run does nothing.
                if (arrayList.contains(e0Var)) {
                    arrayList.remove(e0Var)
                    val view = e0Var.view
                    ViewStateApplier.apply(view, e0Var.state)
                }
            }
            16 -> {
                val iVar = this.first as support.ContainerTransition
                val dVar2 = this.third as support.EffectInfo
                // Ends the view's transition on the container before signalling that the effect is
                // complete.
                iVar.container.endViewTransition(this.second as View)
                dVar2.complete()
            }
            18 -> {
                val holder: AssistanceCardListener = this.first as AssistanceCardListener
                val string: String = this.second as String
                val contentAdapter: ContentAdapter = this.third as ContentAdapter

                // With no search field the result is null, which becomes an empty list further
                // down.
                val list: List<SearchEmojiResult>? = if (holder.searchEmoji != null) {
                    EmojiCatalog.ensureLoaded()
                    val categories = EmojiCatalog.providers!!
                    // Queries of zero or one character give an empty list rather than matching
                    // nearly every emoji.
                    if (string.length > 1) {
                        val emojis = ArrayList<Emoji>()
                        for (category in categories) {
                            emojis.addAll(category.emojis.toList())
                        }
                        val matches = ArrayList<SearchEmojiResult>()
                        for (emoji in emojis) {
                            // First shortcode of the emoji that contains the query, ignoring case.
                            val match = emoji.shortcodes.firstNotNullOfOrNull { shortcode ->
                                val index = shortcode.indexOf(string, ignoreCase = true)
                                if (index >= 0) {
                                    // The range covers the matched characters, inclusive. For
                                    // example, "mil" in "smile" is found at index 1, giving 1..3.
                                    SearchEmojiResult(emoji, shortcode, app.chars.IntRange(index, string.length + index - 1, 1))
                                } else {
                                    null
                                }
                            }
                            // Each emoji appears at most once, through its first matching
                            // shortcode, and emojis with no match are skipped.
                            if (match != null) {
                                matches.add(match)
                            }
                        }
                        // Earlier match positions come first, and ties go to the shorter
                        // shortcode. With "smi", "smile" comes before "smiley", and both come
                        // before "grin_smile".
                        matches.sortedWith(compareBy({ it.range.first }, { it.shortcode.length }))
                    } else {
                        emptyList()
                    }
                } else {
                    null
                }

                val list0: List<SearchEmojiResult> = list ?: emptyList()
                // The result, never null, is posted through the holder's handler with the adapter,
                // so the adapter receives it on that handler's thread.
                holder.handler.post(
                    ResultRunnable(5, contentAdapter, list0)
                )
            }
            19 -> {
                val task: Intent = this.second as Intent
                val taskCompletionSource: TaskCompletionSource<Any?> = this.third as TaskCompletionSource<Any?>
                // The finally block always completes the task source, even if handling throws; the
                // exception still leaves run().
                try {
                    (this.first as IntentLauncher).handleIntent(task)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            20 -> {
                // Fills the three inputs from the loaded details, writing the numeric value as
                // text.
                val holder = (this.first as ArrayResponseListener).activity as NewBehaviorActivity
                val details = this.second as BehaviorDetails
                (holder.binding.obsInput as EditText).setText(details.getObs())
                (holder.binding.valInput as EditText).setText(details.getVal())
                (holder.binding.punInput as EditText).setText(details.getPun().toString())
                val flag = true

                (this.third as NewBehaviorLoadCallback).onSuccess(flag)
            }
            21 -> {
                val abResultApplier = this.first as ArmsHolder
                val armKey = this.second as String
                val armData = this.third as ArmsData
                val arms = abResultApplier.personalization

                // Each return below stops quietly: no analytics source, empty metadata or values,
                // no entry for this key, or an empty choice id.
                val eventLogger = (arms.analyticsProvider as ValueSupplier).get() as ConfigSource? ?: return
                val choices = armData.metadata
                if (choices.length() < 1) return
                val armValues = armData.values

                if (armValues.length() < 1) return
                val arm = choices.optJSONObject(armKey)
                if (arm == null) return

                val choiceId = arm.optString("choiceId")
                if (choiceId.isEmpty()) return
                val assignedArms = arms.assignedArms as MutableMap<Any?, Any?>
                // Checks and stores the choice id under the map's lock, so the same assignment is
                // logged only once even when several threads run this.
                synchronized(assignedArms) {
                    val oldValue: Any? = assignedArms.get(armKey)
                    // If the key already holds this choice id, nothing is logged again.
                    if (choiceId == oldValue) {
                        return
                    }

                    assignedArms.put(armKey, choiceId)
                }

                val payload: Bundle = Bundle()
                payload.putString("arm_key", armKey)
                payload.putString("arm_value", armValues.optString(armKey))
                payload.putString("personalization_id", arm.optString("personalizationId"))
                // Defaults to -1 when the entry has no arm index.
                payload.putInt("arm_index", arm.optInt("armIndex", -1))
                payload.putString("group", arm.optString("group"))
                val logger = eventLogger as EventLogger
                // Logs the assignment details first, then a second event that carries only the
                // choice id.
                logger.logEvent("fp", "personalization_assignment", payload)
                val experiment: Bundle = Bundle()
                experiment.putString("_fpid", choiceId)
                logger.logEvent("fp", "_fpc", experiment)
            }
            else -> {
                // Registers the callback in the set and maps it to its executor, so a callback
                // added twice keeps one entry and its latest executor.
                val camera2CameraImpl = (this.first as CameraHolder).callbackRegistry
                (camera2CameraImpl.callbacks as HashSet<CameraCallback>).add(this.third as CameraCallback)
                (camera2CameraImpl.executors as ArrayMap<CameraCallback, Executor>).put(this.third as CameraCallback, this.second as Executor)
            }
        }
    }
}
