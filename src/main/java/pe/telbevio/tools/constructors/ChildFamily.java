/*
 * Holds one child record as nineteen strings plus an active flag, an Owl reference and an int
 * notify, each readable and writable through a getter and setter. The three constructors fill
 * different amounts: nothing, just the id and name, or all nineteen strings. No constructor sets
 * owl or notify, so they stay null and 0 until setOwl and setNotify are called.
 */
package pe.telbevio.tools.constructors;

public class ChildFamily {

	public ChildFamily() {
	}

	/**
	 * Parameters come id first, then name; every other field stays null, active stays false, owl
	 * null and notify 0.
	 */
	public ChildFamily(String idAlu, String name) {
		this.name = name;
		this.idAlu = idAlu;
	}

	/**
	 * All nineteen arguments are Strings matched by position only, so a swapped pair still
	 * compiles. The parameter order places urlFot between description and grade and urlFotTut
	 * last, which differs from the field order below; each argument still lands in the field of
	 * the same name.
	 */
	public ChildFamily(String idAluCicLec, String idAlu, String code,
					   String name, String apApt, String apMat,
					   String description, String urlFot, String grade,
					   String section, String idGradEnc, String idSecEnc,
					   String dni, String fecNac, String sex,
					   String codTut, String tut, String sexTut,
					   String urlFotTut) {
		this.idAluCicLec = idAluCicLec;
		this.idAlu = idAlu;
		this.code = code;
		this.name = name;
		this.apApt = apApt;
		this.apMat = apMat;
		this.description = description;
		this.grade = grade;
		this.section = section;
		this.idGradEnc = idGradEnc;
		this.idSecEnc = idSecEnc;
		this.dni = dni;
		this.fecNac = fecNac;
		this.sex = sex;
		this.codTut = codTut;
		this.tut = tut;
		this.sexTut = sexTut;
		this.urlFot = urlFot;
		this.urlFotTut = urlFotTut;
		// Matches Java's default for the field, stated outright, so new full records start
		// inactive.
		this.active = false;
	}

	private String idAluCicLec;
	private String idAlu;
	private String code;
	private String name;
	private String apApt;
	private String apMat;
	private String description;
	private String grade;
	private String section;
	private String idGradEnc;
	private String idSecEnc;
	private String dni;
	private String fecNac;
	private String sex;
	private String codTut;
	private String tut;
	private String sexTut;
	private String urlFot;
	private String urlFotTut;
	private boolean active;
	/**
	 * Set only through setOwl; it starts null in every constructor.
	 */
	private Owl owl;
	/**
	 * Starts at 0 in every constructor and changes only through setNotify.
	 */
	private int notify;

	public boolean getActive() {
		return active;
	}

	public String getApApt() {
		return apApt;
	}

	public String getApMat() {
		return apMat;
	}

	public String getCodTut() {
		return codTut;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getDni() {
		return dni;
	}

	public String getFecNac() {
		return fecNac;
	}

	public String getGrade() {
		return grade;
	}

	public String getIdAlu() {
		return idAlu;
	}

	public String getIdAluCicLec() {
		return idAluCicLec;
	}

	public String getIdGradEnc() {
		return idGradEnc;
	}

	public String getIdSecEnc() {
		return idSecEnc;
	}

	public String getName() {
		return name;
	}

	public int getNotify() {
		return notify;
	}

	public Owl getOwl()
		{ return owl; }

	public String getSection() {
		return section;
	}

	public String getSex() {
		return sex;
	}

	public String getSexTut() {
		return sexTut;
	}

	public String getTut() {
		return tut;
	}

	public String getUrlFot() {
		return urlFot;
	}

	public String getUrlFotTut() {
		return urlFotTut;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setApApt(String apApt) {
		this.apApt = apApt;
	}

	public void setApMat(String apMat) {
		this.apMat = apMat;
	}

	public void setCodTut(String codTut) {
		this.codTut = codTut;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDni(String dni) {
		this.dni = dni;
	}

	public void setFecNac(String fecNac) {
		this.fecNac = fecNac;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setIdAlu(String idAlu) {
		this.idAlu = idAlu;
	}

	public void setIdAluCicLec(String idAluCicLec) {
		this.idAluCicLec = idAluCicLec;
	}

	public void setIdGradEnc(String idGradEnc) {
		this.idGradEnc = idGradEnc;
	}

	public void setIdSecEnc(String idSecEnc) {
		this.idSecEnc = idSecEnc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNotify(int notify) {
		this.notify = notify;
	}

	/**
	 * Stores the given reference as is; passing null clears it.
	 */
	public void setOwl(Owl awl)
		{ this.owl = awl; }

	public void setSection(String section) {
		this.section = section;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSexTut(String sexTut) {
		this.sexTut = sexTut;
	}

	public void setTut(String tut) {
		this.tut = tut;
	}

	public void setUrlFot(String urlFot) {
		this.urlFot = urlFot;
	}

	public void setUrlFotTut(String urlFotTut) {
		this.urlFotTut = urlFotTut;
	}

}
