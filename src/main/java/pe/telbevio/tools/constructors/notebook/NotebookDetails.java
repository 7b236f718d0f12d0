/*
 * Pairs a single Course with a Competence list, both stored as passed and replaceable through
 * setters; nothing checks that the list matches the course's own getCompetence list.
 */
package pe.telbevio.tools.constructors.notebook;

import java.util.ArrayList;

public class NotebookDetails {
	
	private Course course;
	private ArrayList<Competence> competences;
	
	public NotebookDetails(Course course, ArrayList<Competence> competences) {
		super();
		this.course = course;
		this.competences = competences;
	}

	public ArrayList<Competence> getCompetences() {
		return competences;
	}

	public Course getCourse() {
		return course;
	}

	public void setCompetences(ArrayList<Competence> competences) {
		this.competences = competences;
	}

	public void setCourse(Course course) {
		this.course = course;
	}
	
	
	

}
