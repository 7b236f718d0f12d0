/*
 * Holds six strings: idCur, idGrad, idSec, course, grade and section, each with a getter and a
 * matching setter. The only constructor needs all six and takes idGrad before idSec, while the
 * fields declare idSec first. Assignment is by name, so the declaration order has no effect.
 */
package pe.telbevio.tools.constructors;

public class CourseSubject {

	public CourseSubject(String idCur, String idGrad, String idSec,
			String course, String grade, String section) {
		this.idCur = idCur;
		this.idGrad = idGrad;
		this.idSec = idSec;
		this.course = course;
		this.grade = grade;
		this.section = section;
	}

	private String idCur;
	private String idSec;
	private String idGrad;
	private String course;
	private String grade;
	private String section;

	public String getCourse() {
		return course;
	}

	public String getGrade() {
		return grade;
	}

	public String getIdCur() {
		return idCur;
	}

	public String getIdGrad() {
		return idGrad;
	}

	public String getIdSec() {
		return idSec;
	}

	public String getSection() {
		return section;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setIdCur(String idCur) {
		this.idCur = idCur;
	}

	public void setIdGrad(String idGrad) {
		this.idGrad = idGrad;
	}

	public void setIdSec(String idSec) {
		this.idSec = idSec;
	}

	public void setSection(String section) {
		this.section = section;
	}

}
