/*
 * Carries the status part of a JSON API reply, which Gson fills from the keys named in the
 * SerializedName annotations: a success flag, a message text and a message type.
 */
package app.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @Expose
    @SerializedName("Exito")
    private Boolean approve;

    @Expose
    @SerializedName("Mensaje")
    private String message;

    @Expose
    @SerializedName("TipoMensaje")
    private Integer typeMessage;

    public Boolean getApprove() {
        return this.approve;
    }

    /**
     * A null message is replaced by an empty string and stored, so callers never get null from
     * here.
     */
    public String getMessage() {
        if (this.message == null) {
            this.message = "";
        }
        return this.message;
    }

    public Integer getTypeMessage() {
        return this.typeMessage;
    }

    public void setApprove(Boolean approve) {
        this.approve = approve;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTypeMessage(Integer typeMessage) {
        this.typeMessage = typeMessage;
    }
}
