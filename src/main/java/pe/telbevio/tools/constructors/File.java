/*
 * Describes one file entry, which four constructors fill in different ways: from a path with size
 * and agr, from a Uri with size, from a path with an obs string, or from a path with type,
 * creation and update dates, size and agr. The Uri and seven-argument forms set obs to "FILE". The
 * first form leaves obs null, and the path-with-obs form leaves the size at 0. Inside this
 * package, the name File refers to this class rather than java.io.File, unless java.io.File is
 * imported by name.
 */
package pe.telbevio.tools.constructors;

import android.net.Uri;

public class File {

	public static final int FILE_NOT_WRITE = 0x00;
	public static final int FILE_WRITE = 0x01;
	public static final int FILE_NOT_WRITE_OBS = 0x02;
	public static final int FILE_WRITE_OBS = 0x03;

	public static final String TYPE_FILE_INFO = "_INFO";
	public static final String TYPE_FILE_PATH = "_PATH";
	public static final String TYPE_FILE_DATA = "_DATA";

	public File(String path, String name, long tamArc, String agr) {
		this.path = path;
		this.name = name;
		this.tamArc = tamArc;
		this.agr = agr;
	}
	
	public File(Uri uri, String name, long tamArc) {
		this.uri = uri;
		this.name = name;
		this.tamArc = tamArc;
		this.agr = "";
		this.obs = "FILE";
	}

	public File(String path, String name, String obs) {
		this.path = path;
		this.name = name;
		this.obs = obs;
		this.agr = "";
	}

	public File(String path, String name, int type,
		String fecCre, String fecAct, long tamArc, String agr) {

		this(path, name, tamArc, agr);
		this.type = type;
		this.dateCreated = fecCre;
		this.dataUpdated = fecAct;
		this.obs = "FILE";
	}

	private String typeFile = null;
	private String name;
	private String agr;
	private String path;
	private String dateCreated;
	private String dataUpdated;
    private String obs;
	private long tamArc;
	private int type;
    private Uri uri;

	public String getAgr() {
		return agr;
	}

	public String getDataUpdated() {
		return dataUpdated;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public String getName() {
		return name;
	}

	public String getObs() {
		return obs;
	}

	public String getPath() {
		return path;
	}

	public long getTamArc() {
		return tamArc;
	}

	public int getType() {
		return type;
	}

	public String getTypeFile() {

		// A null typeFile reads as TYPE_FILE_PATH and that value is stored, so after
		// setTypeFile(null) the next get returns TYPE_FILE_PATH again.
		if( this.typeFile == null)
			this.typeFile = File.TYPE_FILE_PATH;

		return this.typeFile;
	}

	public Uri getUri()
		{ return uri; }

	public void setDataUpdated(String dataUpdated) {
		this.dataUpdated = dataUpdated;
	}

	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	public void setName(String name) {	this.name = name; }

	public void setObs(String obs) {
		this.obs = obs;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTamArc(long tamArc) {
		this.tamArc = tamArc;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeFile(String v) { this.typeFile = v; }

}
