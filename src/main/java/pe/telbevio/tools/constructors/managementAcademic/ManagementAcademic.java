/*
 * Defines string type codes for publications and notifications, plus stateless static helpers,
 * most of them keyed on those codes. The helpers join codes into "|"-separated strings or lists,
 * filter the list, or map a code to a color resource, a spaced tag, a sort weight or a Spanish
 * label. The color, tag, weight and name lookups each switch on the String, so matching is exact
 * and case-sensitive. An unlisted code falls to the default after the switch, and a null code
 * throws NullPointerException.
 */
package pe.telbevio.tools.constructors.managementAcademic;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public class ManagementAcademic {
    public final static String TYPE_TASK = "_TAREA";
    public final static String TYPE_DIRECTORY = "_AGENDA";
    public final static String TYPE_LINK = "_ENLACE";
    public final static String TYPE_LINK_WEB = "_ENLACE_WEB";
    public final static String TYPE_NEWS = "_NOTICIA";
    public final static String TYPE_FILES = "_ARCHIVO";
    public final static String TYPE_FILES_WEB = "_ARCHIVO_WEB";
    public final static String TYPE_VIDEO_CONF = "_CLASE_VIRTUAL";
    public final static String TYPE_EXAM = "_EXAMEN";
    public final static String TYPE_MATERIAL = "_MATERIALES";
    public final static String TYPE_QUESTION = "_ENCUESTA";


    /**
     * Of the codes from here down, only TYPE_PERMISSION appears in the list, color, tag, weight
     * and name helpers; the rest appear only in getTNotification.
     */
    public final static String TYPE_MESSAGE = "_MENSAJE";
    public final static String TYPE_AMO = "_AMONESTACIONES";
    public final static String TYPE_ASSISTANCE_DAY = "_ASISTENCIA";
    public final static String TYPE_ASSISTANCE_COURSE = "_CURSO_ASISTENCIA";
    public final static String TYPE_MEDICINE = "_ENFERMERIA";
    public final static String TYPE_INFO_PSYCHOLOGY = "_InformacionPsicologica";
    public final static String TYPE_EVERY_DAY_COND = "_CONDUCTADIARIA";
    public final static String TYPE_ACTIVITY_ACADEMIC = "_ACTIVIDAD_ACADEMICA";
    /**
     * Contains the accented É, so a code arriving without the accent does not equal it.
     */
    public final static String TYPE_EXP_ACADEMIC = "_EXPEDIENTE_ACADÉMICO";
    public final static String TYPE_PERMISSION = "_AUTORIZACIONES";

    /**
     * Joins eleven codes with "|" and no trailing separator, giving
     * "_TAREA|_AGENDA|...|_ENCUESTA". TYPE_PERMISSION is not part of it.
     */
    public static String getAllManagementAcademicType(){
        return TYPE_TASK + "|" +
                TYPE_DIRECTORY + "|" +
                TYPE_LINK + "|" +
                TYPE_LINK_WEB + "|" +
                TYPE_NEWS + "|" +
                TYPE_FILES + "|" +
                TYPE_FILES_WEB + "|" +
                TYPE_VIDEO_CONF + "|" +
                TYPE_EXAM + "|" +
                TYPE_MATERIAL + "|" +
                TYPE_QUESTION;
    }

    /**
     * Returns a fresh ArrayList on each call, holding the eleven joined codes in the same order
     * with TYPE_PERMISSION appended. Callers may modify it freely.
     */
    public static ArrayList<String> getAllManagementAcademicTypeList(){
        return new ArrayList<>(Arrays.asList(TYPE_TASK,
                TYPE_DIRECTORY,
                TYPE_LINK,
                TYPE_LINK_WEB,
                TYPE_NEWS,
                TYPE_FILES,
                TYPE_FILES_WEB,
                TYPE_VIDEO_CONF,
                TYPE_EXAM,
                TYPE_MATERIAL,
                TYPE_QUESTION,
                TYPE_PERMISSION));
    }

    /**
     * Resolves a color through the Context's resources. TYPE_LINK and TYPE_LINK_WEB share one
     * color, while TYPE_FILES and TYPE_FILES_WEB get different ones. Notification-only codes get
     * the fallback.
     */
    public static int getColor(Context cnx, String type) {
        switch (type) {
            case TYPE_TASK:
                return cnx.getResources().getColor(2131099793);
            case TYPE_FILES:
                return cnx.getResources().getColor(2131099761);
            case TYPE_FILES_WEB:
                return cnx.getResources().getColor(2131099734);
            case TYPE_LINK:
            case TYPE_LINK_WEB:
                return cnx.getResources().getColor(2131099774);
            case TYPE_MATERIAL:
                return cnx.getResources().getColor(2131099775);
            case TYPE_NEWS:
                return cnx.getResources().getColor(2131099776);
            case TYPE_EXAM:
                return cnx.getResources().getColor(2131099758);
            case TYPE_DIRECTORY:
                return cnx.getResources().getColor(2131099756);
            case TYPE_QUESTION:
                return cnx.getResources().getColor(2131099787);
            case TYPE_VIDEO_CONF:
                return cnx.getResources().getColor(2131099798);
            case TYPE_PERMISSION:
                return cnx.getResources().getColor(2131099781);
        }
        return cnx.getResources().getColor(2131099732);
    }

    /**
     * Joins the twelve list codes, the nine notification codes and the literal "_TRIAJE", which
     * has no constant, into one "|"-separated string of 22 entries.
     */
    @SuppressWarnings("ConstantConditions")
    public static String getTNotification(){
        return TYPE_TASK + "|" +
                TYPE_DIRECTORY + "|" +
                TYPE_LINK + "|" +
                TYPE_LINK_WEB + "|" +
                TYPE_NEWS + "|" +
                TYPE_FILES + "|" +
                TYPE_FILES_WEB + "|" +
                TYPE_VIDEO_CONF + "|" +
                TYPE_EXAM + "|" +
                TYPE_MATERIAL + "|" +
                TYPE_QUESTION + "|" +
                TYPE_PERMISSION + "|" +
                TYPE_MESSAGE + "|" +
                TYPE_AMO + "|" +
                TYPE_ASSISTANCE_DAY + "|" +
                TYPE_ASSISTANCE_COURSE + "|" +
                TYPE_MEDICINE + "|" +
                TYPE_INFO_PSYCHOLOGY + "|" +
                TYPE_EVERY_DAY_COND + "|" +
                TYPE_ACTIVITY_ACADEMIC + "|" +
                TYPE_EXP_ACADEMIC + "|" +
                "_TRIAJE";
    }

    /**
     * Returns the codes from getAllManagementAcademicTypeList that do not equal any entry of type,
     * keeping the list's order. For type = ["_TAREA", "_NOTICIA"], the result has ten codes
     * starting with "_AGENDA". An empty type returns all twelve, and a null type throws
     * NullPointerException.
     */
    public static ArrayList<String> getExceptionType(ArrayList<String> type){
        ArrayList<String> managementAcademicType = getAllManagementAcademicTypeList();
        ArrayList<String> exType = new ArrayList<>();
        for (String mAcTp: managementAcademicType ) {
            boolean exc = false;
            for (String tp: type){
                if (mAcTp.equals(tp)){
                    exc = true;
                    break;
                }
            }
            if (!exc){
                exType.add(mAcTp);
            }
        }
        return  exType;
    }

    /**
     * After trimming and lowercasing, text containing "truetrue" gives 1, otherwise text
     * containing "truefalse" gives 2, and anything else gives 0. "truetrue" is tested first, so
     * "TrueTrueFalse" returns 1 even though it also contains "truefalse". " 7TrueFalse " becomes
     * "7truefalse" and returns 2.
     */
    public static int getGroupTallerCurseOrder(String idCursoAsistencia){
        if (idCursoAsistencia.trim().toLowerCase().contains("truetrue")){
            return 1;
        }else if (idCursoAsistencia.trim().toLowerCase().contains("truefalse")){
            return 2;
        }
        return 0;
    }

    /**
     * File and link codes share tags with their _WEB variants. "_TAREA_INIT" and "_TAREA_END" have
     * tags but no constants, and any other code returns an empty string.
     */
    public static String getTag(String type) {
        switch (type) {
            case TYPE_TASK:
                return "T A R";
            case TYPE_VIDEO_CONF:
                return "V C";
            case TYPE_DIRECTORY:
                return "A G E";
            case TYPE_FILES:
            case TYPE_FILES_WEB:
                return "A R C";
            case TYPE_MATERIAL:
                return "M A T";
            case TYPE_NEWS:
                return "N O T";
            case TYPE_EXAM:
                return "E X A";
            case TYPE_LINK:
            case TYPE_LINK_WEB:
                return "E N L";
            case "_TAREA_INIT":
                return "I T";
            case "_TAREA_END":
                return "S T";
            case TYPE_QUESTION:
                return "E N C";
            case TYPE_PERMISSION:
                return "A U T";

        }
        return "";
    }

    /**
     * Weights run from 1 for TYPE_TASK to 10 for TYPE_PERMISSION, and each _WEB variant shares its
     * base code's weight. Unknown codes return 0, so they sort ahead of every known code in
     * ascending order.
     */
    public static int getPesoOrder(String type) {
        switch (type) {
            case TYPE_TASK:
                return 1;
            case TYPE_VIDEO_CONF:
                return 2;
            case TYPE_EXAM:
                return 3;
            case TYPE_FILES:
            case TYPE_FILES_WEB:
                return 4;
            case TYPE_DIRECTORY:
                return 5;
            case TYPE_LINK:
            case TYPE_LINK_WEB:
                return 6;
            case TYPE_NEWS:
                return 7;
            case TYPE_MATERIAL:
                return 8;
            case TYPE_QUESTION:
                return 9;
            case TYPE_PERMISSION:
                return 10;
        }
        return 0;
    }

    /**
     * Each code and its _WEB variant share a name. "_TAREA_INIT", "_TAREA_END" and every
     * notification-only code return an empty string.
     */
    public static String getTypeName(String type) {
        switch (type) {
            case TYPE_TASK:
                return "Tarea";
            case TYPE_VIDEO_CONF:
                return "Video Clases";
            case TYPE_DIRECTORY:
                return "Agenda";
            case TYPE_FILES:
            case TYPE_FILES_WEB:
                return "Adjunto";
            case TYPE_MATERIAL:
                return "Materiales";
            case TYPE_NEWS:
                return "Noticia";
            case TYPE_EXAM:
                return "Examen";
            case TYPE_LINK:
            case TYPE_LINK_WEB:
                return "Enlace";
            case TYPE_QUESTION:
                return "Encuesta";
            case TYPE_PERMISSION:
                return "Autorizaciones";

        }
        return "";
    }
}
