package cache

import android.content.SharedPreferences

/** Writes a snapshot of keyed values into preferences under a key prefix. */
class CacheUpdater(@JvmField val preferences: SharedPreferences) {
    /** commit writes synchronously; otherwise the write is applied in the background. */
    fun write(key: String, entries: Map<*, *>, commit: Boolean) {
        val editor = preferences.edit()
        for ((k, v) in entries) {
            editor.putString("$key.$k", v?.toString())
        }
        if (commit) editor.commit() else editor.apply()
    }
}
