/*
 * Describes a file kept on the device together with its raw bytes. rut, rutEnc and isNew carry no
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation neither reads nor writes
 * them.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocalFile {
   @Expose
   @SerializedName("IdTra")
   private String idTraReq;
   @Expose
   @SerializedName("NomArc")
   private String nomArc;
   @Expose
   @SerializedName("NomArcEnc")
   private String nomArcEnc;
   private String rut;
   private String rutEnc;
   /**
    * Gson writes a byte array as a JSON array of numbers, one per byte, so a large file makes a
    * large payload.
    */
   @Expose
   @SerializedName("data")
   private byte[] data;
   private boolean isNew;

   /**
    * The constructor leaves rut and rutEnc null and isNew false until their setters are called.
    */
   public LocalFile(String idTraReq, String nomArc, String nomArcEnc, byte[] data) {
      this.idTraReq = idTraReq;
      this.nomArc = nomArc;
      this.nomArcEnc = nomArcEnc;
      this.data = data;
   }

   public final byte[] getData() {
      return this.data;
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

   public final String getRut() {
      return this.rut;
   }

   public final String getRutEnc() {
      return this.rutEnc;
   }

   public final boolean isNew() {
      return this.isNew;
   }

   public final void setData(byte[] data) {
      this.data = data;
   }

   public final void setIdTraReq(String idTraReq) {
      this.idTraReq = idTraReq;
   }

   public final void setNew(boolean isNew) {
      this.isNew = isNew;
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
