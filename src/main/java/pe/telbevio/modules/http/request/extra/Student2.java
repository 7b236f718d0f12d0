/*
 * Represents one student parsed from JSON, sorted by the alu string, with a local status flag that
 * the app can toggle.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student2 implements Comparable<Student2> {
 @SerializedName("Alu")
 @Expose
 String alu;
 @SerializedName("CodAlu")
 @Expose
 String codAlu;
 @SerializedName("IdAlu")
 @Expose
 String idAlu;
 @SerializedName("IdAluCicLec")
 @Expose
 String idAluCicLec;
 @SerializedName("IdGra")
 @Expose
 String idGrad;
 @SerializedName("IdSec")
 @Expose
 String idSec;
 @SerializedName("NumDocIde")
 @Expose
 String numDoc;
 @SerializedName("NumOrd")
 @Expose
 int numOrd;
 boolean status = false;

 @Override
 public int compareTo(Student2 o) {
  // A null alu sorts before any non-null value and two nulls tie; otherwise String.compareTo
  // orders by character code, so "Zoe" comes before "ana".
  if (getAlu() == null) return o.getAlu() == null ? 0 : -1;
  if (o.getAlu() == null) return 1;
  return getAlu().compareTo(o.getAlu());
 }

 public String getAlu() {
  return alu;
 }

 public String getCodAlu() {
  return codAlu;
 }

 public String getIdAlu() {
  return idAlu;
 }

 public String getIdAluCicLec() {
  return idAluCicLec;
 }

 public String getIdGrad() {
  return idGrad;
 }

 public String getIdSec() {
  return idSec;
 }

 public String getNumDoc() {
  return numDoc;
 }

 public int getNumOrd() {
  return numOrd;
 }

 public boolean isStatus() {
  return status;
 }

 public void setStatus(boolean status) {
  this.status = status;
 }
}
