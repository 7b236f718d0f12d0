/*
 * Holds the supplies screen's Spanish user-facing texts as compile-time constants: prompts to pick
 * a period, cycle or student, a delivery confirmation, dialog button labels and no-result notices.
 */
package app.supplies

/** The supplies screen's messages. */
object AppController {
    const val MESSAGE_SELECT_PERIOD_CYCLE = "Seleccione un periodo y un ciclo."
    const val MESSAGE_CONFIRM_SEND_DELIVERY_SUPPLIES = "¿Desea registrar la entrega de los útiles seleccionados?"
    const val MESSAGE_ACCEPT = "ACEPTAR"
    const val MESSAGE_CANCEL = "CANCELAR"
    const val MESSAGE_E_NO_RESULTS = "No se encontraron resultados."
    const val MESSAGE_STUDENT_SELECT = "Seleccione un alumno"
    const val MESSAGE_SEARCH_STUDENT_NOT_FOUND = "No se encontró al alumno."
}
