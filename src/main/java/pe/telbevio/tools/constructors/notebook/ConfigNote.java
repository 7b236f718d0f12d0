/*
 * Groups ten values: typeNot, a colNotDes string, and four text and int pairs (notText with
 * notEqDir, notMinText with notMinEqDir, notMinAprText with notMinAprEqDir, notMaxText with
 * notMaxEqDir). Getters and setters read and overwrite them with no checks, so any value, null
 * text included, is accepted.
 */
package pe.telbevio.tools.constructors.notebook;

public class ConfigNote {
	
	private String typeNot;
	private String notText;
	private int notEqDir;
	private String colNotDes;
	private String notMinText;
	private String notMinAprText;
	private String notMaxText;
	private int notMinEqDir;
	private int notMinAprEqDir;
	private int notMaxEqDir;
	
	/**
	 * The arguments come in a different order from the fields: the min, max and min-apr pairs
	 * first, then type, notText, notEqDir and colNotDes. Swapping two String or two int arguments
	 * still compiles, so callers must keep this order.
	 */
	public ConfigNote(String notMinText,
                      int notMinEqDir,
                      String notMaxText,
                      int notMaxEqDir,
                      String notMinAprText,
                      int notMinAprEqDir,
                      String type,
                      String notText,
                      int notEqDir,
                      String colNotDes) {

		this.notMinText = notMinText;
		this.notMinEqDir = notMinEqDir;
		
		this.notMaxText = notMaxText;
		this.notMaxEqDir = notMaxEqDir;
		
		this.notMinAprText = notMinAprText;
		this.notMinAprEqDir = notMinAprEqDir;
		
		// The parameter named type is the one stored as typeNot.
		this.typeNot = type;
		this.notText = notText;
		this.notEqDir = notEqDir;
		
		this.colNotDes = colNotDes;
	}

	public String getColNotDes() {
		return colNotDes;
	}

	public int getNotEqDir() {
		return notEqDir;
	}

	public int getNotMaxEqDir() {
		return notMaxEqDir;
	}

	public String getNotMaxText() {
		return notMaxText;
	}

	public int getNotMinAprEqDir() {
		return notMinAprEqDir;
	}

	public String getNotMinAprText() {
		return notMinAprText;
	}

	public int getNotMinEqDir() {
		return notMinEqDir;
	}

	public String getNotMinText() {
		return notMinText;
	}

	public String getNotText() {
		return notText;
	}

	public String getTypeNot() {
		return typeNot;
	}

	public void setColNotDes(String colNotDes) {
		this.colNotDes = colNotDes;
	}

	public void setNotEqDir(int notEqDir) {
		this.notEqDir = notEqDir;
	}

	public void setNotMaxEqDir(int notMaxEqDir) {
		this.notMaxEqDir = notMaxEqDir;
	}

	public void setNotMaxText(String notMaxText) {
		this.notMaxText = notMaxText;
	}

	public void setNotMinAprEqDir(int notMinAprEqDir) {
		this.notMinAprEqDir = notMinAprEqDir;
	}

	public void setNotMinAprText(String notMinAprText) {
		this.notMinAprText = notMinAprText;
	}

	public void setNotMinEqDir(int notMinEqDir) {
		this.notMinEqDir = notMinEqDir;
	}

	public void setNotMinText(String notMinText) {
		this.notMinText = notMinText;
	}

	public void setNotText(String notText) {
		this.notText = notText;
	}

	public void setTypeNot(String typeNot) {
		this.typeNot = typeNot;
	}



}
