/*
 * Pairs a Competence list with a Course list, both held by reference as given and replaceable
 * through setters; no link between the two lists is kept or checked.
 */
package pe.telbevio.tools.constructors.notebook;

import java.util.ArrayList;

public class Notebook {
	
	private ArrayList<Competence> competences;
	private ArrayList<Course> courses;
	
	public Notebook(ArrayList<Competence> competences, ArrayList<Course> courses) {
		super();
		this.competences = competences;
		this.courses = courses;
	}

	public ArrayList<Competence> getCompetences() {
		return competences;
	}

	public ArrayList<Course> getCourses() {
		return courses;
	}

	public void setCompetences(ArrayList<Competence> competences) {
		this.competences = competences;
	}

	public void setCourses(ArrayList<Course> courses) {
		this.courses = courses;
	}

}
