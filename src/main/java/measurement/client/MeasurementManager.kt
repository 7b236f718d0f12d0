package measurement.client

import android.net.Uri
import android.view.InputEvent
import app.core2.CoroutineDispatchers
import app.core2.HexUtils
import app.tasks.ListenableFutureB
import app.vision.detector.CalendarPickerDialog
import measurement.AssistanceCardClickListener
import measurement.MeasurementService
import measurement.RatificationAdmission
import measurement.ShowHandler
import measurement.WebTriggerRequest

/**
 * MeasurementManager provides access to the measurement service.
 *
 * @property service the measurement service
 */
class MeasurementManager(val service: MeasurementService) {

    /**
     * Delete registrations. Not supported; always throws.
     *
     * @param deletionRequest which registrations to delete
     */
    fun deleteRegistrations(deletionRequest: RatificationAdmission): ListenableFutureB {
        throw NullPointerException()
    }

    /**
     * Get measurement api status.
     *
     * @return future with the status
     */
    fun getMeasurementApiStatus(): ListenableFutureB {
        // Each call builds its own scope on CoroutineDispatchers.Default and runs the service call
        // inside the async block. The caller gets the result only through the returned future.
        return CalendarPickerDialog.toListenableFuture(HexUtils.startAsync(HexUtils.createScope(CoroutineDispatchers.Default)) {
            service.getMeasurementApiStatus()
        })
    }

    /**
     * Register app source. Not supported; always throws.
     */
    fun registerAppSource(request: AssistanceCardClickListener): ListenableFutureB {
        throw NullPointerException()
    }

    /**
     * Register web source. Not supported; always throws.
     */
    fun registerWebSource(request: ShowHandler): ListenableFutureB {
        throw NullPointerException()
    }

    /**
     * Register system source.
     *
     * @param attributionSource the attribution source
     * @param event the event that generated it
     */
    fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFutureB {
        // event is nullable and is handed to the service unchanged. The work is scheduled the same
        // way as the status query.
        return CalendarPickerDialog.toListenableFuture(HexUtils.startAsync(HexUtils.createScope(CoroutineDispatchers.Default)) {
            service.registerSource(attributionSource, event)
        })
    }

    /**
     * Register system trigger.
     *
     * @param trigger the trigger
     */
    fun registerTrigger(trigger: Uri): ListenableFutureB {
        // The trigger Uri is passed straight to the service. No check is made here before the
        // async block starts.
        return CalendarPickerDialog.toListenableFuture(HexUtils.startAsync(HexUtils.createScope(CoroutineDispatchers.Default)) {
            service.registerTrigger(trigger)
        })
    }

    /**
     * Register web trigger. Not supported; always throws.
     */
    fun registerWebTrigger(request: WebTriggerRequest): ListenableFutureB {
        throw NullPointerException()
    }
}
