package work

/**
 * What a background job needs before it runs. [requiredNetworkType]: 1 none, 2 connected,
 * 3 unmetered, 4 not roaming, 5 metered, 6 temporarily unmetered.
 */
class Constraints(
    val requiredNetworkType: Int = 1,
    val requiresCharging: Boolean = false,
    val requiresBatteryNotLow: Boolean = false,
    val requiresStorageNotLow: Boolean = false
)
