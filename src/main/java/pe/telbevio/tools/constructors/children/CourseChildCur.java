/*
 * Holds one cur entry with a tieTar flag, start and end date strings and a color string. Every
 * field can be replaced through its setter.
 */
package pe.telbevio.tools.constructors.children;

public class CourseChildCur {

    private String cur;
    private boolean tieTar;
    /**
     * Both dates stay as raw strings. Nothing here parses them or checks that dateIni comes before
     * dateFin.
     */
    private String dateIni;
    private String dateFin;
    /**
     * Unlike ChildFamily's int color, this color is a String.
     */
    private String color;

    public CourseChildCur(String cur, boolean tieTar, String dateIni, String dateFin, String color) {
        this.cur = cur;
        this.tieTar = tieTar;
        this.dateIni = dateIni;
        this.dateFin = dateFin;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public String getCur() {
        return cur;
    }

    public String getDateFin() {
        return dateFin;
    }

    public String getDateIni() {
        return dateIni;
    }

    /**
     * getTieTar and isTieTar both read the same field, so they always return the same value.
     */
    public boolean getTieTar() {
        return tieTar;
    }

    public boolean isTieTar() {
        return tieTar;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setDateFin(String dateFin) {
        this.dateFin = dateFin;
    }

    public void setDateIni(String dateIni) {
        this.dateIni = dateIni;
    }

    public void setTieTar(boolean tieTar) {
        this.tieTar = tieTar;
    }
}
