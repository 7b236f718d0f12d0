/*
 * Keeps nothing: transform returns its input, findAll returns an empty list, and register and
 * flush do nothing.
 */
package app.noop

import com.vanniktech.emoji.Emoji

object NoOpHandler : RecordRepository {
    override fun transform(emoji: Emoji): Emoji {
        return emoji
    }

    override fun register(newVariant: Emoji) {}

    override fun findAll(emoji: Emoji): List<Emoji> {
        return emptyList()
    }

    override fun flush() {}
}
