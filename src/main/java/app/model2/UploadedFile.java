/*
 * Gson model of a file record that ties the IdExp and IdTraFluAte identifiers to the NomArc,
 * NomArcEnc, Rut and RutEnc strings.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UploadedFile {
   @Expose
   @SerializedName("IdExp")
   private String idExp;
   @Expose
   @SerializedName("IdTraFluAte")
   private String idTraFluAte;
   @Expose
   @SerializedName("NomArc")
   private String nomArc;
   @Expose
   @SerializedName("NomArcEnc")
   private String nomArcEnc;
   @Expose
   @SerializedName("Rut")
   private String rut;
   @Expose
   @SerializedName("RutEnc")
   private String rutEnc;

   /**
    * All six values are set together here, while Gson fills the fields straight from JSON instead,
    * so any absent key stays null.
    */
   public UploadedFile(String idExp, String idTraFluAte, String nomArc, String nomArcEnc, String rut, String rutEnc) {
      this.idExp = idExp;
      this.idTraFluAte = idTraFluAte;
      this.nomArc = nomArc;
      this.nomArcEnc = nomArcEnc;
      this.rut = rut;
      this.rutEnc = rutEnc;
   }

   public final String getIdExp() {
      return this.idExp;
   }

   public final String getIdTraFluAte() {
      return this.idTraFluAte;
   }

   public final String getNomArc() {
      return this.nomArc;
   }

   public final String getNomArcEnc() {
      return this.nomArcEnc;
   }

   public final String getRut() {
      return this.rut;
   }

   public final String getRutEnc() {
      return this.rutEnc;
   }

   public final void setIdExp(String idExp) {
      this.idExp = idExp;
   }

   public final void setIdTraFluAte(String idTraFluAte) {
      this.idTraFluAte = idTraFluAte;
   }

   public final void setNomArc(String nomArc) {
      this.nomArc = nomArc;
   }

   public final void setNomArcEnc(String nomArcEnc) {
      this.nomArcEnc = nomArcEnc;
   }

   public final void setRut(String rut) {
      this.rut = rut;
   }

   public final void setRutEnc(String rutEnc) {
      this.rutEnc = rutEnc;
   }
}
