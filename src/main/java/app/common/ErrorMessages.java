/*
 * Maps sign-in error codes 1 to 5 to Spanish messages for the user; any other code, including 0
 * and negatives, gets the generic unknown-error text.
 */
package app.common;

/**
 * The user-facing text of each sign-in error code.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String messageFor(int code) {
        switch (code) {
            case 1:
                return "No hay conexión a internet";
            case 2:
                return "No se pudo iniciar el proceso de acceso";
            case 3:
                return "Se requiere actualizar Google Play services";
            case 4:
                return "El usuario ya existe";
            case 5:
                return "Se debe vincular la cuenta";
            default:
                return "Error desconocido";
        }
    }
}
