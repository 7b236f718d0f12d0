/*
 * Five request status constants; their ordinals follow declaration order.
 */
package app.messages;

public enum RequestStatus {
    pen_aprobar,
    aprobado,
    denegado,
    pen_justificar,
    error;

    RequestStatus() {
    }
}
