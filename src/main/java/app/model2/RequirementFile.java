/*
 * Gson model of one file under a requirement, keyed by IdTraReq, with its names read from NomArc
 * and NomArcEnc; each field is a plain string and stays null when its key is absent.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RequirementFile {
   @Expose
   @SerializedName("IdTraReq")
   private String idTraReq;
   @Expose
   @SerializedName("NomArc")
   private String nomArc;
   @Expose
   @SerializedName("NomArcEnc")
   private String nomArcEnc;

   public RequirementFile(String idTraReq, String nomArc, String nomArcEnc) {
      this.idTraReq = idTraReq;
      this.nomArc = nomArc;
      this.nomArcEnc = nomArcEnc;
   }

   public final String getIdTraReq() {
      return this.idTraReq;
   }

   public final String getNomArc() {
      return this.nomArc;
   }

   public final String getNomArcEnc() {
      return this.nomArcEnc;
   }

   public final void setIdTraReq(String idTraReq) {
      this.idTraReq = idTraReq;
   }

   public final void setNomArc(String nomArc) {
      this.nomArc = nomArc;
   }

   public final void setNomArcEnc(String nomArcEnc) {
      this.nomArcEnc = nomArcEnc;
   }
}
