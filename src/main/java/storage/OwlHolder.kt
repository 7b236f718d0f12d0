package storage

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A queue of strings persisted in preferences under a key, joined with a separator. */
class OwlHolder(
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String
) {
    @JvmField val queue = ArrayDeque<String>()
}
