/*
 * Holds one course entry with four per-period values (n1 to n4), a final value and a list of Note
 * rows. notesPeriod filters the Note list down to one period, and the hasNote* methods test
 * whether a value is present for the given periods. seenCompentence builds the set of competency
 * rows to show for one value column, using the recursive collectNotes to pull in lower-level rows
 * that come earlier. Instances sort by ordenCurso. The notes list passed to the constructor is
 * kept by reference and must not be null.
 */
package pe.telbevio.tools.constructors.note0620;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.telbevio.tools.constructors.Period;

/**
 * Every field can be changed through a setter except notes, which has no setter and keeps the list
 * given at construction.
 */
public class  Promedios implements Comparable<Promedios> {
    private long idAlumnoCicloLectivo;
    private String alumnoCodigo;
    private String idCompetenciaCurso;
    private long idCursoAsignacion;
    private String curso;
    /**
     * ordenCurso is the only sort key compareTo reads.
     */
    private int ordenCurso;
    private String idCursoAsignacionArea;
    private int esArea;
    private int cursoEsArea;
    /**
     * n1 to n4 each hold the value for one period, 1 to 4, as hasNoteCourseAll maps them; a null
     * or empty string counts as no value.
     */
    private String n1;
    private String n2;
    private String n3;
    private String n4;
    private String promedioFinal;
    /**
     * Package-private and shared by reference with whoever passed it to the constructor;
     * notesPeriod, getAbr and hasNoteAllValue all read it.
     */
    ArrayList<Note> notes;

    /**
     * Integer.compare returns a sign without the overflow a plain subtraction could cause;
     * ordenCurso 2 against 5 gives a negative result, so 2 sorts first, and equal ordenCurso
     * values compare as 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(Promedios promedios) {
        return Integer.compare(this.getOrdenCurso(), promedios.getOrdenCurso());
    }


    /**
     * Stores each argument as given; notes must be non-null because getAbr, notesPeriod and
     * hasNoteAllValue call methods on it.
     */
    public Promedios(long idAlumnoCicloLectivo, String alumnoCodigo, String idCompetenciaCurso, long idCursoAsignacion, String curso, int ordenCurso, String idCursoAsignacionArea, int esArea, int cursoEsArea, String n1, String n2, String n3, String n4, String promedioFinal, ArrayList<Note> notes) {
        this.idAlumnoCicloLectivo = idAlumnoCicloLectivo;
        this.alumnoCodigo = alumnoCodigo;
        this.idCompetenciaCurso = idCompetenciaCurso;
        this.idCursoAsignacion = idCursoAsignacion;
        this.curso = curso;
        this.ordenCurso = ordenCurso;
        this.idCursoAsignacionArea = idCursoAsignacionArea;
        this.esArea = esArea;
        this.cursoEsArea = cursoEsArea;
        this.n1 = n1;
        this.n2 = n2;
        this.n3 = n3;
        this.n4 = n4;
        this.promedioFinal = promedioFinal;
        this.notes = notes;
    }

    /**
     * Uses empty strings, zeros and a fresh empty notes list, so the filtering methods return
     * empty or false instead of failing; getAbr here returns "" because curso splits into one
     * empty token, which is skipped.
     */
    public Promedios() {
        this.idAlumnoCicloLectivo = 0;
        this.alumnoCodigo = "";
        this.idCompetenciaCurso = "";
        this.idCursoAsignacion = 0;
        this.curso = "";
        this.ordenCurso = 0;
        this.idCursoAsignacionArea = "";
        this.esArea = 0;
        this.cursoEsArea = 0;
        this.n1 = "";
        this.n2 = "";
        this.n3 = "";
        this.n4 = "";
        this.promedioFinal = "";
        this.notes = new ArrayList<>();
    }

    //    RECURSIVIDAD AC√Å


    private void collectNotes(ArrayList<Note> listNotes, int maxOderFilas, int nivel, Map<Integer, Note> notesNodes) {
        // Adds every note whose row number is below maxOderFilas and whose level is below nivel,
        // keyed by competenciaCurso, so a later match with the same key replaces the earlier one.
        // A match with level above 1 starts a new scan bounded by its own row and level; nivel
        // drops on each call, so the depth is at most the starting level. Example: with bounds row
        // 5, level 3, a row 2, level 2 note is added and its scan, bounded by row 2, level 2, adds
        // a row 1, level 1 note.
        for (Note note : listNotes) {
            if (note.getOrdenFilas() < maxOderFilas && note.getCompetenciaNivel() < nivel) {
                notesNodes.put(note.getCompetenciaCurso(), note);
                if (note.getCompetenciaNivel() > 1) collectNotes(listNotes, note.getOrdenFilas(), note.getCompetenciaNivel(), notesNodes);
            }
        }
    }

    /**
     * Linear scan that is true when any Period in pm has number p, and false for an empty list.
     */
    private boolean isVisiblePeriod(List<pe.telbevio.tools.constructors.Period> pm, int p) {
        for (pe.telbevio.tools.constructors.Period periodo : pm) {
            if (periodo.getPeriod() == p) return true;
        }
        return false;

    }

    /**
     * Uses the first note's abbreviation when there is one; only with no notes is one built from
     * curso, which must then be non-null.
     */
    public String getAbr() {
        if (notes.size() > 0) {
            return notes.get(0).getCursoAbreviatura();
        } else {
            // The double-space replacement is a single pass, so a run of three or more spaces
            // still leaves empty tokens; the trim check below skips them.
            String[] strings = this.getCurso().trim().replaceAll("  ", " ").split(" ");
            StringBuilder abr = new StringBuilder();
            for (String s : strings) {
                // The length is checked before appending, so up to five initials are kept: "a b c
                // d e f" gives "ABCDE", and "Ciencia y Tecnologia" gives "CYT".
                if (abr.toString().length() <= 4) {
                    if (s.trim().length() > 0) abr.append(s.charAt(0));
                }
            }

            return abr.toString().toUpperCase();
        }
    }

    public String getAlumnoCodigo() {
        return alumnoCodigo;
    }

    public String getCurso() {
        return curso;
    }

    public int getCursoEsArea() {
        return cursoEsArea;
    }

    public int getEsArea() {
        return esArea;
    }

    public long getIdAlumnoCicloLectivo() {
        return idAlumnoCicloLectivo;
    }

    public String getIdCompetenciaCurso() {
        return idCompetenciaCurso;
    }

    public long getIdCursoAsignacion() {
        return idCursoAsignacion;
    }

    public String getIdCursoAsignacionArea() {
        return idCursoAsignacionArea;
    }

    public String getN1() {
        return n1;
    }

    public String getN2() {
        return n2;
    }

    public String getN3() {
        return n3;
    }

    public String getN4() {
        return n4;
    }

    public ArrayList<Note> getNotes() {
        return notes;
    }

    public int getOrdenCurso() {
        return ordenCurso;
    }

    public String getPromedioFinal() {
        return promedioFinal;
    }

    /**
     * True as soon as any note has a non-null, non-empty value in n1 to n4 for a period present in
     * pm; each break leaves the loop over notes directly. Unlike hasNoteValue, "DEL" counts as a
     * value here.
     */
    public boolean hasNoteAllValue(List<pe.telbevio.tools.constructors.Period> pm) {
        boolean has = false;
        for (Note note :
                notes) {


            if (note.getN1() != null) {
                if (isVisiblePeriod(pm, 1) && !note.getN1().isEmpty()) {
                    has = true;
                    break;
                }
            }
            if (note.getN2() != null) {
                if (isVisiblePeriod(pm, 2) && !note.getN2().isEmpty()) {
                    has = true;
                    break;
                }
            }
            if (note.getN3() != null) {
                if (isVisiblePeriod(pm, 3) && !note.getN3().isEmpty()) {
                    has = true;
                    break;
                }
            }
            if (note.getN4() != null) {
                if (isVisiblePeriod(pm, 4) && !note.getN4().isEmpty()) {
                    has = true;
                    break;
                }
            }
        }

        return has;
    }

    /**
     * Checks this object's own n1 to n4 rather than its notes. Inside the switch, break only
     * leaves the switch, so the check after it is what stops the loop. Period numbers outside 1 to
     * 4 match no case and are ignored.
     */
    public boolean hasNoteCourseAll(List<pe.telbevio.tools.constructors.Period> pm) {
        boolean has = false;
        for (pe.telbevio.tools.constructors.Period p :
                pm) {
            switch (p.getPeriod()) {
                case 1:
                    if (getN1() != null) if (!getN1().isEmpty()) {
                        has = true;
                        break;
                    }
                    break;
                case 2:
                    if (getN2() != null) if (!getN2().isEmpty()) {
                        has = true;
                        break;
                    }
                    break;
                case 3:
                    if (getN3() != null) if (!getN3().isEmpty()) {
                        has = true;
                        break;
                    }
                    break;
                case 4:
                    if (getN4() != null) if (!getN4().isEmpty()) {
                        has = true;
                        break;
                    }
                    break;
            }
            if (has) break;
        }
        return has;
    }

    /**
     * Looks only at the notes listed for period p and at the matching column, and an empty value
     * or one equal to "DEL" does not count. Any p outside 1 to 4 returns false even when notes
     * match.
     */
    public boolean hasNoteValue(int p) {
        boolean has = false;
        ArrayList<Note> notes1 = notesPeriod(p);
        for (Note note :
                notes1) {
            switch (p) {
                case 1:
                    if (note.getN1() != null) if (!note.getN1().isEmpty() && !note.getN1().equals("DEL")) {
                        has = true;
                        break;
                    }
                    break;
                case 2:
                    if (note.getN2() != null) if (!note.getN2().isEmpty() && !note.getN2().equals("DEL")) {
                        has = true;
                        break;
                    }
                    break;
                case 3:
                    if (note.getN3() != null) if (!note.getN3().isEmpty() && !note.getN3().equals("DEL")) {
                        has = true;
                        break;
                    }
                    break;
                case 4:
                    if (note.getN4() != null) if (!note.getN4().isEmpty() && !note.getN4().equals("DEL")) {
                        has = true;
                        break;
                    }
                    break;
            }
            if (has) break;
        }
        return has;
    }

    /**
     * comPeriodo is a comma-separated list compared as exact strings, so "1,3" matches p 1 and 3,
     * but " 3" with a space would not match 3. Notes with an empty comPeriodo are skipped, and a
     * null one would throw. The break keeps a repeated number such as "2,2" from adding the note
     * twice. The returned list is new but holds the same Note objects.
     */
    public ArrayList<Note> notesPeriod(int p) {
        ArrayList<Note> noteList = new ArrayList<>();
        for (Note n : notes) {
            String per = n.getComPeriodo();
            if (!per.isEmpty()) {
                String[] range = per.split(",");
                for (String value : range) {
                    if (value.equals(String.valueOf(p))) {
                        noteList.add(n);
                        break;
                    }
                }
            }
        }
        return noteList;
    }

    /**
     * n picks the column (0 to 3 for n1 to n4) and p is the period used for filtering; the two are
     * independent. Column 0 skips values containing "DEL", while the other columns skip only null
     * or empty values.
     */
    public ArrayList<Note> seenCompentence(int n, int p) {

        // Debug logging only; it runs notesPeriod a second time and does not affect the result.
        Log.d("ntsall", "" + this.notesPeriod(p).size());
        Map<Integer, Note> noteMap = new HashMap<>();
        ArrayList<Note> listNotes = notesPeriod(p);
        // Reverse of Note's natural order, which sets the order of the scan and so decides which
        // note is put last, and kept, when several share a competenciaCurso key.
        Collections.sort(listNotes, Collections.reverseOrder());
        Log.d("period", "" + p);
        for (Note note :
                listNotes) {


            // Any n outside 0 to 3 matches no case, leaving the map and the result empty.
            switch (n) {
                case 0:

                    if (note.getN1() != null) {
                        if (!note.getN1().isEmpty() && !note.getN1().contains("DEL")) {
                            noteMap.put(note.getCompetenciaCurso(), note);
                            if (note.getCompetenciaNivel() > 1) collectNotes(listNotes, note.getOrdenFilas(), note.getCompetenciaNivel(), noteMap);
                        }
                    }
                    break;
                case 1:
                    Log.d("nota", "loading data 1");
                    if (note.getN2() != null) {
                        Log.d("nota", "loading data 2");
                        if (!note.getN2().isEmpty()) {
                            noteMap.put(note.getCompetenciaCurso(), note);
                            if (note.getCompetenciaNivel() > 1) collectNotes(listNotes, note.getOrdenFilas(), note.getCompetenciaNivel(), noteMap);
                        }
                    }
                    break;
                case 2:
                    if (note.getN3() != null) {

                        if (!note.getN3().isEmpty()) {
                            Log.d("nota 3", note.getN3());
                            noteMap.put(note.getCompetenciaCurso(), note);
                            if (note.getCompetenciaNivel() > 1) collectNotes(listNotes, note.getOrdenFilas(), note.getCompetenciaNivel(), noteMap);
                        }
                    }
                    break;
                case 3:

                    if (note.getN4() != null) {
                        if (!note.getN4().isEmpty()) {

                            noteMap.put(note.getCompetenciaCurso(), note);
                            if (note.getCompetenciaNivel() > 1) collectNotes(listNotes, note.getOrdenFilas(), note.getCompetenciaNivel(), noteMap);
                        }
                    }
                    break;
            }
        }

        // HashMap iteration order is unspecified, so the values are copied out and sorted by
        // Note's natural order before returning; each competenciaCurso appears at most once.
        ArrayList<Note> notesFinal = new ArrayList<>();
        for (Map.Entry<Integer, Note> entry : noteMap.entrySet()) {
            notesFinal.add(entry.getValue());
        }
        Collections.sort(notesFinal);

        return notesFinal;
    }

    public void setAlumnoCodigo(String alumnoCodigo) {
        this.alumnoCodigo = alumnoCodigo;
    }

    public void setCurso(String curso) {
        this.curso = curso;
    }

    public void setCursoEsArea(int cursoEsArea) {
        this.cursoEsArea = cursoEsArea;
    }

    public void setEsArea(int esArea) {
        this.esArea = esArea;
    }

    public void setIdAlumnoCicloLectivo(long idAlumnoCicloLectivo) {
        this.idAlumnoCicloLectivo = idAlumnoCicloLectivo;
    }

    public void setIdCompetenciaCurso(String idCompetenciaCurso) {
        this.idCompetenciaCurso = idCompetenciaCurso;
    }

    public void setIdCursoAsignacion(long idCursoAsignacion) {
        this.idCursoAsignacion = idCursoAsignacion;
    }

    public void setIdCursoAsignacionArea(String idCursoAsignacionArea) {
        this.idCursoAsignacionArea = idCursoAsignacionArea;
    }

    public void setN1(String n1) {
        this.n1 = n1;
    }

    public void setN2(String n2) {
        this.n2 = n2;
    }

    public void setN3(String n3) {
        this.n3 = n3;
    }

    public void setN4(String n4) {
        this.n4 = n4;
    }

    public void setOrdenCurso(int ordenCurso) {
        this.ordenCurso = ordenCurso;
    }

    public void setPromedioFinal(String promedioFinal) {
        this.promedioFinal = promedioFinal;
    }
}
