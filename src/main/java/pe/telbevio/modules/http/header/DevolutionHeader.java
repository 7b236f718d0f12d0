/*
 * Holds the fields of one devolution record for Gson: the ids IdPreDet, IdMat and IdMatDet, text
 * and date strings, the LecSal flag, and three more flags, each followed by its dates or amount.
 * It does not extend BaseHeader, so it carries no IdPerLog or TK. The constructor copies its
 * fifteen arguments into the fields one by one, in declaration order, and toString renders them as
 * an indented JSON-like block.
 */
package pe.telbevio.modules.http.header;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

public final class DevolutionHeader {

    @SerializedName("IdPreDet")
    private String idPreDet;
    @SerializedName("IdMat")
    private String idMat;
    @SerializedName("IdMatDet")
    private String idMatDet;
    @SerializedName("FalDev")
    private String falDev;
    @SerializedName("Tit")
    private String tit;
    @SerializedName("FecDev")
    private String fecDev;
    @SerializedName("ObsDev")
    private String obsDev;
    @SerializedName("LecSal")
    private boolean lecSal;
    @SerializedName("San")
    private boolean san;
    @SerializedName("FecIniSan")
    private String fecIniSan;
    @SerializedName("FecFinSan")
    private String fecFinSan;
    @SerializedName("CobPorDan")
    private boolean cobPorDan;
    @SerializedName("CobPorDanImp")
    private double cobPorDanImp;
    @SerializedName("CobRet")
    private boolean cobRet;
    /**
     * The Java field is named cobRetIm, but Gson reads and writes it under CobRetImp, the same key
     * toString uses.
     */
    @SerializedName("CobRetImp")
    private double cobRetIm;

    /**
     * The arguments are positional and seven Strings come before the first boolean, so passing two
     * of them in swapped order still compiles.
     */
    public DevolutionHeader(String idPreDet, String idMat, String idMatDet, String falDev, String tit, String fecDev, String obsDev,
                     boolean lecSal, boolean san, String fecIniSan, String fecFinSan, boolean cobPorDan, double cobPorDanImp,
                    boolean cobRet, double cobRetIm){
        this.idPreDet = idPreDet;
        this.idMat = idMat;
        this.idMatDet = idMatDet;
        this.falDev = falDev;
        this.tit = tit;
        this.fecDev = fecDev;
        this.obsDev = obsDev;
        this.lecSal = lecSal;
        this.san = san;
        this.fecIniSan = fecIniSan;
        this.fecFinSan = fecFinSan;
        this.cobPorDan = cobPorDan;
        this.cobPorDanImp = cobPorDanImp;
        this.cobRet = cobRet;
        this.cobRetIm = cobRetIm;

    }

    @Override
    public final String toString(){
        // The first line, "{", has no indentation, so trimIndent strips no common indent here and
        // only drops the final whitespace-only line, leaving the closing brace indented. Booleans
        // and doubles are written inside quotes, for example "LecSal":"true" and
        // "CobRetImp":"12.5", whereas Gson writes these fields without quotes.
        return StringsKt.trimIndent("{\n"+
                "            \"IdPreDet\":\""+this.idPreDet+"\",\n"+
                "            \"IdMat\":\""+this.idMat+"\",\n"+
                "            \"IdMatDet\":\""+this.idMatDet+"\",\n"+
                "            \"FalDev\":\""+this.falDev+"\",\n"+
                "            \"Tit\":\""+this.tit+"\",\n"+
                "            \"FecDev\":\""+this.fecDev+"\",\n"+
                "            \"ObsDev\":\""+this.obsDev+"\",\n"+
                "            \"LecSal\":\""+this.lecSal+"\",\n"+
                "            \"San\":\""+this.san+"\",\n"+
                "            \"FecIniSan\":\""+this.fecIniSan+"\",\n"+
                "            \"FecFinSan\":\""+this.fecFinSan+"\",\n"+
                "            \"CobPorDan\":\""+this.cobPorDan+"\",\n"+
                "            \"CobPorDanImp\":\""+this.cobPorDanImp+"\",\n"+
                "            \"CobRet\":\""+this.cobRet+"\",\n"+
                "            \"CobRetImp\":\""+this.cobRetIm+"\"\n"+
                "            }\n"+
                "        ");

    }
}
