/*
 * Holds the same twelve final fields as BehaviorDetails, in the same order and with the same
 * types, but also declares a natural ordering by desAlu. All fields are set once by the
 * constructor, and there are no setters.
 */
package pe.telbevio.tools.constructors.behavior;

public class Student implements Comparable<Student> {


    private final String idRegCon;
    private final String idGra;
    private final String idAluCicLec;
    private final String idAdm;
    private final String idPer;
    private final String fecReg;
    private final double pun;
    private final String val;
    private final String obs;
    private final String idAmoCom;
    private final String codAlu;
    private final String desAlu;

    /**
     * Lowercases both desAlu values using the default locale and compares them with
     * String.compareTo, which compares UTF-16 code units. For example, "Bruno" becomes "bruno" and
     * sorts after "ana". A first letter such as "á" sorts after "z", because its code unit is
     * larger. desAlu must be non-null on both sides, since toLowerCase is called on it directly.
     */
    @Override
    public int compareTo(Student a) {
        String nameStudent = this.getDesAlu().toLowerCase();
        String compareNameStudent = a.getDesAlu().toLowerCase();
        return nameStudent.compareTo(compareNameStudent);
    }

    public Student(String idRegCon, String idGra, String idAluCicLec, String idAdm, String idPer, String fecReg, double pun, String val, String obs, String idAmoCom, String codAlu, String desAlu) {
        this.idRegCon = idRegCon;
        this.idGra = idGra;
        this.idAluCicLec = idAluCicLec;
        this.idAdm = idAdm;
        this.idPer = idPer;
        this.fecReg = fecReg;
        this.pun = pun;
        this.val = val;
        this.obs = obs;
        this.idAmoCom = idAmoCom;
        this.codAlu = codAlu;
        this.desAlu = desAlu;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getDesAlu() {
        return desAlu;
    }

    public String getFecReg() {
        return fecReg;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdAmoCom() {
        return idAmoCom;
    }

    public String getIdGra() {
        return idGra;
    }

    public String getIdPer() {
        return idPer;
    }

    public String getIdRegCon() {
        return idRegCon;
    }

    public String getObs() {
        return obs;
    }

    public double getPun() {
        return pun;
    }

    public String getVal() {
        return val;
    }
}
