/*
 * Request header with seven string fields next to BaseHeader's IdPerLog and TK. Only IdCicLec,
 * Grup and Mot come from the caller; the constructor gives the others fixed values, and Gson
 * serializes everything under the annotated keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ConfigHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String IdCicLec;

    @SerializedName("Gra")
    String Gra;

    @SerializedName("CodGra")
    String CodGra;

    @SerializedName("CodAlu")
    String CodAlu;

    @SerializedName("Grup")
    String Grup;

    @SerializedName("Mot")
    String Mot;

    @SerializedName("TipConf")
    String TipConf;

    public ConfigHeader (String IdPerLog, String TK, String IdCicLec, String Grup, String Mot) {
        super(IdPerLog, TK);

        this.IdCicLec = IdCicLec;
        // Gra stays null, which under Gson's default settings leaves the Gra key out of the JSON,
        // while toString still prints it as "null".
        this.Gra = null;
        // CodGra, CodAlu and TipConf are empty strings rather than null, so Gson sends these keys
        // with empty values.
        this.CodGra = "";
        this.CodAlu = "";
        this.Grup = Grup;
        this.Mot = Mot;
        this.TipConf = "";
    }

    @Override
    public final String toString() {
        return "ConfigHeader{" +
                "\"IdCicLec\":\"" + IdCicLec +
                "\", \"Gra\":\"" + Gra +
                "\", \"CodGra\":\"" + CodGra +
                "\", \"CodAlu\":\"" + CodAlu +
                "\", \"Grup\":\"" + Grup +
                "\", \"Mot\":\"" + Mot +
                "\", \"TipConf\":\"" + TipConf +
                "\", \"IdPerLog\":\"" + IdPerLog  +
                "\", \"TK\":\"" + TK +
                "\"}";
    }

}
