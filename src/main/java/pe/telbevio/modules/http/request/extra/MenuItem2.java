/*
 * Describes one menu entry with a code, titles, an icon name and a position, and orders entries by
 * that position. MenuResponse maps the code to an icon and a MenuOption, and copies the code, view
 * title and view subtitle into SchoolHeader requests. Setters let entries be edited after parsing.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem2 implements Comparable<MenuItem2> {
  @Expose
  @SerializedName("CodMenMov")
  private String codMenMov;
  @Expose
  @SerializedName("TitMenMov")
  private String titMen;
  @Expose
  @SerializedName("TitForm")
  private String titView;
  @Expose
  @SerializedName("DescForm")
  private String subTitView;
  @Expose
  @SerializedName("ImgIco")
  private String ico;
  @Expose
  @SerializedName("Posc")
  private int pos;

  @Override
  public int compareTo(MenuItem2 o) {
    // Ascending by pos, e.g. 1 before 4; equal positions give 0, so a stable sort such as
    // Collections.sort keeps them in their received order.
    return Integer.compare(getPos(), o.getPos());
  }

  /**
   * Argument order matches field order; the five text arguments are all strings, so a swapped pair
   * still compiles.
   */
  public MenuItem2(String codMenMov, String titMen,
                   String titView, String subTitView,
                   String ico, int pos) {
    this.codMenMov = codMenMov;
    this.titMen = titMen;
    this.titView = titView;
    this.subTitView = subTitView;
    this.ico = ico;
    this.pos = pos;
  }

  public String getCodMenMov() {
    return codMenMov;
  }

  public String getIco() {
    return ico;
  }

  public int getPos() {
    return pos;
  }

  public String getSubTitView() {
    return subTitView;
  }

  public String getTitMen() {
    return titMen;
  }

  public String getTitView() {
    return titView;
  }

  public void setCodMenMov(String codMenMov) {
    this.codMenMov = codMenMov;
  }

  public void setIco(String ico) {
    this.ico = ico;
  }

  public void setPos(int pos) {
    this.pos = pos;
  }

  public void setSubTitView(String subTitView) {
    this.subTitView = subTitView;
  }

  public void setTitMen(String titMen) {
    this.titMen = titMen;
  }

  public void setTitView(String titView) {
    this.titView = titView;
  }
}
