package mappers;

import java.util.ArrayList;
import java.util.List;

import app.assistance.ChildFamilyRecords;
import app.school.forms.EnrollmentRecord;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import pe.telbevio.tools.constructors.children.ChildFamily;

/**
 * Kind 28: pairs the family's children (given) with the family's sheet records (the item): emits
 * one ChildFamilyRecords per child, holding the records whose student code matches that child's
 * (trimmed, case ignored). A child without records still gets an entry with an empty list.
 */
public final class ListMapper implements Function<Object, ObservableSource<Object>> {
    public final List children;
    public final int kind;

    public ListMapper(List children, int kind) {
        this.children = children;
        this.kind = kind;
    }

    @Override
    public ObservableSource<Object> apply(Object item) {
        List<EnrollmentRecord> records = item instanceof List ? (List<EnrollmentRecord>) item : new ArrayList<>();
        List<Object> out = new ArrayList<>();
        for (Object child : children) {
            ChildFamily family = (ChildFamily) child;
            ChildFamilyRecords entry = new ChildFamilyRecords(family);
            String code = family.getCode() == null ? "" : family.getCode().trim();
            for (EnrollmentRecord record : records) {
                String recordCode = record.getCodAlu() == null ? "" : record.getCodAlu().trim();
                if (recordCode.equalsIgnoreCase(code)) {
                    entry.records.add(record);
                }
            }
            out.add(entry);
        }
        return Observable.fromIterable(out);
    }
}
