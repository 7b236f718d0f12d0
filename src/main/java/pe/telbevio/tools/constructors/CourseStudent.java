/*
 * Holds a course name, a teacher name and id, and an int named countTask. The single constructor
 * requires all four values, and setters replace them one at a time. Nothing bounds countTask, so a
 * negative count is stored as given.
 */
package pe.telbevio.tools.constructors;

public class CourseStudent {

	public CourseStudent(String courseName, String nameTeacher, String idTeacher, int countTask) {
		this.courseName = courseName;
		this.nameTeacher = nameTeacher;
		this.idTeacher = idTeacher;
		this.countTask = countTask;
	}

	private String courseName;
	private String nameTeacher;
	private String idTeacher;
	private int countTask;

	public int getCountTask() {
		return countTask;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getIdTeacher() {
		return idTeacher;
	}

	public String getNameTeacher() {
		return nameTeacher;
	}

	public void setCountTask(int countTask) {
		this.countTask = countTask;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setIdTeacher(String idTeacher) {
		this.idTeacher = idTeacher;
	}

	public void setNameTeacher(String nameTeacher) {
		this.nameTeacher = nameTeacher;
	}

}
