/*
 * Turns one list emitted by a network call into an Observable for the next concatMap stage, using
 * the given ChildFamily. Kind 0 keeps only the EnrollmentRecord entries whose student code matches
 * the child and wraps them in a ChildFamilyRecords. Any other kind writes the child's code, name,
 * joined surnames and idAluCicLec onto every Announcement.
 */
package app.assistance;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import pe.telbevio.modules.medicine.prevention.fam.sr.CVHistoryActivity;
import pe.telbevio.tools.constructors.children.ChildFamily;
import app.school.forms.Announcement;
import app.school.forms.EnrollmentRecord;

// filtra o completa los registros con los datos del hijo
public final class ChildRecordMapper implements io.reactivex.rxjava3.functions.Function {
    public final int kind;
    public final ChildFamily familiar;

    public ChildRecordMapper(ChildFamily familiar, int kind) {
        this.kind = kind;
        this.familiar = familiar;
    }

    @Override
    public final Object apply(Object obj) {
        ChildFamily familiar = this.familiar;
        switch (this.kind) {
            case 0:
                List filtrado = (List) obj;
                ChildFamilyRecords records = new ChildFamilyRecords(familiar);
                for (EnrollmentRecord item : (List<EnrollmentRecord>) filtrado) {
                    // Both codes are trimmed and compared ignoring case, so " a1 " matches "A1".
                    if (item.getCodAlu().trim().equalsIgnoreCase(familiar.getCode().trim())) {
                        records.recordList.add(item);
                    }
                }
                // Exactly one ChildFamilyRecords is emitted, even when nothing matched and its
                // list stays empty.
                return Observable.just(records);
            default:
                List list = (List) obj;
                int historyCount = CVHistoryActivity.instanceCount;
                ArrayList result = new ArrayList();
                for (Announcement item2 : (List<Announcement>) list) {
                    item2.setChildCode(familiar.getCode());
                    item2.setChildName(familiar.getName());
                    // The surname is stored as the two parts joined by one space, so "A" and "B"
                    // become "A B". The same Announcement objects are changed in place and then
                    // collected into the new list.
                    item2.setGetChildLastName(familiar.getApApt() + " " + familiar.getApMat());
                    item2.setIdAluCicLec(familiar.getIdAluCicLec());
                    result.add(item2);
                }
                return Observable.just(result);
        }
    }
}
