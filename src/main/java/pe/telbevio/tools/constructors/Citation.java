/*
 * Holds one citation record as ten strings: identifiers, two state values, teacher data, a
 * description, and the start date kept in four separate forms. Each date form is stored as given.
 * Nothing here derives one form from another or checks that they agree, so callers must set all
 * four consistently. The ten-argument constructor fills every field; the no-argument one leaves
 * all ten null.
 */
package pe.telbevio.tools.constructors;

public class Citation {

	/**
	 * Arguments are matched only by position and all are Strings, so order matters: idCitation,
	 * stateCitation, stateIntCitation, idTeacher, descriptionTeacherCode, the four date forms from
	 * dateInit to dateInitHM, then description.
	 */
	public Citation(String idCitation, String stateCitation, String stateIntCitation,
					String idTeacher, String descriptionTeacherCode, String dateInit, String dateInitDMY, String dateInitDMonth,
					String dateInitHM, String description) {
		this.idCitation = idCitation;
		this.stateCitation = stateCitation;
		this.stateIntCitation = stateIntCitation;
		this.idTeacher = idTeacher;
		this.descriptionTeacherCode = descriptionTeacherCode;
		this.dateInit = dateInit;
		this.dateInitDMY = dateInitDMY;
		this.dateInitDMonth = dateInitDMonth;
		this.dateInitHM = dateInitHM;
		this.description = description;
	}

	public Citation() {
	}

	private String idCitation;
	private String stateCitation;
	/**
	 * Held as a String like the other state value; nothing here parses it.
	 */
	private String stateIntCitation;
	private String idTeacher;
	private String descriptionTeacherCode;
	private String dateInit;
	private String dateInitDMY;
	private String dateInitDMonth;
	private String dateInitHM;
	private String description;

	public String getDateInit() {
		return dateInit;
	}

	public String getDateInitDMY() {
		return dateInitDMY;
	}

	public String getDateInitDMonth() {
		return dateInitDMonth;
	}

	public String getDateInitHM() {
		return dateInitHM;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionTeacherCode() {
		return descriptionTeacherCode;
	}

	public String getIdCitation() {
		return idCitation;
	}

	public String getIdTeacher() {
		return idTeacher;
	}

	public String getStateCitation() {
		return stateCitation;
	}

	public String getStateIntCitation() {
		return stateIntCitation;
	}

	public void setDateInit(String dateInit) {
		this.dateInit = dateInit;
	}

	public void setDateInitDMY(String dateInitDMY) {
		this.dateInitDMY = dateInitDMY;
	}

	public void setDateInitDMonth(String dateInitDMonth) {
		this.dateInitDMonth = dateInitDMonth;
	}

	public void setDateInitHM(String dateInitHM) {
		this.dateInitHM = dateInitHM;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionTeacherCode(String descriptionTeacherCode) {
		this.descriptionTeacherCode = descriptionTeacherCode;
	}

	public void setIdCitation(String idCitation) {
		this.idCitation = idCitation;
	}

	public void setIdTeacher(String idTeacher) {
		this.idTeacher = idTeacher;
	}

	public void setStateCitation(String stateCitation) {
		this.stateCitation = stateCitation;
	}

	public void setStateIntCitation(String stateIntCitation) {
		this.stateIntCitation = stateIntCitation;
	}

}
