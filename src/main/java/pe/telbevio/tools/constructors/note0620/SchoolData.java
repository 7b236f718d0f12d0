/*
 * Holds school-level values filled in by one constructor call: identification and location
 * strings, a code, a resolution and a director name for each of three levels, start and end
 * strings for four periods, eight boolean flags, a footer string and the active period. There is
 * no logic. Every field has a getter that returns it and a setter that replaces it, with no
 * validation, conversion or null checks, so any value a caller passes, null included, is stored
 * and handed back as is.
 */
package pe.telbevio.tools.constructors.note0620;

public class SchoolData {
    /**
     * Identifier strings are stored exactly as supplied; nothing here checks their format or
     * length.
     */
    private String codigoUgel;
    private String ugel;
    private String dre;
    private String nombre;
    /**
     * Three parallel groups follow, each with one field per level (Inicial, Primaria, Secundaria);
     * there is no lookup by level, so callers must name the field for the level they need.
     */
    private String codigoModularInicial;
    private String codigoModularPrimaria;
    private String codigoModularSecundaria;
    private String resolucionCreacionInicial;
    private String resolucionCreacionPrimaria;
    private String resolucionCreacionSecundaria;
    private String departamento;
    private String provincia;
    private String distrito;
    /**
     * nombreDelDirector is kept beside the three per-level director fields, and the class never
     * derives one from another.
     */
    private String nombreDelDirector;
    private String directorInicial;
    private String directorPrimaria;
    private String directorSecundaria;
    private String titulo;
    /**
     * Period boundaries are plain strings that are never parsed, so their format, and whether a
     * start comes before its end, depend on the caller. Periods are numbered 1 to 4 in separate
     * fields, so another period would need new fields, constructor parameters and accessors.
     */
    private String fechaInicioPeriodo1;
    private String fechaInicioPeriodo2;
    private String fechaInicioPeriodo3;
    private String fechaInicioPeriodo4;
    private String fechaFinPeriodo1;
    private String fechaFinPeriodo2;
    private String fechaFinPeriodo3;
    private String fechaFinPeriodo4;
    /**
     * Eight flags, each set only by the constructor or its own setter.
     */
    private boolean verFirmaTutor;
    private boolean verFirmaDirector;
    private boolean verEvaluacionPadres;
    private boolean verInasistencias;
    private boolean verConducta;
    private boolean verComentarioProfesor;
    private boolean verComentarioTutor;
    private boolean verComentarioOrientador;
    private String piedePagina;
    /**
     * periodoActivo is a String, not a number, so any comparison with period numbers has to parse
     * it outside this class.
     */
    private String periodoActivo;

    /**
     * All 36 arguments are positional, in the same order as the fields, and come in long runs of
     * one type, so swapping two strings or two booleans still compiles and silently stores values
     * in the wrong fields.
     */
    public SchoolData(String codigoUgel, String ugel, String dre, String nombre, String codigoModularInicial, String codigoModularPrimaria, String codigoModularSecundaria, String resolucionCreacionInicial, String resolucionCreacionPrimaria, String resolucionCreacionSecundaria, String departamento, String provincia, String distrito, String nombreDelDirector, String directorInicial, String directorPrimaria, String directorSecundaria, String titulo, String fechaInicioPeriodo1, String fechaInicioPeriodo2, String fechaInicioPeriodo3, String fechaInicioPeriodo4, String fechaFinPeriodo1, String fechaFinPeriodo2, String fechaFinPeriodo3, String fechaFinPeriodo4, boolean verFirmaTutor, boolean verFirmaDirector, boolean verEvaluacionPadres, boolean verInasistencias, boolean verConducta, boolean verComentarioProfesor, boolean verComentarioTutor, boolean verComentarioOrientador, String piedePagina, String periodoActivo) {
        this.codigoUgel = codigoUgel;
        this.ugel = ugel;
        this.dre = dre;
        this.nombre = nombre;
        this.codigoModularInicial = codigoModularInicial;
        this.codigoModularPrimaria = codigoModularPrimaria;
        this.codigoModularSecundaria = codigoModularSecundaria;
        this.resolucionCreacionInicial = resolucionCreacionInicial;
        this.resolucionCreacionPrimaria = resolucionCreacionPrimaria;
        this.resolucionCreacionSecundaria = resolucionCreacionSecundaria;
        this.departamento = departamento;
        this.provincia = provincia;
        this.distrito = distrito;
        this.nombreDelDirector = nombreDelDirector;
        this.directorInicial = directorInicial;
        this.directorPrimaria = directorPrimaria;
        this.directorSecundaria = directorSecundaria;
        this.titulo = titulo;
        this.fechaInicioPeriodo1 = fechaInicioPeriodo1;
        this.fechaInicioPeriodo2 = fechaInicioPeriodo2;
        this.fechaInicioPeriodo3 = fechaInicioPeriodo3;
        this.fechaInicioPeriodo4 = fechaInicioPeriodo4;
        this.fechaFinPeriodo1 = fechaFinPeriodo1;
        this.fechaFinPeriodo2 = fechaFinPeriodo2;
        this.fechaFinPeriodo3 = fechaFinPeriodo3;
        this.fechaFinPeriodo4 = fechaFinPeriodo4;
        this.verFirmaTutor = verFirmaTutor;
        this.verFirmaDirector = verFirmaDirector;
        this.verEvaluacionPadres = verEvaluacionPadres;
        this.verInasistencias = verInasistencias;
        this.verConducta = verConducta;
        this.verComentarioProfesor = verComentarioProfesor;
        this.verComentarioTutor = verComentarioTutor;
        this.verComentarioOrientador = verComentarioOrientador;
        this.piedePagina = piedePagina;
        this.periodoActivo = periodoActivo;
    }

    /**
     * Getters return the stored references directly; a field set to null comes back as null.
     */
    public String getCodigoModularInicial() {
        return codigoModularInicial;
    }

    public String getCodigoModularPrimaria() {
        return codigoModularPrimaria;
    }

    public String getCodigoModularSecundaria() {
        return codigoModularSecundaria;
    }

    public String getCodigoUgel() {
        return codigoUgel;
    }

    public String getDepartamento() {
        return departamento;
    }

    public String getDirectorInicial() {
        return directorInicial;
    }

    public String getDirectorPrimaria() {
        return directorPrimaria;
    }

    public String getDirectorSecundaria() {
        return directorSecundaria;
    }

    public String getDistrito() {
        return distrito;
    }

    public String getDre() {
        return dre;
    }

    public String getFechaFinPeriodo1() {
        return fechaFinPeriodo1;
    }

    public String getFechaFinPeriodo2() {
        return fechaFinPeriodo2;
    }

    public String getFechaFinPeriodo3() {
        return fechaFinPeriodo3;
    }

    public String getFechaFinPeriodo4() {
        return fechaFinPeriodo4;
    }

    public String getFechaInicioPeriodo1() {
        return fechaInicioPeriodo1;
    }

    public String getFechaInicioPeriodo2() {
        return fechaInicioPeriodo2;
    }

    public String getFechaInicioPeriodo3() {
        return fechaInicioPeriodo3;
    }

    public String getFechaInicioPeriodo4() {
        return fechaInicioPeriodo4;
    }

    public String getNombre() {
        return nombre;
    }

    public String getNombreDelDirector() {
        return nombreDelDirector;
    }

    public String getPeriodoActivo() {
        return periodoActivo;
    }

    public String getPiedePagina() {
        return piedePagina;
    }

    public String getProvincia() {
        return provincia;
    }

    public String getResolucionCreacionInicial() {
        return resolucionCreacionInicial;
    }

    public String getResolucionCreacionPrimaria() {
        return resolucionCreacionPrimaria;
    }

    public String getResolucionCreacionSecundaria() {
        return resolucionCreacionSecundaria;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getUgel() {
        return ugel;
    }

    /**
     * Boolean getters use the is prefix and return only what the constructor or the matching
     * setter stored.
     */
    public boolean isVerComentarioOrientador() {
        return verComentarioOrientador;
    }

    public boolean isVerComentarioProfesor() {
        return verComentarioProfesor;
    }

    public boolean isVerComentarioTutor() {
        return verComentarioTutor;
    }

    public boolean isVerConducta() {
        return verConducta;
    }

    public boolean isVerEvaluacionPadres() {
        return verEvaluacionPadres;
    }

    public boolean isVerFirmaDirector() {
        return verFirmaDirector;
    }

    public boolean isVerFirmaTutor() {
        return verFirmaTutor;
    }

    public boolean isVerInasistencias() {
        return verInasistencias;
    }

    /**
     * Each setter overwrites one field without validation, so an instance can change after
     * construction, and all code holding the same instance sees the change.
     */
    public void setCodigoModularInicial(String codigoModularInicial) {
        this.codigoModularInicial = codigoModularInicial;
    }

    public void setCodigoModularPrimaria(String codigoModularPrimaria) {
        this.codigoModularPrimaria = codigoModularPrimaria;
    }

    public void setCodigoModularSecundaria(String codigoModularSecundaria) {
        this.codigoModularSecundaria = codigoModularSecundaria;
    }

    public void setCodigoUgel(String codigoUgel) {
        this.codigoUgel = codigoUgel;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public void setDirectorInicial(String directorInicial) {
        this.directorInicial = directorInicial;
    }

    public void setDirectorPrimaria(String directorPrimaria) {
        this.directorPrimaria = directorPrimaria;
    }

    public void setDirectorSecundaria(String directorSecundaria) {
        this.directorSecundaria = directorSecundaria;
    }

    public void setDistrito(String distrito) {
        this.distrito = distrito;
    }

    public void setDre(String dre) {
        this.dre = dre;
    }

    public void setFechaFinPeriodo1(String fechaFinPeriodo1) {
        this.fechaFinPeriodo1 = fechaFinPeriodo1;
    }

    public void setFechaFinPeriodo2(String fechaFinPeriodo2) {
        this.fechaFinPeriodo2 = fechaFinPeriodo2;
    }

    public void setFechaFinPeriodo3(String fechaFinPeriodo3) {
        this.fechaFinPeriodo3 = fechaFinPeriodo3;
    }

    public void setFechaFinPeriodo4(String fechaFinPeriodo4) {
        this.fechaFinPeriodo4 = fechaFinPeriodo4;
    }

    public void setFechaInicioPeriodo1(String fechaInicioPeriodo1) {
        this.fechaInicioPeriodo1 = fechaInicioPeriodo1;
    }

    public void setFechaInicioPeriodo2(String fechaInicioPeriodo2) {
        this.fechaInicioPeriodo2 = fechaInicioPeriodo2;
    }

    public void setFechaInicioPeriodo3(String fechaInicioPeriodo3) {
        this.fechaInicioPeriodo3 = fechaInicioPeriodo3;
    }

    public void setFechaInicioPeriodo4(String fechaInicioPeriodo4) {
        this.fechaInicioPeriodo4 = fechaInicioPeriodo4;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNombreDelDirector(String nombreDelDirector) {
        this.nombreDelDirector = nombreDelDirector;
    }

    /**
     * Stored as given, with no check that it names one of the four periods.
     */
    public void setPeriodoActivo(String periodoActivo) {
        this.periodoActivo = periodoActivo;
    }

    public void setPiedePagina(String piedePagina) {
        this.piedePagina = piedePagina;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public void setResolucionCreacionInicial(String resolucionCreacionInicial) {
        this.resolucionCreacionInicial = resolucionCreacionInicial;
    }

    public void setResolucionCreacionPrimaria(String resolucionCreacionPrimaria) {
        this.resolucionCreacionPrimaria = resolucionCreacionPrimaria;
    }

    public void setResolucionCreacionSecundaria(String resolucionCreacionSecundaria) {
        this.resolucionCreacionSecundaria = resolucionCreacionSecundaria;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setUgel(String ugel) {
        this.ugel = ugel;
    }

    /**
     * Each flag setter changes only its own flag; the other flags keep their values.
     */
    public void setVerComentarioOrientador(boolean verComentarioOrientador) {
        this.verComentarioOrientador = verComentarioOrientador;
    }

    public void setVerComentarioProfesor(boolean verComentarioProfesor) {
        this.verComentarioProfesor = verComentarioProfesor;
    }

    public void setVerComentarioTutor(boolean verComentarioTutor) {
        this.verComentarioTutor = verComentarioTutor;
    }

    public void setVerConducta(boolean verConducta) {
        this.verConducta = verConducta;
    }

    public void setVerEvaluacionPadres(boolean verEvaluacionPadres) {
        this.verEvaluacionPadres = verEvaluacionPadres;
    }

    public void setVerFirmaDirector(boolean verFirmaDirector) {
        this.verFirmaDirector = verFirmaDirector;
    }

    public void setVerFirmaTutor(boolean verFirmaTutor) {
        this.verFirmaTutor = verFirmaTutor;
    }

    public void setVerInasistencias(boolean verInasistencias) {
        this.verInasistencias = verInasistencias;
    }
}
