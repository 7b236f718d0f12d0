/*
 * Holds one course section: int section and course codes, a String grade code, the course, section
 * and grade names, and a detail string. The only constructor takes all seven values, so every
 * instance starts fully set; setters can change them afterwards.
 */
package pe.telbevio.tools.constructors;

public class CourseSection {

	/**
	 * Argument order is sectionCode, courseCode, gradeCode, then the three names and detail, which
	 * differs from the field order; each argument still goes to the field with its own name.
	 */
	public CourseSection(int sectionCode, int courseCode, String gradeCode, String courseName, String sectionName, String gradeName, String detail) {
		this.sectionCode = sectionCode;
		this.courseCode = courseCode;
		this.courseName = courseName;
		this.sectionName = sectionName;
		this.gradeCode = gradeCode;
		this.gradeName = gradeName;
		this.detail = detail;
	}

	private int courseCode;
	private String gradeCode;
	private String courseName;
	private String gradeName;
	private int sectionCode;
	private String sectionName;
	private String detail;
	
	public int getCourseCode() {
		return courseCode;
	}
	public String getCourseName() {
		return courseName;
	}
	public String getDetail() {
		return detail;
	}
	public String getGradeCode() {
		return gradeCode;
	}
	public String getGradeName() {
		return gradeName;
	}
	public int getSectionCode() {
		return sectionCode;
	}
	public String getSectionName() {
		return sectionName;
	}
	public void setCourseCode(int courseCode) {
		this.courseCode = courseCode;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setGradeCode(String gradeCode) {
		this.gradeCode = gradeCode;
	}
	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
	public void setSectionCode(int sectionCode) {
		this.sectionCode = sectionCode;
	}
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

}
