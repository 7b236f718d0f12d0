package payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model whose properties take other JSON keys: pin maps to "pinHash", dateExpiry to
 * "expireDate", and tk keeps "tk" and may be null.
 */
data class PinHashRequest(@Expose
                            @SerializedName(value = "pinHash")
                            var pin: String,
                            @Expose
                            @SerializedName(value = "expireDate")
                            var dateExpiry: String,
                            @Expose
                            @SerializedName(value = "tk")
                            var tk: String?)
