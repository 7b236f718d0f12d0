/*
 * Plain holder for three ints (code, codeParent, level), a name, a note and an approved flag, each
 * with a getter and setter. The no-argument constructor leaves the ints at 0, the strings null and
 * approved false until setters fill them; the six-argument constructor sets every field in
 * parameter order.
 */
package pe.telbevio.tools.constructors;

public class AreaDetail {

	public AreaDetail() {    }
	
	public AreaDetail(int code, int codeParent, int level, String name, String note, boolean approved) {
		this.code = code;
		this.codeParent = codeParent;
		this.level = level;
		this.name = name;
		this.note = note;
		this.approved = approved;
	}

	private int code;
	private int codeParent;
	private int level;
	private String name;
	private String note;
	private boolean approved;

	public boolean isApproved() {
		return approved;
	}

	public void setApproved(boolean approved) {
		this.approved = approved;
	}

	public int getCode() {
		return code;
	}

	public int getCodeParent() {
		return codeParent;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCodeParent(int codeParent) {
		this.codeParent = codeParent;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNote(String note) {
		this.note = note;
	}
	
}
