/*
 * Text-and-value pair that sorts numerically by its value string.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectOption implements Comparable<SelectOption>{
    @Expose
    @SerializedName("texto")
    private String texto;
    @Expose
    @SerializedName("valor")
    private String valor;

    public SelectOption(String texto, String valor) {
        this.texto = texto;
        this.valor = valor;
    }

    /**
     * Parses valor as a float and maps -99 to 99, so "-99" sorts after values like "3" or "10.5"
     * and ties with "99". A non-numeric valor throws NumberFormatException, and a null one throws
     * NullPointerException.
     */
    public Float getOrder() {
        if(Float.parseFloat(valor) == -99.0f) {
            return 99.0f;
        } else {
            return Float.parseFloat(valor);
        }
    }

    public String getTexto() {
        return texto;
    }

    public String getValor() {
        return valor;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public int compareTo(SelectOption another) {
        return Float.compare(getOrder(), another.getOrder());
    }
}
