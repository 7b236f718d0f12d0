package prefs

/**
 * Preferences read from storage, by key. Once frozen (the default for what storage hands out)
 * they can no longer be changed.
 */
class MutablePreferences(val preferencesMap: MutableMap<String, Any?>, startFrozen: Boolean) {

    constructor(startFrozen: Boolean) : this(mutableMapOf(), startFrozen)

    var frozen: Boolean = startFrozen
        private set

    operator fun get(key: String): Any? = preferencesMap[key]

    operator fun set(key: String, value: Any?) {
        check(!frozen) { "Preferences can not be changed once frozen." }
        preferencesMap[key] = value
    }

    fun freeze() {
        frozen = true
    }

    fun asMap(): Map<String, Any?> = preferencesMap.toMap()

    override fun equals(other: Any?): Boolean =
        other is MutablePreferences && other.preferencesMap == preferencesMap

    override fun hashCode(): Int = preferencesMap.hashCode()

    override fun toString(): String = preferencesMap.toString()
}
