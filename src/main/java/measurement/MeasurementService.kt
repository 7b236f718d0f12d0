package measurement

import android.net.Uri
import android.view.InputEvent

/**
 * The measurement service that measurement.client.MeasurementManager calls: the API's status
 * and the registration of attribution sources and triggers, each a suspending call.
 */
abstract class MeasurementService {
    /** The status of the measurement API. */
    abstract suspend fun getMeasurementApiStatus(): Int

    /** Registers an attribution source; [inputEvent] is the event that made it, null for a view. */
    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    /** Registers a trigger. */
    abstract suspend fun registerTrigger(trigger: Uri)
}
