/*
 * Mutable holder for one file record: identifiers, a file name, an eli flag and the file's raw
 * bytes. The constructor and setters only store values and check nothing.
 */
package pe.telbevio.tools.constructors.medicine;

public class SrSwDjFile {

    /**
     * fileData is stored without copying. Together with getFileData and setFileData, this means
     * the caller and this object share one byte array, and a write through either is seen by both.
     */
    public SrSwDjFile(String cod, String idCicLec, String idAluCicLec, String idFor, String idForPre, String nomArc, boolean eli, byte[] fileData) {
        this.cod = cod;
        this.idCicLec = idCicLec;
        this.idAluCicLec = idAluCicLec;
        this.idFor = idFor;
        this.idForPre = idForPre;
        this.nomArc = nomArc;
        this.fileData = fileData;
        this.eli = eli;
    }

    private String cod;
    private String idCicLec;
    private String idAluCicLec;
    private String idFor;
    private String idForPre;
    private String nomArc;
    private byte[] fileData;
    /**
     * This class only stores and returns eli. Nothing here reads it.
     */
    private boolean eli;

    public String getCod() {
        return cod;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdCicLec() {
        return idCicLec;
    }

    public String getIdFor() {
        return idFor;
    }

    public String getIdForPre() {
        return idForPre;
    }

    public String getNomArc() {
        return nomArc;
    }

    public boolean isEli() {
        return eli;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setEli(boolean eli) {
        this.eli = eli;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdCicLec(String idCicLec) {
        this.idCicLec = idCicLec;
    }

    public void setIdFor(String idFor) {
        this.idFor = idFor;
    }

    public void setIdForPre(String idForPre) {
        this.idForPre = idForPre;
    }

    public void setNomArc(String nomArc) {
        this.nomArc = nomArc;
    }
}
