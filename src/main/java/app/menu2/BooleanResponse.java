package app.menu2;

/**
 * A yes/no setting read from the school's general configuration (for example whether CAS students
 * can be assigned or competences edited). The same flag is read under the name each screen uses.
 */
public final class BooleanResponse {

    public final boolean value;
    public final boolean editable;
    public final boolean visible;

    public BooleanResponse(Boolean value) {
        this.value = value != null && value;
        this.editable = this.value;
        this.visible = this.value;
    }
}
