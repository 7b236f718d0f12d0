/*
 * Holds one student's enrollment record as a mutable bean: identifiers, names, identity document,
 * birth date and age, school codes, order number, sex, level, grade and section, casa, tutor
 * contact, and section and grade headcounts. The constructor fills all 29 fields at once, and each
 * getter returns exactly what was last stored. No parsing, validation or derivation happens
 * between fields. Any field can then be changed alone through its setter, so related values such
 * as age and birth date, or the two headcounts, stay consistent only if callers keep them so.
 */
package pe.telbevio.tools.constructors.note0620;

public class Student {
    /**
     * idAlumnoCicloLectivo, dAlumno and iidSeccion are the only long fields; the codes that follow
     * are kept as Strings and are never checked against them.
     */
    private long idAlumnoCicloLectivo;
    private long dAlumno;
    private long iidSeccion;
    private String alumnoCodigo;
    private String alumnoCodigoAnterior;
    private String alumnoApellidoPaterno;
    private String alumnoApellidoMaterno;
    private String alumnoNombres;
    private String alumnoTipoDocumentoIdentidad;
    private String alumnoNumeroDocumentoIdentidad;
    /**
     * Birth date is kept as raw text; nothing here parses it or checks its format, and alumnoEdad
     * is not computed from it.
     */
    private String alumnoFechaNacimiento;
    /**
     * Age is stored on its own, so a caller that changes the birth date must update it too;
     * setting a new birth date leaves an age of 12 at 12.
     */
    private int alumnoEdad;
    private String codigoModular;
    private String codigoSiagie;
    private String codigoAnterior;
    /**
     * numeroOrden is a plain int with no range or uniqueness check, so two students may carry the
     * same number.
     */
    private int numeroOrden;
    private String sexo;
    private String nivel;
    private String grado;
    private String gradoCodigo;
    private String seccion;
    private String seccionAbreviatura;
    private String casa;
    private String tutorCodigo;
    private String tutorNombres;
    /**
     * The two tutor mail fields are separate slots; either may be null or empty, since the
     * constructor and setters accept any String.
     */
    private String tutorCorreo1;
    private String tutorCorreo2;
    /**
     * Both headcounts are supplied values, not counts of Student objects; nothing here increments
     * them or checks that the section count is at most the grade count.
     */
    private int cantidadAlumnosSeccion;
    private int cantidadAlumnosGrado;

    /**
     * Assigns each argument to the field of the same name, in the order the fields are declared.
     * Many adjacent parameters share a type (String, int or long), so swapping two arguments at a
     * call site still compiles and silently stores, for example, alumnoApellidoMaterno in
     * alumnoApellidoPaterno. Check the order against this signature when adding or moving a field.
     */
    public Student(long idAlumnoCicloLectivo, long dAlumno, long iidSeccion, String alumnoCodigo, String alumnoCodigoAnterior, String alumnoApellidoPaterno, String alumnoApellidoMaterno, String alumnoNombres, String alumnoTipoDocumentoIdentidad, String alumnoNumeroDocumentoIdentidad, String alumnoFechaNacimiento, int alumnoEdad, String codigoModular, String codigoSiagie, String codigoAnterior, int numeroOrden, String sexo, String nivel, String grado, String gradoCodigo, String seccion, String seccionAbreviatura, String casa, String tutorCodigo, String tutorNombres, String tutorCorreo1, String tutorCorreo2, int cantidadAlumnosSeccion, int cantidadAlumnosGrado) {
        this.idAlumnoCicloLectivo = idAlumnoCicloLectivo;
        this.dAlumno = dAlumno;
        this.iidSeccion = iidSeccion;
        this.alumnoCodigo = alumnoCodigo;
        this.alumnoCodigoAnterior = alumnoCodigoAnterior;
        this.alumnoApellidoPaterno = alumnoApellidoPaterno;
        this.alumnoApellidoMaterno = alumnoApellidoMaterno;
        this.alumnoNombres = alumnoNombres;
        this.alumnoTipoDocumentoIdentidad = alumnoTipoDocumentoIdentidad;
        this.alumnoNumeroDocumentoIdentidad = alumnoNumeroDocumentoIdentidad;
        this.alumnoFechaNacimiento = alumnoFechaNacimiento;
        this.alumnoEdad = alumnoEdad;
        this.codigoModular = codigoModular;
        this.codigoSiagie = codigoSiagie;
        this.codigoAnterior = codigoAnterior;
        this.numeroOrden = numeroOrden;
        this.sexo = sexo;
        this.nivel = nivel;
        this.grado = grado;
        this.gradoCodigo = gradoCodigo;
        this.seccion = seccion;
        this.seccionAbreviatura = seccionAbreviatura;
        this.casa = casa;
        this.tutorCodigo = tutorCodigo;
        this.tutorNombres = tutorNombres;
        this.tutorCorreo1 = tutorCorreo1;
        this.tutorCorreo2 = tutorCorreo2;
        this.cantidadAlumnosSeccion = cantidadAlumnosSeccion;
        this.cantidadAlumnosGrado = cantidadAlumnosGrado;
    }

    /**
     * Getters return the stored value directly; a String field that was given null comes back as
     * null.
     */
    public String getAlumnoApellidoMaterno() {
        return alumnoApellidoMaterno;
    }

    public String getAlumnoApellidoPaterno() {
        return alumnoApellidoPaterno;
    }

    public String getAlumnoCodigo() {
        return alumnoCodigo;
    }

    public String getAlumnoCodigoAnterior() {
        return alumnoCodigoAnterior;
    }

    public int getAlumnoEdad() {
        return alumnoEdad;
    }

    public String getAlumnoFechaNacimiento() {
        return alumnoFechaNacimiento;
    }

    public String getAlumnoNombres() {
        return alumnoNombres;
    }

    public String getAlumnoNumeroDocumentoIdentidad() {
        return alumnoNumeroDocumentoIdentidad;
    }

    public String getAlumnoTipoDocumentoIdentidad() {
        return alumnoTipoDocumentoIdentidad;
    }

    public int getCantidadAlumnosGrado() {
        return cantidadAlumnosGrado;
    }

    public int getCantidadAlumnosSeccion() {
        return cantidadAlumnosSeccion;
    }

    public String getCasa() {
        return casa;
    }

    public String getCodigoAnterior() {
        return codigoAnterior;
    }

    public String getCodigoModular() {
        return codigoModular;
    }

    public String getCodigoSiagie() {
        return codigoSiagie;
    }

    public String getGrado() {
        return grado;
    }

    public String getGradoCodigo() {
        return gradoCodigo;
    }

    public long getIdAlumnoCicloLectivo() {
        return idAlumnoCicloLectivo;
    }

    public long getIidSeccion() {
        return iidSeccion;
    }

    public String getNivel() {
        return nivel;
    }

    public int getNumeroOrden() {
        return numeroOrden;
    }

    public String getSeccion() {
        return seccion;
    }

    public String getSeccionAbreviatura() {
        return seccionAbreviatura;
    }

    public String getSexo() {
        return sexo;
    }

    public String getTutorCodigo() {
        return tutorCodigo;
    }

    public String getTutorCorreo1() {
        return tutorCorreo1;
    }

    public String getTutorCorreo2() {
        return tutorCorreo2;
    }

    public String getTutorNombres() {
        return tutorNombres;
    }

    /**
     * The accessor keeps the field's lowercase second letter, getdAlumno rather than getDAlumno,
     * so any code or mapping that finds this property by accessor name depends on that exact
     * spelling.
     */
    public long getdAlumno() {
        return dAlumno;
    }

    /**
     * Setters overwrite one field with no checks and leave every other field as it was.
     */
    public void setAlumnoApellidoMaterno(String alumnoApellidoMaterno) {
        this.alumnoApellidoMaterno = alumnoApellidoMaterno;
    }

    public void setAlumnoApellidoPaterno(String alumnoApellidoPaterno) {
        this.alumnoApellidoPaterno = alumnoApellidoPaterno;
    }

    public void setAlumnoCodigo(String alumnoCodigo) {
        this.alumnoCodigo = alumnoCodigo;
    }

    public void setAlumnoCodigoAnterior(String alumnoCodigoAnterior) {
        this.alumnoCodigoAnterior = alumnoCodigoAnterior;
    }

    /**
     * Changing the age does not touch alumnoFechaNacimiento, and the birth date setter does not
     * touch the age.
     */
    public void setAlumnoEdad(int alumnoEdad) {
        this.alumnoEdad = alumnoEdad;
    }

    public void setAlumnoFechaNacimiento(String alumnoFechaNacimiento) {
        this.alumnoFechaNacimiento = alumnoFechaNacimiento;
    }

    public void setAlumnoNombres(String alumnoNombres) {
        this.alumnoNombres = alumnoNombres;
    }

    public void setAlumnoNumeroDocumentoIdentidad(String alumnoNumeroDocumentoIdentidad) {
        this.alumnoNumeroDocumentoIdentidad = alumnoNumeroDocumentoIdentidad;
    }

    public void setAlumnoTipoDocumentoIdentidad(String alumnoTipoDocumentoIdentidad) {
        this.alumnoTipoDocumentoIdentidad = alumnoTipoDocumentoIdentidad;
    }

    /**
     * Headcount setters accept any int, including zero or negatives, and do not adjust the other
     * headcount.
     */
    public void setCantidadAlumnosGrado(int cantidadAlumnosGrado) {
        this.cantidadAlumnosGrado = cantidadAlumnosGrado;
    }

    public void setCantidadAlumnosSeccion(int cantidadAlumnosSeccion) {
        this.cantidadAlumnosSeccion = cantidadAlumnosSeccion;
    }

    public void setCasa(String casa) {
        this.casa = casa;
    }

    public void setCodigoAnterior(String codigoAnterior) {
        this.codigoAnterior = codigoAnterior;
    }

    public void setCodigoModular(String codigoModular) {
        this.codigoModular = codigoModular;
    }

    public void setCodigoSiagie(String codigoSiagie) {
        this.codigoSiagie = codigoSiagie;
    }

    public void setGrado(String grado) {
        this.grado = grado;
    }

    public void setGradoCodigo(String gradoCodigo) {
        this.gradoCodigo = gradoCodigo;
    }

    public void setIdAlumnoCicloLectivo(long idAlumnoCicloLectivo) {
        this.idAlumnoCicloLectivo = idAlumnoCicloLectivo;
    }

    public void setIidSeccion(long iidSeccion) {
        this.iidSeccion = iidSeccion;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public void setNumeroOrden(int numeroOrden) {
        this.numeroOrden = numeroOrden;
    }

    public void setSeccion(String seccion) {
        this.seccion = seccion;
    }

    public void setSeccionAbreviatura(String seccionAbreviatura) {
        this.seccionAbreviatura = seccionAbreviatura;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public void setTutorCodigo(String tutorCodigo) {
        this.tutorCodigo = tutorCodigo;
    }

    public void setTutorCorreo1(String tutorCorreo1) {
        this.tutorCorreo1 = tutorCorreo1;
    }

    public void setTutorCorreo2(String tutorCorreo2) {
        this.tutorCorreo2 = tutorCorreo2;
    }

    public void setTutorNombres(String tutorNombres) {
        this.tutorNombres = tutorNombres;
    }

    public void setdAlumno(long dAlumno) {
        this.dAlumno = dAlumno;
    }
}
