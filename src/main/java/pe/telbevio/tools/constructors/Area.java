/*
 * Holds a label, a note and an int type, next to the constants TYPE_AREA, TYPE_SUB_AREA and
 * TYPE_COMMENT (1 to 3); neither the constructor nor setType limits type to those values.
 */
package pe.telbevio.tools.constructors;

public class Area {

	public static final int TYPE_AREA = 1;
	public static final int TYPE_SUB_AREA = 2;
    public static final int TYPE_COMMENT = 3;

	private String label;
	private String note;
	private int type;
	
	public Area(String label, String note, int type) {
		super();
		this.label = label;
		this.note = note;
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public String getNote() {
		return note;
	}

	public int getType() {
		return type;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setNote(String note) {
		this.note = note;
	}

	public void setType(int type) {
		this.type = type;
	}

}
