package errors;

/**
 * A request the server answered without success ("Exito" false) or with no usable data; the
 * message is the server's "Mensaje" (or a fixed text). Observers tell it apart from network
 * errors. Every other AppException name in the program points here.
 */
public class AppException extends RuntimeException {

    public AppException(String message) {
        super(message);
    }
}
