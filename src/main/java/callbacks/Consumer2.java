package callbacks;

/** Receives one loaded value. */
public interface Consumer2 {
    void accept(Object content);
}
