package emojipicker

import android.os.Handler
import android.os.Looper
import com.vanniktech.emoji.search.SearchEmoji
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * State of the emoji search box: the searcher (none turns search off), the main-thread handler
 * that found emojis are posted through, the scheduler that runs the search once typing pauses, and
 * the search scheduled last (cancelled when the text changes again).
 */
class AssistanceCardListener(@JvmField var searchEmoji: SearchEmoji?) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var pendingTask: ScheduledFuture<*>? = null
}
