/*
 * Gson model of one reception type, mapping the service's JSON keys to properties; items sort by
 * the name in nomAtr.
 */
package app.visiting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TypeReceptionItem(

        @Expose
        @SerializedName("IdTabMaeDet")
        var idTabMaeDet: String,

        @Expose
        @SerializedName("IdTabMae")
        var idTabMae: String?,

        @Expose
        @SerializedName("NomAtr")
        var nomAtr: String?,

        @Expose
        @SerializedName("NomAtrInt")
        var nomAtrInt: String?,

        @Expose
        @SerializedName("AbrAtr")
        var abrAtr: String?,

        @Expose
        @SerializedName("IdAmo")
        var idAmo: String?,

        @Expose
        @SerializedName("IdAmoPad")
        var idAmoPad: String?

) : Comparable<TypeReceptionItem> {

    /**
     * A null name counts as an empty string, so it sorts first. String.compareTo is
     * case-sensitive, so "Z" sorts before "a". Items with equal names compare as 0 even though
     * they are not equal as data objects.
     */
    override fun compareTo(other: TypeReceptionItem): Int {

        val name = nomAtr ?: ""
        val otherName = other.nomAtr ?: ""

        return name.compareTo(otherName)
    }


}
