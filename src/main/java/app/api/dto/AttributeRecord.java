/*
 * Holds one attribute entry that Gson maps from the JSON keys IdTabMaeDet, NomAtr and NomAtrInt.
 * The constructor fills only the first two, so NomAtrInt stays null unless the object comes from
 * deserialization.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttributeRecord {

    public AttributeRecord(String IdTabMaeDet, String NomAtr) {
        this.NomAtr = NomAtr;
        this.IdTabMaeDet = IdTabMaeDet;
    }

    @SerializedName("IdTabMaeDet")
    @Expose
    private String IdTabMaeDet;

    @SerializedName("NomAtr")
    @Expose
    private String NomAtr;

    @SerializedName("NomAtrInt")
    @Expose
    private String NomAtrInt;


    public String getIdTabMaeDet() {
        return IdTabMaeDet;
    }

    public String getNomAtr() {
        return NomAtr;
    }

    public String getNomAtrInt() {
        return NomAtrInt;
    }

}
