/*
 * Holds one banner record: an int id, three type strings, a title, a description, nomBot, linBot
 * and the isOcuTit flag, alongside the constants TYPE_BANNER and TYPE_MODAL for the type field.
 * Nothing here compares type with those constants. isOcuTit has no setter, so it keeps its
 * constructed value.
 */
package pe.telbevio.tools.constructors;

public class Banner {

	public final static String TYPE_BANNER = "_BANNER";
	public final static String TYPE_MODAL = "_MODAL";

	private int id;
	private String type;
	private String typeEnc;
	private String typeDec;
	private String title;
	private String description;
	private String nomBot;
	private String linBot;
	private boolean isOcuTit;

	public Banner(int id, String type, String typeEnc,
		String typeDec, String title, String description,
		String nomBot, String linBot, boolean isOcuTit) {

		this.id = id;
		this.type = type;
		this.typeEnc = typeEnc;
		this.typeDec = typeDec;
		// Only the constructor turns a null title into an empty string, so getTitle returns null
		// only after setTitle is later called with null.
		this.title = title == null ? "" : title;
		this.description = description;
		this.nomBot = nomBot;
		this.linBot = linBot;
		this.isOcuTit = isOcuTit;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public String getLinBot() {
		return linBot;
	}

	public String getNomBot() {
		return nomBot;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypeDec() {
		return typeDec;
	}

	public String getTypeEnc() {
		return typeEnc;
	}

	public boolean isOcuTit() {
		return isOcuTit;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLinBot(String linBot) {
		this.linBot = linBot;
	}

	public void setNomBot(String nomBot) {
		this.nomBot = nomBot;
	}

	/**
	 * Stores the value as given, null included.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeDec(String typeDec) {
		this.typeDec = typeDec;
	}

	public void setTypeEnc(String typeEnc) {
		this.typeEnc = typeEnc;
	}

}
