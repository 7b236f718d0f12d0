package responses;

import com.google.gson.annotations.SerializedName;

/**
 * A server answer whose result is a text value (for example a directory path).
 */
public class ResultResponse {

    @SerializedName("Exito")
    public boolean success;

    @SerializedName("Mensaje")
    public String message;

    @SerializedName("Resultado")
    public String result;
}
