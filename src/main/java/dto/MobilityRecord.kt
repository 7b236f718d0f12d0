package dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A school transport (mobility) that can pick a student up: its id, the responsible person's
 * document type and number, names and first phone.
 */
class MobilityRecord(
    @Expose @SerializedName("IdMob") @JvmField var idMob: String? = null,
    @Expose @SerializedName("IdResTipDocIde") @JvmField var idResTipDocIde: String? = null,
    @Expose @SerializedName("ResNumDocIden") @JvmField var resNumDocIden: String? = null,
    @Expose @SerializedName("Mov1") @JvmField var mov1: String? = null,
    @Expose @SerializedName("ResNom") @JvmField var resNom: String? = null,
    @Expose @SerializedName("ResApePat") @JvmField var resApePat: String? = null,
    @Expose @SerializedName("ResApeMat") @JvmField var resApeMat: String? = null
)
