/*
 * Represents one grade and section entry parsed from JSON and gives such entries a natural order
 * by the integer read from "GraDCN".
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Grade2 extends GradeSection implements Comparable<Grade2> {
 @SerializedName("CodGra")
 @Expose
 String codGra;
 @SerializedName("GraDCN")
 @Expose
 int graDCN;
 @SerializedName("Gra")
 @Expose
 String grade;
 @SerializedName("IdGra")
 @Expose
 String idGrade;
 @SerializedName("IdSec")
 @Expose
 String idSec;
 @SerializedName("Sec")
 @Expose
 String section;

 @Override
 public int compareTo(Grade2 o) {
  // Sorts ascending by graDCN, e.g. 3 before 5, and equal values compare as 0; Integer.compare
  // avoids the overflow that subtracting extreme values could cause.
  return Integer.compare(getGraDCN(), o.getGraDCN());
 }

 public String getCodGra() {
  return codGra;
 }

 public int getGraDCN() {
  return graDCN;
 }

 public String getGrade() {
  return grade;
 }

 public String getIdGrade() {
  return idGrade;
 }

 public String getIdSec() {
  return idSec;
 }

 public String getSection() {
  return section;
 }
}
