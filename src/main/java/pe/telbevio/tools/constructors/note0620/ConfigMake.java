/*
 * Answers report-card display questions from a list of Config entries keyed by getMot and a list
 * of Period objects. Each getter walks configs in list order and returns on the first entry whose
 * key matches, so with duplicate keys the earliest entry wins; when no entry matches, a fixed
 * default is returned instead. Most values are cast to String, so a non-String value throws
 * ClassCastException. Failing grades are found by comparing getEquivalence of a grade against the
 * minimum passing grade from getEquivalenceNMD.
 */
package pe.telbevio.tools.constructors.note0620;

import android.graphics.Color;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.Period;

import app.ui4.CommonUtils;

public class ConfigMake {

    /**
     * Keys read by visEvaluation: one per evaluation-criterion level 1 to 5, for each of the two
     * audiences.
     */
    private static final String
            criterionLevel1Student = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_1_ALUMNO",
            criterionLevel2Student = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_2_ALUMNO",
            criterionLevel3Student = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_3_ALUMNO",
            criterionLevel4Student = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_4_ALUMNO",
            criterionLevel5Student = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_5_ALUMNO",
            criterionLevel1Family = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_1_FAMILIA",
            criterionLevel2Family = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_2_FAMILIA",
            criterionLevel3Family = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_3_FAMILIA",
            criterionLevel4Family = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_4_FAMILIA",
            criterionLevel5Family = "_LIBRETA_VIRTUAL_MOSTRAR_CRITERIO_DE_EVALUACION_NIVEL_5_FAMILIA"
            ;

    private static final String NOTE_MINIMA_APROBATORIA = "_NOTA_MINIMA_APROBATORIA";
    private static final String NOTE_COLOR_DESAPROBATORIA_CONFIG = "_LIBRETA_COLOR_NOTA_DESAPROBATORIA";

    private static final String NOTE_PROMEDIO_AREA_SEEN = "_IMPRIMIR_NOTA_AREA";
    private static final String NOTE_PROMEDIO_SUB_AREA_SEEN = "_IMPRIMIR_NOTA_SUB_AREA";
    private static final String NOTE_COMPETENCIA_SEEN = "_IMPRIMIR_COMPETENCIA_SIN_NOTA";
    private static final String NOTE_COURSE_SEEN = "_IMPRIMIR_CURSO_SIN_NOTA";
    private static final String NOTE_HIDE_ACTIVE_PERIOD_NOTES = "_LIBRETA_OCULTAR_PERIODO_ACTIVO_VIRTUAL";

    /**
     * The first constant is the config key; its value is compared against the other two, so at
     * most one of isVisiblePeriodActive and isVisiblePeriodPrevious is true.
     */
    private static final String NOTE_SEEN_CURRENT_PERIOD = "_TIPO_IMPRESION_NOTAS_LIBRETA_VIRTUAL",
                                NOTE_SEEN_ACTIVE_PERIOD = "_BIMESTRE_ACTIVO",
                                NOTE_SEEN_PREVIOUS_PERIOD = "_TODOS_BIMESTRES_ANTERIORES";

    private static final String NOTE_TYPE = "_TIPO_NOTA";

    /**
     * Order matters: lookups stop at the first matching entry.
     */
    private final ArrayList<Config> configs;
    private final ArrayList<Period> periods;


    /**
     * Keeps the caller's lists themselves, so later changes to them show up in every getter; a
     * null list makes the getters throw NullPointerException.
     */
    public ConfigMake(ArrayList<Config> configs, ArrayList<Period> periods) {
        this.configs = configs;
        this.periods = periods;
    }

    /**
     * With both lists empty, every getter returns its default and getCurrentPeriod returns null.
     */
    public ConfigMake(){
        periods = new ArrayList<>();
        configs = new ArrayList<>();
    }

    // Letter grades map to their scale value; anything else is read as the raw number.
    private static double getEquivalence(String val) {
        // Trimming and upper-casing apply only to the letter match; parseDouble gets the original
        // string and trims whitespace itself. Examples: " ad " gives 4, "14.5" gives 14.5, "X"
        // gives 1000. A null val throws here, before the try is reached.
        String grade = val.trim().toUpperCase();

        switch ( grade ){
            case "AD":
                return 4;
            case "A":
                return 3;
            case "B":
                return 2;
            case "C":
                return 1;
        }

        try {
            return Double.parseDouble(val);
        } catch (Exception exception){
            // An unparseable grade becomes 1000, which is above any usual minimum, so isDesaprobe
            // reports it as not failing.
            return 1000;
        }
    }

    /**
     * Example: isDesaprobe("B", 3) compares 2 < 3 and returns true, while isDesaprobe("12", 11)
     * returns false.
     */
    public static boolean isDesaprobe(String val, double nmd){
        return getEquivalence(val) < nmd;
    }

    public int getColorND(){
        for (Config o : configs) {
            if (o.getMot().equals(NOTE_COLOR_DESAPROBATORIA_CONFIG))
                return Color.parseColor((String) o.getVal());
        }
        return Color.BLACK;
    }

    public Period getCurrentPeriod(){
        for (Period o : periods)
            if (o.isAct())
                return o;
        // No period flagged active gives null, so callers must check the result.
        return null;
    }

    public double getEquivalenceNMD() {
        for (Config o : configs) {
            if (o.getMot().equals(NOTE_MINIMA_APROBATORIA))
                return !isNoteQuantity() ? getEquivalence((String) o.getVal()) : Integer.parseInt((String) o.getVal());
        }
        // With no minimum set, 0 is returned; letter grades and unparseable values are never below
        // 0, so none of them counts as failing.
        return 0;
    }

    public String  getNoteType(){
        for (Config o : configs)
            if (o.getMot().equals(NOTE_TYPE))
                return (String) o.getVal();
        // A missing note type is treated as qualitative.
        return "_CUALITATIVO";
    }

    public boolean  isColorNegrita(){
        for (Config o : configs)
            if (o.getMot().equals("_LIBRETA_VER_NEGRITA_NOTA_DESAPROBATORIA"))
                return "true".equals(((String) o.getVal()).toLowerCase());
        return false;
    }

    public boolean  isHideBtnShowDetailsNote(){
        for (Config o : configs)
            if (o.getMot().equals(NOTE_HIDE_ACTIVE_PERIOD_NOTES))
                return ((String) o.getVal()).toLowerCase().equals("true");
        return false;
    }

    public boolean  isNoteQuantity(){
        // Quantitative only when the type says so and qualitative display is not switched on.
        return getNoteType().equalsIgnoreCase("_CUANTITATIVO") && isQuantity();
    }

    public boolean  isQuantity(){
        for (Config o : configs)
            if (o.getGrup().equals("_CONFIGURACION_LIBRETA") && o.getMot().equals("_VISUALIZACION_NOTAS_CUALITATIVAS"))
                return !((String) o.getVal()).toLowerCase().equals("true");
        // A missing setting counts as quantitative.
        return true;
    }

    public boolean  isVisibleCompetenciaSinNota(){
        for (Config o : configs)
            if (o.getMot().equals(NOTE_COMPETENCIA_SEEN))
                return "true".equals(((String) o.getVal()).toLowerCase());
        return false;
    }

    public boolean  isVisibleCourseSinNota(){
        for (Config o : configs)
            if (o.getMot().equals(NOTE_COURSE_SEEN))
                return "true".equals(((String) o.getVal()).toLowerCase());
        return false;
    }

    public boolean isVisibleGraphics(String personID){
        for (Config o : configs)
            if (o.getValID().equals(personID))
                return ((String) o.getVal()).toLowerCase().equals("true");
        return false;
    }

    public boolean  isVisibleNoteFinal(){
        for (Config o : configs)
            if (o.getMot().equals("_VER_PROMEDIO_FINAL"))
                return ((String) o.getVal()).toLowerCase().equals("true");
        // Shows the final average unless a matching entry says otherwise.
        return true;
    }

    public boolean isVisiblePeriodActive(){
        for (Config o : configs)
            // TIPO_IMPRESION_NOTAS_LIBRETA_VIRTUAL
            if (o.getMot().equals(NOTE_SEEN_CURRENT_PERIOD))
                return NOTE_SEEN_ACTIVE_PERIOD.equals(o.getVal());
        return false;
    }

    public boolean isVisiblePeriodPrevious(){
        for (Config o : configs)
            // TIPO_IMPRESION_NOTAS_LIBRETA_VIRTUAL
            if (o.getMot().equals(NOTE_SEEN_CURRENT_PERIOD))
                return NOTE_SEEN_PREVIOUS_PERIOD.equals(o.getVal());
        return false;
    }

    /**
     * isArea chooses between the area key and the sub-area key; the loop keeps going past entries
     * for the other key.
     */
    public boolean  isVisiblePromedio(boolean isArea){
        for (Config o : configs)
            if (isArea) {
                if (o.getMot().equals(NOTE_PROMEDIO_AREA_SEEN))
                    return "true".equals(((String) o.getVal()).toLowerCase());
            } else {
                if (o.getMot().equals(NOTE_PROMEDIO_SUB_AREA_SEEN))
                    return "true".equals(((String) o.getVal()).toLowerCase());
            }
        // Averages are shown by default when the chosen key is missing.
        return true;
    }

    /**
     * The switch is evaluated again for each config; only the key for the given level and audience
     * can end the loop. Only level 1 for students compares the key trimmed and ignoring case; the
     * rest need an exact match. A type other than the two audiences, or a level outside 1 to 5,
     * matches nothing.
     */
    public boolean visEvaluation(String type, int level){

        for (Config o : configs)
            switch (level) {
                case 1:
                    if (type.equals("_FAMILIA")) {
                        if (o.getMot().equals(criterionLevel1Family))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    else if (type.equals("_ALUMNO")) {
                        if (o.getMot().trim().equalsIgnoreCase(criterionLevel1Student))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    break;
                case 2:
                    if (type.equals("_FAMILIA")) {
                        if (o.getMot().equals(criterionLevel2Family))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    else if (type.equals("_ALUMNO")) {
                        if (o.getMot().equals(criterionLevel2Student))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    break;
                case 3:
                    if (type.equals("_FAMILIA")) {
                        if (o.getMot().equals(criterionLevel3Family))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    else if (type.equals("_ALUMNO")) {
                        if (o.getMot().equals(criterionLevel3Student))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    break;
                case 4:
                    if (type.equals("_FAMILIA")) {
                        if (o.getMot().equals(criterionLevel4Family))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    else if (type.equals("_ALUMNO")) {
                        if (o.getMot().equals(criterionLevel4Student))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    break;
                case 5:
                    if (type.equals("_FAMILIA")) {
                        if (o.getMot().equals(criterionLevel5Family))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    else if (type.equals("_ALUMNO")) {
                        if (o.getMot().equals(criterionLevel5Student))
                            return CommonUtils.configValueEquals(o, "true");
                    }
                    break;
            }

        // Criteria are shown unless a matching entry exists.
        return true;
    }
}
