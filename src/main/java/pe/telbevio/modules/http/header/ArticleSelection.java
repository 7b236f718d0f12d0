/*
 * Holds one article selection: an IdArt and IdTal pair with a Selec flag, whose @SerializedName
 * keys are the JSON names Gson uses for these fields.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ArticleSelection {

  @SerializedName("IdArt")
  String idArt;

  @SerializedName("IdTal")
  String idTal;

  @SerializedName("Selec")
  boolean select;


  public ArticleSelection(String idArt, String idTal, boolean selec) {
    this.idArt=idArt;
    this.idTal=idTal;
    this.select=selec;

  }


  @Override
  public final String toString() {
    // Selec is printed unquoted, e.g. {"IdArt":"5", "IdTal":"2", "Selec":true}.
    return "{" +
            "\"IdArt\":\"" + idArt + "\", " +
            "\"IdTal\":\"" + idTal + "\", " +
            "\"Selec\":" + select +
            "}";
  }



}
