/*
 * Holds one course record: five identifier and name strings, four noteVis strings, and the
 * ConfigNote and Competence lists that belong to it. Everything is set through the constructor and
 * can be replaced by setters; nothing is derived or checked.
 */
package pe.telbevio.tools.constructors.notebook;

import java.util.ArrayList;

public class Course {
	
	private String idcuras;
	private String ialcil;
	private String codalu;
	private String idcomcur;
	private String cur;
	private String noteVis1;
	private String noteVis2;
	private String noteVis3;
	private String noteVis4;
	/**
	 * Both lists are stored as passed in, so the caller and this object share them.
	 */
	private ArrayList<ConfigNote> config;
	private ArrayList<Competence> competence;
	
	
	/**
	 * The parameters follow the order idcuras, ialcil, codalu, idcomcur, cur. All are Strings, so
	 * a swapped pair compiles and silently mislabels the record.
	 */
	public Course(String idcuras, String ialcil, String codalu, String idcomcur, String cur,
			String noteVis1, String noteVis2, String noteVis3, String noteVis4, ArrayList<ConfigNote> config,
			ArrayList<Competence> competence) {
		super();
		this.idcuras = idcuras;
		this.ialcil = ialcil;
		this.codalu = codalu;
		this.cur = cur;
		this.idcomcur = idcomcur;
		this.noteVis1 = noteVis1;
		this.noteVis2 = noteVis2;
		this.noteVis3 = noteVis3;
		this.noteVis4 = noteVis4;
		this.config = config;
		this.competence = competence;
	}


	public String getCodAlu() {
		return codalu;
	}

	public ArrayList<Competence> getCompetence() {
		return competence;
	}

	public ArrayList<ConfigNote> getConfig() {
		return config;
	}

	public String getCur() {
		return cur;
	}

	/**
	 * Accessor names differ from field names: IdAluCicLec maps to ialcil, IdCurAsi to idcuras,
	 * IdComCur to idcomcur and CodAlu to codalu.
	 */
	public String getIdAluCicLec() {
		return ialcil;
	}

	public String getIdComCur() {
		return idcomcur;
	}

	public String getIdCurAsi() {
		return idcuras;
	}

	public String getNoteVis1() {
		return noteVis1;
	}

	public String getNoteVis2() {
		return noteVis2;
	}

	public String getNoteVis3() {
		return noteVis3;
	}

	public String getNoteVis4() {
		return noteVis4;
	}

	public void setCodAlu(String codAlu) {
		this.codalu = codAlu;
	}

	public void setCompetence(ArrayList<Competence> competence) {
		this.competence = competence;
	}

	public void setConfig(ArrayList<ConfigNote> config) {
		this.config = config;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public void setIdAluCicLec(String idAluCicLec) {
		this.ialcil = idAluCicLec;
	}

	public void setIdComCur(String idComCur) {
		this.idcomcur = idComCur;
	}

	public void setIdCurAsi(String idCurAsi) {
		this.idcuras = idCurAsi;
	}

	public void setNoteVis1(String noteVis1) {
		this.noteVis1 = noteVis1;
	}

	public void setNoteVis2(String noteVis2) {
		this.noteVis2 = noteVis2;
	}

	public void setNoteVis3(String noteVis3) {
		this.noteVis3 = noteVis3;
	}

	public void setNoteVis4(String noteVis4) {
		this.noteVis4 = noteVis4;
	}
}
