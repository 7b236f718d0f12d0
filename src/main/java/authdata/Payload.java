package authdata;

/**
 * The data that came with a sign-in link or message, kept until the screen reads it.
 */
public final class Payload {
    public final Object value;

    public Payload(Object value) {
        this.value = value;
    }
}
