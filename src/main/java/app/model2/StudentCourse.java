/*
 * Gson model of one student entry: its IdAluCicLec identifier plus the Alu, GraSec and AluGraSec
 * strings as the server sends them.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentCourse {
   @Expose
   @SerializedName("IdAluCicLec")
   private String idAluCicLec;
   @Expose
   @SerializedName("AluGraSec")
   private String aluGraSec;
   @Expose
   @SerializedName("Alu")
   private String alu;
   @Expose
   @SerializedName("GraSec")
   private String graSec;

   /**
    * By default Gson creates instances without calling this constructor, so any of the four
    * strings can be null when the reply omits its key.
    */
   public StudentCourse(String idAluCicLec, String aluGraSec, String alu, String graSec) {
      this.idAluCicLec = idAluCicLec;
      this.aluGraSec = aluGraSec;
      this.alu = alu;
      this.graSec = graSec;
   }

   public final String getAlu() {
      return this.alu;
   }

   public final String getAluGraSec() {
      return this.aluGraSec;
   }

   public final String getGraSec() {
      return this.graSec;
   }

   public final String getIdAluCicLec() {
      return this.idAluCicLec;
   }

   public final void setAlu(String alu) {
      this.alu = alu;
   }

   public final void setAluGraSec(String aluGraSec) {
      this.aluGraSec = aluGraSec;
   }

   public final void setGraSec(String graSec) {
      this.graSec = graSec;
   }

   public final void setIdAluCicLec(String idAluCicLec) {
      this.idAluCicLec = idAluCicLec;
   }
}
