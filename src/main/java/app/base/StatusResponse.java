package app.base;

/**
 * A reply that carries only the outcome ("Exito", "Mensaje"); ResponseMapper kind 11 emits its
 * approve flag.
 */
public class StatusResponse extends ApiResponse {
}
