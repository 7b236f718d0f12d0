/*
 * Holds one charge record for a student, with amounts as doubles and dates as strings, and defines
 * how such charges sort. compareTo ranks debits by year and then month only. newInstance makes a
 * field-by-field copy, so one debit can be edited through its setters without touching the other.
 * Most fields are mutable, but idDocVenEle, idOC and idVen are final and have no setters, so they
 * keep their constructor values for the object's life.
 */
package pe.telbevio.tools.constructors.debit;

public class Debit implements Comparable<Debit>{
    private int cor;
    private String nroDocBan;
    private String cod;
    private String con;
    private String idAlu;
    private String idMon;
    private String mon;
    private double imp;
    private String fecVen;
    private double sal;
    private int mes;
    private String fechEmi;
    private String fecPag;
    private String est;
    private final String idDocVenEle;
    private String nroDoc;
    private int anio;
    private final String idOC;
    private final String idVen;

    /**
     * Parameter order differs from field declaration order: mes comes before anio here, so every
     * caller, including newInstance, must pass the month and then the year.
     */
    public Debit(int cor, String nroDocBan, String cod, String con, String idAlu,
                 String idMon, String mon, double imp, String fecVen, double sal,
                 int mes, int anio, String fechEmi, String fecPag, String est, String idDocVenEle,
                 String nroDoc, String idOC, String idVen) {
        this.cor = cor;
        this.nroDocBan = nroDocBan;
        this.cod = cod;
        this.con = con;
        this.idAlu = idAlu;
        this.idMon = idMon;
        this.mon = mon;
        this.imp = imp;
        this.fecVen = fecVen;
        this.sal = sal;
        this.mes = mes;
        this.fechEmi = fechEmi;
        this.fecPag = fecPag;
        this.est = est;
        this.idDocVenEle = idDocVenEle;
        this.nroDoc = nroDoc;
        this.anio = anio;
        this.idOC = idOC;
        this.idVen = idVen;
    }

    /**
     * Builds a key of the year followed by a two-digit month and compares the keys as strings. For
     * example, 2023 with month 3 gives "202303" and 2023 with month 11 gives "202311"; "202303"
     * sorts first, so the result is negative. Without the padding, month 3 would give "20233",
     * which sorts after "202311". Two debits with the same year and month compare as 0 whatever
     * their other fields, so a TreeSet or TreeMap keyed on Debit keeps only one of them.
     */
    @Override
    public int compareTo(Debit debit) {

        String key1 = getAnio()+"";
        if(getMes() < 10) {
            key1+="0"+getMes();
        } else {
            key1+=getMes();
        }

        String key2 = debit.getAnio()+"";
        if(debit.getMes() < 10) {
            key2+="0"+debit.getMes();
        } else {
            key2+=debit.getMes();
        }

        return key1.compareTo(key2);
    }

    /**
     * Copies every field through its getter into a new Debit. String fields are shared references,
     * which causes no trouble because strings cannot change, and primitives are copied by value.
     */
    public static Debit newInstance(final Debit debit) {
        return new Debit(
                debit.getCor(),
                debit.getNroDocBan(),
                debit.getCod(),
                debit.getCon(),
                debit.getIdAlu(),
                debit.getIdMon(),
                debit.getMon(),
                debit.getImp(),
                debit.getFecVen(),
                debit.getSal(),
                debit.getMes(),
                debit.getAnio(),
                debit.getFechEmi(),
                debit.getFecPag(),
                debit.getEst(),
                debit.getIdDocVenEle(),
                debit.getNroDoc(),
                debit.getIdOC(),
                debit.getIdVen()
        );
    }

    public int getAnio() {
        return anio;
    }

    public String getCod() {
        return cod;
    }

    public String getCon() {
        return con;
    }

    public int getCor() {
        return cor;
    }

    public String getEst() {
        return est;
    }

    public String getFecPag() {
        return fecPag;
    }

    public String getFecVen() {
        return fecVen;
    }

    public String getFechEmi() {
        return fechEmi;
    }

    public String getIdAlu() {
        return idAlu;
    }

    public String getIdDocVenEle() {
        return idDocVenEle;
    }

    public String getIdMon() {
        return idMon;
    }

    public String getIdOC() {
        return idOC;
    }

    public String getIdVen() {
        return idVen;
    }

    public double getImp() {
        return imp;
    }

    public int getMes() {
        return mes;
    }

    public String getMon() {
        return mon;
    }

    public String getNroDoc() {
        return nroDoc;
    }

    public String getNroDocBan() {
        return nroDocBan;
    }

    public double getSal() {
        return sal;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public void setCor(int cor) {
        this.cor = cor;
    }

    public void setEst(String est) {
        this.est = est;
    }

    public void setFecPag(String fecPag) {
        this.fecPag = fecPag;
    }

    public void setFecVen(String fecVen) {
        this.fecVen = fecVen;
    }

    public void setFechEmi(String fechEmi) {
        this.fechEmi = fechEmi;
    }

    public void setIdAlu(String idAlu) {
        this.idAlu = idAlu;
    }

    public void setIdMon(String idMon) {
        this.idMon = idMon;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public void setMon(String mon) {
        this.mon = mon;
    }

    public void setNroDoc(String nroDoc) {
        this.nroDoc = nroDoc;
    }

    public void setNroDocBan(String nroDocBan) {
        this.nroDocBan = nroDocBan;
    }

    public void setSal(double sal) {
        this.sal = sal;
    }
}
