/*
 * Defines six string codes and static helpers that map a code to a display color or decide which
 * view elements show for it. Alongside them is an instance model of ten fields set by its
 * constructor. The static methods work only on the code passed in and never read an instance's
 * colorBack or colorTxt.
 */
package pe.telbevio.tools.constructors.assistance;

import android.graphics.Color;

/**
 * Modelo TypeAssistance.
 * */
public class TypeAssistance {

    /**
     * Each code starts with an underscore, and the helpers below compare codes exactly and
     * case-sensitively, so "_permiso" matches none of them.
     */
    public static final String ASISTENCIA = "_ASISTENCIA";
    public static final String PERMISO = "_PERMISO";
    public static final String AUSENCIA_JUSTIFICADA = "_AUSENCIA_JUSTIFICADA";
    public static final String AUSENCIA_INJUSTIFICADA = "_AUSENCIA_INJUSTIFICADA";
    public static final String TARDANZA_JUSTIFICADA = "_TARDANZA_JUSTIFICADA";
    public static final String TARDANZA_INJUSTIFICADA = "_TARDANZA_INJUSTIFICADA";

    private String idAsiTip;
    private String tipAsi;
    private String des;
    private String abr;
    /**
     * pun is read and written through getUn and setUn. colorBack and colorTxt have getters but no
     * setters, so only the constructor sets them.
     */
    private double pun;
    private boolean conObs;
    private boolean visLib;
    private String tipDetAsi;
    private String colorBack;
    private String colorTxt;

    public TypeAssistance(String idAsiTip, String tipAsi, String des, String abr, double pun, boolean conObs, boolean visLib, String tipDetAsi, String colorBack, String colorTxt) {
        this.idAsiTip = idAsiTip;
        this.tipAsi = tipAsi;
        this.des = des;
        this.abr = abr;
        this.pun = pun;
        this.conObs = conObs;
        this.visLib = visLib;
        this.tipDetAsi = tipDetAsi;
        this.colorBack = colorBack;
        this.colorTxt = colorTxt;
    }

    public static int getBackColor(String tipAsi) {
        // A switch on a String throws NullPointerException when tipAsi is null, and any code not
        // listed falls through to Color.BLACK. Paired cases share one color, so the justified and
        // unjustified forms look alike here. Color.parseColor turns each #RRGGBB string into an
        // opaque ARGB int.
        switch (tipAsi) {
            case ASISTENCIA:
                return Color.parseColor("#00C853");

            case PERMISO:
                return Color.parseColor("#3D5AFE");

            case AUSENCIA_INJUSTIFICADA:
            case AUSENCIA_JUSTIFICADA:
                return Color.parseColor("#FF1744");

            case TARDANZA_INJUSTIFICADA:
            case TARDANZA_JUSTIFICADA:
                return Color.parseColor("#FF8F00");

        }
        return Color.BLACK;
    }

    public static int getColorText(String tipAsi) {
        // Returns the same color as getBackColor for every code, including Color.BLACK for unknown
        // ones. Changing one mapping without the other makes text and background diverge.
        switch (tipAsi) {
            case ASISTENCIA:
                return Color.parseColor("#00C853");

            case PERMISO:
                return Color.parseColor("#3D5AFE");

            case AUSENCIA_INJUSTIFICADA:
            case AUSENCIA_JUSTIFICADA:
                return Color.parseColor("#FF1744");

            case TARDANZA_INJUSTIFICADA:
            case TARDANZA_JUSTIFICADA:
                return Color.parseColor("#FF8F00");

        }
        return Color.BLACK;
    }

    /*Comprueba si el tipo es la justificación*/
    public static boolean isVisibleJustify(String tipAsi) {
        // True only for the two unjustified codes. A null tipAsi throws NullPointerException here,
        // as in every check below.
        return tipAsi.equals(AUSENCIA_INJUSTIFICADA) || tipAsi.equals(TARDANZA_INJUSTIFICADA);
    }

    /*Comprueba si el tipo es visible para ver justificación*/
    public static boolean isVisibleJustifyDetails(String tipAsi) {
        // True for five of the six codes, every one except ASISTENCIA.
        return tipAsi.equals(AUSENCIA_JUSTIFICADA) || tipAsi.equals(TARDANZA_JUSTIFICADA)
                || tipAsi.equals(AUSENCIA_INJUSTIFICADA) || tipAsi.equals(TARDANZA_INJUSTIFICADA) || tipAsi.equals(PERMISO);
    }

    /**
     * True for the two unjustified codes and PERMISO, so it differs from isVisibleJustify only by
     * PERMISO.
     */
    public static boolean isVisibleJustifyTXT(String tipAsi) {
        return tipAsi.equals(AUSENCIA_INJUSTIFICADA) || tipAsi.equals(TARDANZA_INJUSTIFICADA) || tipAsi.equals(PERMISO);
    }

    /*Comprueba si el tipo es visible el spinner*/
    public static boolean isVisibleSpinner(String tipAsi) {
        // True only for the two justified codes, the complement of isVisibleJustify within the
        // four AUSENCIA and TARDANZA codes.
        return tipAsi.equals(AUSENCIA_JUSTIFICADA) || tipAsi.equals(TARDANZA_JUSTIFICADA);
    }

    public String getAbr() {
        return abr;
    }

    public String getColorBack() {
        return colorBack;
    }

    public String getColorTxt() {
        return colorTxt;
    }

    public String getDes() {
        return des;
    }

    public String getIdAsiTip() {
        return idAsiTip;
    }

    public String getTipAsi() {
        return tipAsi;
    }

    public String getTipDetAsi() {
        return tipDetAsi;
    }

    public double getUn() {
        return pun;
    }

    public boolean isConObs() {
        return conObs;
    }

    public boolean isVisLib() {
        return visLib;
    }

    public void setAbr(String abr) {
        this.abr = abr;
    }

    public void setConObs(boolean conObs) {
        this.conObs = conObs;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIdAsiTip(String idAsiTip) {
        this.idAsiTip = idAsiTip;
    }

    public void setTipAsi(String tipAsi) {
        this.tipAsi = tipAsi;
    }

    public void setTipDetAsi(String tipDetAsi) {
        this.tipDetAsi = tipDetAsi;
    }

    public void setUn(double pun) {
        this.pun = pun;
    }

    public void setVisLib(boolean visLib) {
        this.visLib = visLib;
    }
}
