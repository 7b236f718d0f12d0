/*
 * Holds one record as a flat set of strings, numbers and flags, and lets records nest into a tree:
 * each Note owns a list of child Notes that addNotes appends to and subNotes exposes. Instances
 * sort by ordenFilas through compareTo, so a list of records can be put in row order with
 * Collections.sort or kept in a sorted collection. toString prints the fields and then, through
 * getDat, the text of each child, which prints its own children in turn, so the output of one root
 * covers its whole subtree. Apart from the child list, the fields are stored values with getters
 * and setters that do no checking.
 */
package pe.telbevio.tools.constructors.note0620;

import java.util.ArrayList;

public class Note implements Comparable<Note> {
    /**
     * Orders notes ascending by ordenFilas and nothing else, so two notes with the same ordenFilas
     * compare as 0 even when every other field differs. A TreeSet or TreeMap keyed this way keeps
     * only one of them.
     */
    @Override
    public int compareTo(Note o) {

        // Integer.compare cannot overflow the way subtraction can. For 5 against 9 it returns a
        // negative number. For Integer.MIN_VALUE against 1 it still returns a negative number,
        // whereas MIN_VALUE - 1 would wrap around to a positive one and invert the order.
        return Integer.compare(this.getOrdenFilas(), o.getOrdenFilas());
    }

    private String comPeriodo ;
    private String n1 ;
    private String n2;
    private String n3;
    private String n4;
    private long idAlumnoCicloLectivo;
    private String alumnoCodigo;
    private long idCursoAsignacion;
    private String idCursoAsignacionArea;
    private long idCurso;
    private String curso;
    private String area;
    private int areaOrden;
    private String cursoAbreviatura;
    private String areaAbreviatura;
    private int cursoOrden;
    private boolean cursoEsArea;
    private boolean cursoEsTaller;
    private String cursoTipoDeNota;
    private String competencia;
    private String competencia1;
    private String competencia2;
    private String competencia3;
    private String competencia4;
    private String competencia5;
    private String competenciaLeyenda;
    private String competenciaAbreviatura;
    private String conclusionDescriptiva;
    private int competenciaPeso;
    private int competenciaCurso;
    /**
     * Boxed Integer, unlike the other int fields, so it can hold null. The constructor, getter and
     * setter pass null through, and toString prints it as null. Assigning
     * getCompetenciaCursoPadre() to an int unboxes it and throws NullPointerException when it is
     * null.
     */
    private Integer competenciaCursoPadre;
    private int competenciaCursoOrigen;
    private int competenciaNivel;
    private int competenciaOrden;
    /**
     * The only key compareTo reads, so it alone decides where a note lands when a list of notes or
     * a parent's children are sorted.
     */
    private int ordenFilas;
    private String notaCurso1;
    private String notaCurso2;
    private String notaCurso3;
    /**
     * Spelled with a lowercase c here, and its getter and setter follow that spelling
     * (getNotacurso4, setNotacurso4), so callers must use it too.
     */
    private String notacurso4;
    private String notaArea1;
    private String notaArea2;
    private String notaArea3;
    private String notaArea4;
    /**
     * Child notes in insertion order, duplicates allowed. The constructor creates this list and
     * nothing reassigns it, so it is never null.
     */
    private ArrayList<Note> nts;

    /**
     * Copies every argument into the field of the same name with no checks, so nulls are kept as
     * given, and then starts an empty child list. The 43 parameters are positional and many share
     * a type, so swapping two adjacent String or int arguments still compiles but stores each
     * value in the wrong field.
     */
    public Note(String comPeriodo,
                String n1,
                String n2,
                String n3,
                String n4,
                long idAlumnoCicloLectivo,
                String alumnoCodigo,
                long idCursoAsignacion,
                String idCursoAsignacionArea,
                long idCurso,
                String curso,
                String area,
                int areaOrden,
                String cursoAbreviatura,
                String areaAbreviatura,
                int cursoOrden,
                boolean cursoEsArea,
                boolean cursoEsTaller,
                String cursoTipoDeNota,
                String competencia,
                String competencia1,
                String competencia2,
                String competencia3,
                String competencia4,
                String competencia5,
                String competenciaLeyenda,
                String competenciaAbreviatura,
                String conclusionDescriptiva,
                int competenciaPeso,
                int competenciaCurso,
                Integer competenciaCursoPadre,
                int competenciaCursoOrigen,
                int competenciaNivel,
                int competenciaOrden,
                int ordenFilas,
                String notaCurso1,
                String notaCurso2,
                String notaCurso3,
                String notacurso4,
                String notaArea1,
                String notaArea2,
                String notaArea3,
                String notaArea4) {
        this.comPeriodo = comPeriodo;
        this.n1 = n1;
        this.n2 = n2;
        this.n3 = n3;
        this.n4 = n4;
        this.idAlumnoCicloLectivo = idAlumnoCicloLectivo;
        this.alumnoCodigo = alumnoCodigo;
        this.idCursoAsignacion = idCursoAsignacion;
        this.idCursoAsignacionArea = idCursoAsignacionArea;
        this.idCurso = idCurso;
        this.curso = curso;
        this.area = area;
        this.areaOrden = areaOrden;
        this.cursoAbreviatura = cursoAbreviatura;
        this.areaAbreviatura = areaAbreviatura;
        this.cursoOrden = cursoOrden;
        this.cursoEsArea = cursoEsArea;
        this.cursoEsTaller = cursoEsTaller;
        this.cursoTipoDeNota = cursoTipoDeNota;
        this.competencia = competencia;
        this.competencia1 = competencia1;
        this.competencia2 = competencia2;
        this.competencia3 = competencia3;
        this.competencia4 = competencia4;
        this.competencia5 = competencia5;
        this.competenciaLeyenda = competenciaLeyenda;
        this.competenciaAbreviatura = competenciaAbreviatura;
        this.conclusionDescriptiva = conclusionDescriptiva;
        this.competenciaPeso = competenciaPeso;
        this.competenciaCurso = competenciaCurso;
        this.competenciaCursoPadre = competenciaCursoPadre;
        this.competenciaCursoOrigen = competenciaCursoOrigen;
        this.competenciaNivel = competenciaNivel;
        this.competenciaOrden = competenciaOrden;
        this.ordenFilas = ordenFilas;
        this.notaCurso1 = notaCurso1;
        this.notaCurso2 = notaCurso2;
        this.notaCurso3 = notaCurso3;
        this.notacurso4 = notacurso4;
        this.notaArea1 = notaArea1;
        this.notaArea2 = notaArea2;
        this.notaArea3 = notaArea3;
        this.notaArea4 = notaArea4;
        // Each note gets its own list. Children are shared between notes only if a caller adds the
        // same Note object to two parents, in which case it prints under both.
        this.nts = new ArrayList<>();

    }
    /**
     * Appends to the end of the child list with no check for null, duplicates or cycles. A null
     * entry makes getDat throw NullPointerException when it calls toString on it. The order of
     * calls is the order getDat prints.
     */
    public void addNotes(Note nt){
       this.nts.add(nt);
    }
    /**
     * Returns the internal list itself rather than a copy, so adding, removing or sorting through
     * it changes this note's children directly. For example, Collections.sort(note.subNotes())
     * reorders the children by ordenFilas in place.
     */
    public ArrayList<Note> subNotes(){
        return   this.nts;
    }
    /**
     * Builds the text of the children only: for each child in list order, that child's toString
     * followed by a newline. With no children it returns the empty string; with children A and B
     * it returns A's text, a newline, B's text and a newline. Each child's toString calls its own
     * getDat, so the text covers every descendant. The children must therefore form a tree, since
     * a note reachable from its own list makes the calls recurse until StackOverflowError.
     */
    public String getDat(){

       StringBuilder s= new StringBuilder();
       for(Note n:subNotes()) {

          s.append(n.toString());
          s.append("\n");
       }
       return   s.toString();
    }
    public String getAlumnoCodigo() {
        return alumnoCodigo;
    }

    public String getArea() {
        return area;
    }

    public String getAreaAbreviatura() {
        return areaAbreviatura;
    }

    public int getAreaOrden() {
        return areaOrden;
    }

    public String getComPeriodo() {
        return comPeriodo;
    }

    public String getCompetencia() {
        return competencia;
    }

    public String getCompetencia1() {
        return competencia1;
    }

    public String getCompetencia2() {
        return competencia2;
    }

    public String getCompetencia3() {
        return competencia3;
    }

    public String getCompetencia4() {
        return competencia4;
    }

    public String getCompetencia5() {
        return competencia5;
    }

    public String getCompetenciaAbreviatura() {
        return competenciaAbreviatura;
    }

    public int getCompetenciaCurso() {
        return competenciaCurso;
    }

    public int getCompetenciaCursoOrigen() {
        return competenciaCursoOrigen;
    }

    public Integer getCompetenciaCursoPadre() {
        return competenciaCursoPadre;
    }

    public String getCompetenciaLeyenda() {
        return competenciaLeyenda;
    }

    public int getCompetenciaNivel() {
        return competenciaNivel;
    }

    public int getCompetenciaOrden() {
        return competenciaOrden;
    }

    public int getCompetenciaPeso() {
        return competenciaPeso;
    }

    public String getConclusionDescriptiva() {
        return conclusionDescriptiva;
    }

    public String getCurso() {
        return curso;
    }

    public String getCursoAbreviatura() {
        return cursoAbreviatura;
    }

    public int getCursoOrden() {
        return cursoOrden;
    }

    public String getCursoTipoDeNota() {
        return cursoTipoDeNota;
    }

    public long getIdAlumnoCicloLectivo() {
        return idAlumnoCicloLectivo;
    }

    public long getIdCurso() {
        return idCurso;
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

    public String getNotaArea1() {
        return notaArea1;
    }

    public String getNotaArea2() {
        return notaArea2;
    }

    public String getNotaArea3() {
        return notaArea3;
    }

    public String getNotaArea4() {
        return notaArea4;
    }

    public String getNotaCurso1() {
        return notaCurso1;
    }

    public String getNotaCurso2() {
        return notaCurso2;
    }

    public String getNotaCurso3() {
        return notaCurso3;
    }

    public String getNotacurso4() {
        return notacurso4;
    }


    public int getOrdenFilas() {
        return ordenFilas;
    }


    public boolean isCursoEsArea() {
        return cursoEsArea;
    }


    public boolean isCursoEsTaller() {
        return cursoEsTaller;
    }


    public void setAlumnoCodigo(String alumnoCodigo) {
        this.alumnoCodigo = alumnoCodigo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaAbreviatura(String areaAbreviatura) {
        this.areaAbreviatura = areaAbreviatura;
    }

    public void setAreaOrden(int areaOrden) {
        this.areaOrden = areaOrden;
    }

    public void setComPeriodo(String comPeriodo) {
        this.comPeriodo = comPeriodo;
    }

    public void setCompetencia(String competencia) {
        this.competencia = competencia;
    }

    public void setCompetencia1(String competencia1) {
        this.competencia1 = competencia1;
    }

    public void setCompetencia2(String competencia2) {
        this.competencia2 = competencia2;
    }

    public void setCompetencia3(String competencia3) {
        this.competencia3 = competencia3;
    }

    public void setCompetencia4(String competencia4) {
        this.competencia4 = competencia4;
    }

    public void setCompetencia5(String competencia5) {
        this.competencia5 = competencia5;
    }

    public void setCompetenciaAbreviatura(String competenciaAbreviatura) {
        this.competenciaAbreviatura = competenciaAbreviatura;
    }

    public void setCompetenciaCurso(int competenciaCurso) {
        this.competenciaCurso = competenciaCurso;
    }

    public void setCompetenciaCursoOrigen(int competenciaCursoOrigen) {
        this.competenciaCursoOrigen = competenciaCursoOrigen;
    }

    public void setCompetenciaCursoPadre(Integer competenciaCursoPadre) {
        this.competenciaCursoPadre = competenciaCursoPadre;
    }

    public void setCompetenciaLeyenda(String competenciaLeyenda) {
        this.competenciaLeyenda = competenciaLeyenda;
    }

    public void setCompetenciaNivel(int competenciaNivel) {
        this.competenciaNivel = competenciaNivel;
    }

    public void setCompetenciaOrden(int competenciaOrden) {
        this.competenciaOrden = competenciaOrden;
    }

    public void setCompetenciaPeso(int competenciaPeso) {
        this.competenciaPeso = competenciaPeso;
    }

    public void setConclusionDescriptiva(String conclusionDescriptiva) {
        this.conclusionDescriptiva = conclusionDescriptiva;
    }

    public void setCurso(String curso) {
        this.curso = curso;
    }

    public void setCursoAbreviatura(String cursoAbreviatura) {
        this.cursoAbreviatura = cursoAbreviatura;
    }

    public void setCursoEsArea(boolean cursoEsArea) {
        this.cursoEsArea = cursoEsArea;
    }

    public void setCursoEsTaller(boolean cursoEsTaller) {
        this.cursoEsTaller = cursoEsTaller;
    }

    public void setCursoOrden(int cursoOrden) {
        this.cursoOrden = cursoOrden;
    }

    public void setCursoTipoDeNota(String cursoTipoDeNota) {
        this.cursoTipoDeNota = cursoTipoDeNota;
    }

    public void setIdAlumnoCicloLectivo(long idAlumnoCicloLectivo) {
        this.idAlumnoCicloLectivo = idAlumnoCicloLectivo;
    }

    public void setIdCurso(long idCurso) {
        this.idCurso = idCurso;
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

    public void setNotaArea1(String notaArea1) {
        this.notaArea1 = notaArea1;
    }

    public void setNotaArea2(String notaArea2) {
        this.notaArea2 = notaArea2;
    }

    public void setNotaArea3(String notaArea3) {
        this.notaArea3 = notaArea3;
    }

    public void setNotaArea4(String notaArea4) {
        this.notaArea4 = notaArea4;
    }

    public void setNotaCurso1(String notaCurso1) {
        this.notaCurso1 = notaCurso1;
    }

    public void setNotaCurso2(String notaCurso2) {
        this.notaCurso2 = notaCurso2;
    }

    public void setNotaCurso3(String notaCurso3) {
        this.notaCurso3 = notaCurso3;
    }

    public void setNotacurso4(String notacurso4) {
        this.notacurso4 = notacurso4;
    }

    /**
     * Changing this after the note has been placed in a sorted collection does not move it. Remove
     * and re-add the note, or sort the list again, to restore row order.
     */
    public void setOrdenFilas(int ordenFilas) {
        this.ordenFilas = ordenFilas;
    }



    /**
     * Prints the scalar fields in declaration order, with strings wrapped in single quotes,
     * numbers and flags bare, and null shown as null. The child section comes last as subnot
     * followed by getDat's text in single quotes. A leaf therefore ends in subnot''} and a parent
     * with one leaf child ends in subnot'Note{...subnot''} plus a newline and '}, so each nested
     * level appears inside its parent's quotes.
     */
    @Override
    public String toString() {
        return "Note{" +
                "comPeriodo='" + comPeriodo + '\'' +
                ", n1='" + n1 + '\'' +
                ", n2='" + n2 + '\'' +
                ", n3='" + n3 + '\'' +
                ", n4='" + n4 + '\'' +
                ", idAlumnoCicloLectivo=" + idAlumnoCicloLectivo +
                ", alumnoCodigo='" + alumnoCodigo + '\'' +
                ", idCursoAsignacion=" + idCursoAsignacion +
                ", idCursoAsignacionArea='" + idCursoAsignacionArea + '\'' +
                ", idCurso=" + idCurso +
                ", curso='" + curso + '\'' +
                ", area='" + area + '\'' +
                ", areaOrden=" + areaOrden +
                ", cursoAbreviatura='" + cursoAbreviatura + '\'' +
                ", areaAbreviatura='" + areaAbreviatura + '\'' +
                ", cursoOrden=" + cursoOrden +
                ", cursoEsArea=" + cursoEsArea +
                ", cursoEsTaller=" + cursoEsTaller +
                ", cursoTipoDeNota='" + cursoTipoDeNota + '\'' +
                ", competencia='" + competencia + '\'' +
                ", competencia1='" + competencia1 + '\'' +
                ", competencia2='" + competencia2 + '\'' +
                ", competencia3='" + competencia3 + '\'' +
                ", competencia4='" + competencia4 + '\'' +
                ", competencia5='" + competencia5 + '\'' +
                ", competenciaLeyenda='" + competenciaLeyenda + '\'' +
                ", competenciaAbreviatura='" + competenciaAbreviatura + '\'' +
                ", conclusionDescriptiva='" + conclusionDescriptiva + '\'' +
                ", competenciaPeso=" + competenciaPeso +
                ", competenciaCurso=" + competenciaCurso +
                ", competenciaCursoPadre=" + competenciaCursoPadre +
                ", competenciaCursoOrigen=" + competenciaCursoOrigen +
                ", competenciaNivel=" + competenciaNivel +
                ", competenciaOrden=" + competenciaOrden +
                ", ordenFilas=" + ordenFilas +
                ", notaCurso1='" + notaCurso1 + '\'' +
                ", notaCurso2='" + notaCurso2 + '\'' +
                ", notaCurso3='" + notaCurso3 + '\'' +
                ", notacurso4='" + notacurso4 + '\'' +
                ", notaArea1='" + notaArea1 + '\'' +
                ", notaArea2='" + notaArea2 + '\'' +
                ", notaArea3='" + notaArea3 + '\'' +
                ", notaArea4='" + notaArea4 + '\'' +
                ", subnot'" + this.getDat()+"'"+
                '}';
    }
}
