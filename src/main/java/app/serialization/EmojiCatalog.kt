package app.serialization

import com.vanniktech.emoji.Emoji
import textmatch.PatternWrapper
import java.util.concurrent.locks.ReentrantLock

/**
 * The installed emoji set: its categories, the provider that draws them, every emoji (and
 * variant) by its text, and the pattern that finds emoji in text. App.onCreate fills it under
 * sync.lock.
 */
object EmojiCatalog {
    /** Guards the fields below while they are replaced together. */
    class Sync {
        @JvmField
        val lock: Any = ReentrantLock()
    }

    @JvmField
    val sync = Sync()

    @JvmField
    var providers: Array<EmojiRenderer>? = null

    @JvmField
    var loader: EmojiProvider? = null

    @JvmField
    val emojiMap: MutableMap<String, Emoji> = LinkedHashMap(3000)

    @JvmField
    var emojiPattern: PatternWrapper? = null

    /** Throws when no emoji set has been installed yet. */
    @JvmStatic
    fun ensureLoaded() {
        checkNotNull(providers) { "Please install an EmojiProvider through the EmojiManager.install() method first." }
    }

    /** The emoji (or variant) whose text is exactly [text], or null. */
    @JvmStatic
    fun find(text: CharSequence): Emoji? {
        ensureLoaded()
        return emojiMap[text.toString()]
    }

    /** The start and end (exclusive) of each emoji in [text], in order. */
    @JvmStatic
    fun findAll(text: CharSequence?): List<IntArray> {
        ensureLoaded()
        if (text == null || text.isEmpty()) {
            return emptyList()
        }
        return emojiPattern!!.findAll(text).filter { emojiMap.containsKey(text.subSequence(it[0], it[1]).toString()) }
    }
}
