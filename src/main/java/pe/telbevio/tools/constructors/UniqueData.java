/*
 * Immutable result that bundles a message text, an approval flag and an integer message type, set
 * once by the constructor and only read afterwards.
 */
package pe.telbevio.tools.constructors;

public class UniqueData {

    private final String message;
    private final boolean approve;
    private final int typeMessage;


     public UniqueData(String message, boolean approve, int typeMessage) {
        this.message = message;
        this.approve = approve;
        this.typeMessage = typeMessage;
    }

    public String getMessage() {
        return message;
    }

    public int getTypeMessage() {
        return typeMessage;
    }

    public boolean isApprove() {
        return approve;
    }
}
