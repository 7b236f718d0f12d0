/*
 * Gson model of one requirement: its two IDs, its order, its text, the AdjArc flag, and the
 * RequirementFile entries listed under "ArchivosRequisitos".
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Requirement {
   @Expose
   @SerializedName("IdTra")
   private String idTra;
   @Expose
   @SerializedName("IdTraReq")
   private String idTraReq;
   @Expose
   @SerializedName("Ord")
   private Integer ord;
   @Expose
   @SerializedName("Req")
   private String req;
   /**
    * The Java name adjArch differs from the JSON key "AdjArc"; renaming the field keeps the
    * mapping, but changing the annotation breaks it.
    */
   @Expose
   @SerializedName("AdjArc")
   private Boolean adjArch;
   @Expose
   @SerializedName("ArchivosRequisitos")
   private ArrayList<RequirementFile> files;

   public Requirement(String idTra, String idTraReq, Integer ord, String req, Boolean adjArch, ArrayList<RequirementFile> files) {
      this.idTra = idTra;
      this.idTraReq = idTraReq;
      this.ord = ord;
      this.req = req;
      this.adjArch = adjArch;
      this.files = files;
   }

   public final Boolean getAdjArch() {
      return this.adjArch;
   }

   /**
    * Returns the list instance held here, which is null when the reply had no ArchivosRequisitos
    * key.
    */
   public final ArrayList<RequirementFile> getFiles() {
      return this.files;
   }

   public final String getIdTra() {
      return this.idTra;
   }

   public final String getIdTraReq() {
      return this.idTraReq;
   }

   public final Integer getOrd() {
      return this.ord;
   }

   public final String getReq() {
      return this.req;
   }

   public final void setAdjArch(Boolean adjArch) {
      this.adjArch = adjArch;
   }

   public final void setFiles(ArrayList<RequirementFile> files) {
      this.files = files;
   }

   public final void setIdTra(String idTra) {
      this.idTra = idTra;
   }

   public final void setIdTraReq(String idTraReq) {
      this.idTraReq = idTraReq;
   }

   public final void setOrd(Integer ord) {
      this.ord = ord;
   }

   public final void setReq(String req) {
      this.req = req;
   }
}
