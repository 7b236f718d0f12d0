/*
 * Handles a tap on a child's form entry by building a CovidDeclaration from the EnrollmentRecord,
 * the ChildFamily and the section, and passing it to the DeclarationDispatcher held in the
 * presenter's extra field. The mode fixed at construction picks the id and the trailing tag: modes
 * 0 and 2 use getIdFor with "_NEW", while mode 1 and every other value use getIdFicSin with
 * "_EDIT". The clicked view is not read.
 */
package app.forms;

import android.view.View;

import app.adapters2.ContentAdapter;
import app.assistance.DeclarationDispatcher;
import app.covid.declaration.CovidDeclaration;
import app.school.forms.EnrollmentRecord;
import pe.telbevio.tools.constructors.children.ChildFamily;

public final class ChildFormClickListener implements View.OnClickListener {

    public final ContentAdapter presenter;
    public final EnrollmentRecord item;
    public final ChildFamily family;
    public final String section;
    /**
     * Branch selector in onClick; only 0 and 2 give the "_NEW" form, so mode 3 or -1 behaves like
     * mode 1.
     */
    public final int mode;

    public ChildFormClickListener(ContentAdapter presenter, EnrollmentRecord item, String section,
                           ChildFamily family, int mode) {
        super();
        this.mode = mode;
        this.presenter = presenter;
        this.item = item;
        this.section = section;
        this.family = family;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // presenter.extra must hold a DeclarationDispatcher, or the cast throws
                // ClassCastException on the tap.
                DeclarationDispatcher dispatcher = (DeclarationDispatcher) presenter.extra;
                dispatcher.onSuccess(new CovidDeclaration(item.getNomBot(), item.getTip(),
                        item.getIdFor(), section, family.getGrade(), family.getCode(),
                        family.getSex(), family.getIdAluCicLec(), item.getFec(),
                        "_NEW"));
                break;
            }
            case 1: {
                DeclarationDispatcher dispatcher = (DeclarationDispatcher) presenter.extra;
                // Same arguments as mode 0 except getIdFicSin in place of getIdFor and the "_EDIT"
                // tag.
                dispatcher.onSuccess(new CovidDeclaration(item.getNomBot(), item.getTip(),
                        item.getIdFicSin(), section, family.getGrade(), family.getCode(),
                        family.getSex(), family.getIdAluCicLec(), item.getFec(),
                        "_EDIT"));
                break;
            }
            case 2: {
                DeclarationDispatcher dispatcher = (DeclarationDispatcher) presenter.extra;
                dispatcher.onSuccess(new CovidDeclaration(item.getNomBot(), item.getTip(),
                        item.getIdFor(), section, family.getGrade(), family.getCode(),
                        family.getSex(), family.getIdAluCicLec(), item.getFec(),
                        "_NEW"));
                break;
            }
            default: {
                DeclarationDispatcher dispatcher = (DeclarationDispatcher) presenter.extra;
                dispatcher.onSuccess(new CovidDeclaration(item.getNomBot(), item.getTip(),
                        item.getIdFicSin(), section, family.getGrade(), family.getCode(),
                        family.getSex(), family.getIdAluCicLec(), item.getFec(),
                        "_EDIT"));
                break;
            }
        }
    }
}
