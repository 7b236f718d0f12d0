/*
 * Deserializes one workshop group from JSON through Gson: string fields, int ids and counts, seven
 * weekday flags and a list of WorkshopHour schedule entries. getDays turns the flags and schedule
 * into display text; for each flagged day, from Lunes through Domingo, it asks getHour for the
 * entry with that day index and formats its start and end times. The day indexes passed by getDays
 * are 1 for Lunes through 6 for Sábado and 0 for Domingo, and getHour matches them against each
 * entry's inDia. selected is client-side state kept apart from the JSON field sel.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.helper.AppHelper;

public class WorkshopGroup {

    @SerializedName("Cos")
    @Expose
    String cos;
    @SerializedName("Cur")
    @Expose
    String cur;
    /**
     * Sunday flag; getDays pairs it with schedule index 0, not 7, so Domingo is listed last but
     * looked up as day 0.
     */
    @SerializedName("Dom")
    @Expose
    boolean dom;
    @SerializedName("Gru")
    @Expose
    String gru;
    @SerializedName("IdArt")
    @Expose
    String idArt;
    /**
     * inIdCursoSet and inIdGrupoSet arrive as JSON numbers and land in int fields; a missing key
     * leaves 0.
     */
    @SerializedName("inIdCursoSet")
    @Expose
    int idCurSet;
    @SerializedName("inIdGrupoSet")
    @Expose
    int idGroupSet;
    @SerializedName("IdTal")
    @Expose
    String idTal;
    @SerializedName("Jue")
    @Expose
    boolean jue;
    /**
     * The flags Lun through Sab map in getDays to getHour indexes 1 through 6; a false flag hides
     * that day even when objListaTallerHorario has an entry for it.
     */
    @SerializedName("Lun")
    @Expose
    boolean lun;
    @SerializedName("Mar")
    @Expose
    boolean mar;
    @SerializedName("Mie")
    @Expose
    boolean mie;
    @SerializedName("PerDes")
    @Expose
    String perDes;
    @SerializedName("Sab")
    @Expose
    boolean sab;
    /**
     * Read from the JSON key Sel and has no setter; it is a separate value from the selected field
     * below.
     */
    @SerializedName("Sel")
    @Expose
    boolean sel;
    /**
     * Both counts are int, so a missing Vac or VacDis key reads as 0.
     */
    @SerializedName("Vac")
    @Expose
    int vac;
    @SerializedName("VacDis")
    @Expose
    int vacDis;
    @SerializedName("Vie")
    @Expose
    boolean vie;

    /**
     * Stays null when the JSON has no "objListaTallerHorario", and getHour then finds no entry.
     */
    @SerializedName("objListaTallerHorario")
    @Expose
    private List<WorkshopHour> objListaTallerHorario = null;

    /**
     * Private and not annotated; it starts false and changes after parsing only through
     * setSelected.
     */
    private boolean selected = false;


    public String getCos() {
        return cos;
    }

    public String getCur() {
        return cur;
    }

    /**
     * Builds one line per flagged day in the fixed order Lunes, Martes, Miércoles, Jueves,
     * Viernes, Sábado, Domingo, each line being the day name followed by the times in parentheses
     * when a schedule entry parses. Example: lun and vie true, with one entry {inDia 1, 08:00:00,
     * 10:00:00} and none for 5, gives "Lunes(08:00 … - 10:00 …)" then a newline then "Viernes",
     * with the meridiem markers taken from the es-PE locale.
     */
    public String getDays() {
        StringBuilder builder = new StringBuilder();
        if (isLun()) {
            builder.append("Lunes");
            WorkshopHour hour = getHour(1);
            if (hour != null) {
                // Times are parsed with the 24-hour pattern HH:mm:ss in Locale.US, then
                // re-formatted as 12-hour hh:mm a in es-PE, so 14:30:00 becomes 02:30 followed by
                // the es-PE afternoon marker.
                Date start = AppHelper.parseDate(hour.getStHoraInicio(), "HH:mm:ss", Locale.US);
                Date end = AppHelper.parseDate(hour.getStHoraFin(), "HH:mm:ss", Locale.US);
                // The parentheses open only when at least one time parsed; because the " - "
                // separator is tied to the end time, an entry where only the end parsed renders as
                // "( - 10:00 …)" and one where only the start parsed renders as "(08:00 …)".
                if (start != null || end != null) builder.append("(");
                if (start != null)
                    builder.append(AppHelper.formatDate("hh:mm a", start, new Locale("es", "PE")));
                if (end != null) {
                    builder.append(" - ");
                    builder.append(AppHelper.formatDate("hh:mm a", end, new Locale("es", "PE")));
                }
                if (start != null || end != null) builder.append(")");
            }
            // Every flagged day ends with a newline, including the last one; the trim at the end
            // of the method removes the trailing one.
            builder.append("\n");
        }

        // This block and each one after it repeat the Lunes steps and differ only in the day name
        // and the index passed to getHour.
        if (isMar()) {
            builder.append("Martes");
            WorkshopHour hour = getHour(2);
            if (hour != null) {
                Date start = AppHelper.parseDate(hour.getStHoraInicio(), "HH:mm:ss", Locale.US);
                Date end = AppHelper.parseDate(hour.getStHoraFin(), "HH:mm:ss", Locale.US);
                if (start != null || end != null) builder.append("(");
                if (start != null)
                    builder.append(AppHelper.formatDate("hh:mm a", start, new Locale("es", "PE")));
                if (end != null) {
                    builder.append(" - ");
                    builder.append(AppHelper.formatDate("hh:mm a", end, new Locale("es", "PE")));
                }
                if (start != null || end != null) builder.append(")");
            }
            builder.append("\n");
        }

        if (isMie()) {
            builder.append("Miércoles");
            WorkshopHour hour = getHour(3);
            if (hour != null) {
                Date start = AppHelper.parseDate(hour.getStHoraInicio(), "HH:mm:ss", Locale.US);
                Date end = AppHelper.parseDate(hour.getStHoraFin(), "HH:mm:ss", Locale.US);
                if (start != null || end != null) builder.append("(");
                if (start != null) {
                    builder.append(AppHelper.formatDate("hh:mm a", start, new Locale("es", "PE")));
                }
                if (end != null) {
                    builder.append(" - ");
                    builder.append(AppHelper.formatDate("hh:mm a", end, new Locale("es", "PE")));
                }
                if (start != null || end != null) builder.append(")");
            }
            builder.append("\n");
        }

        if (isJue()) {
            builder.append("Jueves");
            WorkshopHour hour = getHour(4);
            if (hour != null) {
                Date start = AppHelper.parseDate(hour.getStHoraInicio(), "HH:mm:ss", Locale.US);
                Date end = AppHelper.parseDate(hour.getStHoraFin(), "HH:mm:ss", Locale.US);
                if (start != null || end != null) builder.append("(");
                if (start != null)
                    builder.append(AppHelper.formatDate("hh:mm a", start, new Locale("es", "PE")));
                if (end != null) {
                    builder.append(" - ");
                    builder.append(AppHelper.formatDate("hh:mm a", end, new Locale("es", "PE")));
                }
                if (start != null || end != null) builder.append(")");
            }
            builder.append("\n");
        }

        if (isVie()) {
            builder.append("Viernes");
            WorkshopHour hour = getHour(5);
            if (hour != null) {
                Date start = AppHelper.parseDate(hour.getStHoraInicio(), "HH:mm:ss", Locale.US);
                Date end = AppHelper.parseDate(hour.getStHoraFin(), "HH:mm:ss", Locale.US);
                if (start != null || end != null) builder.append("(");
                if (start != null)
                    builder.append(AppHelper.formatDate("hh:mm a", start, new Locale("es", "PE")));
                if (end != null) {
                    builder.append(" - ");
                    builder.append(AppHelper.formatDate("hh:mm a", end, new Locale("es", "PE")));
                }
                if (start != null || end != null) builder.append(")");
            }
            builder.append("\n");
        }

        if (isSab()) {
            builder.append("Sábado");
            WorkshopHour hour = getHour(6);

            if (hour != null) {
                Date start = AppHelper.parseDate(hour.getStHoraInicio(), "HH:mm:ss", Locale.US);
                Date end = AppHelper.parseDate(hour.getStHoraFin(), "HH:mm:ss", Locale.US);
                if (start != null || end != null) builder.append("(");
                if (start != null)
                    builder.append(AppHelper.formatDate("hh:mm a", start, new Locale("es", "PE")));
                if (end != null) {
                    builder.append(" - ");
                    builder.append(AppHelper.formatDate("hh:mm a", end, new Locale("es", "PE")));
                }
                if (start != null || end != null) builder.append(")");
            }
            builder.append("\n");
        }
        // Domingo is appended last even though its schedule index 0 is the lowest.
        if (isDom()) {
            builder.append("Domingo");
            WorkshopHour hour = getHour(0);
            if (hour != null) {
                Date start = AppHelper.parseDate(hour.getStHoraInicio(), "HH:mm:ss", Locale.US);
                Date end = AppHelper.parseDate(hour.getStHoraFin(), "HH:mm:ss", Locale.US);
                if (start != null || end != null) builder.append("(");
                if (start != null)
                    builder.append(AppHelper.formatDate("hh:mm a", start, new Locale("es", "PE")));
                if (end != null) {
                    builder.append(" - ");
                    builder.append(AppHelper.formatDate("hh:mm a", end, new Locale("es", "PE")));
                }
                if (start != null || end != null) builder.append(")");
            }
            builder.append("\n");
        }
        // trim strips the final newline; with no flag set the builder is empty and the method
        // returns "".
        String days = builder.toString().trim();
        return !days.isEmpty() ? days.trim() : "";
    }

    public String getGru() {
        return gru;
    }

    /**
     * Returns the first entry whose day index equals day, so later duplicates are ignored. Returns
     * null when nothing matches, day is outside 0 to 6, or objListaTallerHorario is null; getDays
     * calls this only for flagged days.
     */
    public WorkshopHour getHour(int day) {
        // A null schedule list ends the lookup at once, so a group parsed without
        // objListaTallerHorario shows day names with no times in getDays.
        if (getObjListaTallerHorario() == null) return null;
        for (WorkshopHour hour : getObjListaTallerHorario()) {
            // Each case is an equality test between the requested day and the entry's inDia; for
            // entries with inDia 1, 3, 3 and day 3, the loop returns the second entry of the list.
            switch (day) {
                case 0:
                    if (WorkshopHour.getDay(hour) == 0) return hour;
                    break;
                case 1:
                    if (WorkshopHour.getDay(hour) == 1) return hour;
                    break;
                case 2:
                    if (WorkshopHour.getDay(hour) == 2) return hour;
                    break;
                case 3:
                    if (WorkshopHour.getDay(hour) == 3) return hour;
                    break;
                case 4:
                    if (WorkshopHour.getDay(hour) == 4) return hour;
                    break;
                case 5:
                    if (WorkshopHour.getDay(hour) == 5) return hour;
                    break;
                case 6:
                    if (WorkshopHour.getDay(hour) == 6) return hour;
                    break;
                // A day outside 0 to 6 matches no case, so the loop scans every entry before
                // reaching the final return.
                default:
                    break;
            }
        }
        return null;
    }

    public String getIdArt() {
        return idArt;
    }

    public int getIdCurSet() {
        return idCurSet;
    }

    public int getIdGroupSet() {
        return idGroupSet;
    }

    public String getIdTal() {
        return idTal;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change what getHour and
     * getDays see.
     */
    public List<WorkshopHour> getObjListaTallerHorario() {
        return objListaTallerHorario;
    }

    public String getPerDes() {
        return perDes;
    }

    public int getVac() {
        return vac;
    }

    public int getVacDis() {
        return vacDis;
    }

    public boolean isDom() {
        return dom;
    }

    public boolean isJue() {
        return jue;
    }

    public boolean isLun() {
        return lun;
    }

    public boolean isMar() {
        return mar;
    }

    public boolean isMie() {
        return mie;
    }

    public boolean isSab() {
        return sab;
    }

    public boolean isSel() {
        return sel;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVie() {
        return vie;
    }

    /**
     * Replacing the list changes the output of getHour and getDays on their next call; passing
     * null makes every flagged day render without times.
     */
    public void setObjListaTallerHorario(List<WorkshopHour> objListaTallerHorario) {
        this.objListaTallerHorario = objListaTallerHorario;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
