/*
 * Gson model of one page of publications: totals, the current page, three flags, and the list of
 * Tramite items under "Publicaciones". Every field is boxed, so a key missing from the JSON stays
 * null, and unboxing such a getter into an int or boolean throws NullPointerException.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PublicationPage2 {
   @Expose
   @SerializedName("TotPub")
   private Integer totPub;
   @Expose
   @SerializedName("TotPag")
   private Integer totPag;
   @Expose
   @SerializedName("PagAct")
   private Integer pagAct;
   @Expose
   @SerializedName("PerExp")
   private Boolean perExp;
   @Expose
   @SerializedName("PueEli")
   private Boolean pueEli;
   @Expose
   @SerializedName("ExiAlu")
   private Boolean exiAlu;
   @Expose
   @SerializedName("Publicaciones")
   private ArrayList<Tramite> pub;

   /**
    * The class has no no-argument constructor, so by default Gson creates instances without
    * running this one; it runs only when code builds a page itself.
    */
   public PublicationPage2(Integer totPub, Integer totPag, Integer pagAct, Boolean perExp, Boolean pueEli, Boolean exiAlu, ArrayList<Tramite> pub) {
      this.totPub = totPub;
      this.totPag = totPag;
      this.pagAct = pagAct;
      this.perExp = perExp;
      this.pueEli = pueEli;
      this.exiAlu = exiAlu;
      this.pub = pub;
   }

   public final Boolean getExiAlu() {
      return this.exiAlu;
   }

   public final Integer getPagAct() {
      return this.pagAct;
   }

   public final Boolean getPerExp() {
      return this.perExp;
   }

   /**
    * Returns the stored list itself, so changes the caller makes to it show up in this object.
    */
   public final ArrayList<Tramite> getPub() {
      return this.pub;
   }

   public final Boolean getPueEli() {
      return this.pueEli;
   }

   public final Integer getTotPag() {
      return this.totPag;
   }

   public final Integer getTotPub() {
      return this.totPub;
   }

   public final void setExiAlu(Boolean exiAlu) {
      this.exiAlu = exiAlu;
   }

   public final void setPagAct(Integer pagAct) {
      this.pagAct = pagAct;
   }

   public final void setPerExp(Boolean perExp) {
      this.perExp = perExp;
   }

   public final void setPub(ArrayList<Tramite> pub) {
      this.pub = pub;
   }

   public final void setPueEli(Boolean pueEli) {
      this.pueEli = pueEli;
   }

   public final void setTotPag(Integer totPag) {
      this.totPag = totPag;
   }

   public final void setTotPub(Integer totPub) {
      this.totPub = totPub;
   }
}
