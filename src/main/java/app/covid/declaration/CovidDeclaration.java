package app.covid.declaration;

import forms.FormItem;

/**
 * A health / sworn-statement form a child's row opens (ChildFormClickListener): the form's button
 * title and type, the form id (new) or answered sheet id (edit), then the child's name, grade,
 * code, sex and enrolment id, the date and "_NEW" / "_EDIT". It is the {@link FormItem} the
 * declaration screen's dispatcher opens.
 */
public final class CovidDeclaration extends FormItem {

    public CovidDeclaration(String title, String type, String idFor, String name, String grade,
                            String code, String sex, String idAluCicLec, String fec, String mode) {
        super(title, name, grade, code, sex, fec, type, idFor, idAluCicLec, mode);
    }
}
