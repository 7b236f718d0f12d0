package forms;

/**
 * One health / sworn-statement form to open for a child: which form (idFor, type), whose (name,
 * grade, code, sex, idAluCicLec), its date and whether it opens new ("_NEW") or already answered
 * ("_EDIT").
 */
public class FormItem {
    public final String title;
    public final String name;
    public final String grade;
    public final String code;
    public final String sex;
    public final String fec;
    public final String type;
    public final String idFor;
    public final String idAluCicLec;
    public final String mode;

    public FormItem(String title, String name, String grade, String code, String sex, String fec,
                    String type, String idFor, String idAluCicLec, String mode) {
        this.title = title;
        this.name = name;
        this.grade = grade;
        this.code = code;
        this.sex = sex;
        this.fec = fec;
        this.type = type;
        this.idFor = idFor;
        this.idAluCicLec = idAluCicLec;
        this.mode = mode;
    }
}
