package pe.telbevio.tools.constructors;

/** One way to recover a password (by e-mail, by document...): its value and shown text. */
public class TypeRecover {
    private String val;
    private String text;

    public TypeRecover(String val, String text) {
        this.val = val;
        this.text = text;
    }

    public String getVal() {
        return val;
    }

    public String getText() {
        return text;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The shown text, so a spinner of these lists the texts. */
    @Override
    public String toString() {
        return text;
    }
}
