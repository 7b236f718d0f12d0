package app.assistance;

import java.util.ArrayList;
import java.util.Iterator;

import app.school.forms.EnrollmentRecord;

import pe.telbevio.tools.constructors.children.ChildFamily;

/**
 * One family together with its enrollment records. records is a raw list whose elements are read
 * as EnrollmentRecord.
 */
public final class ChildFamilyRecords {
    public final ArrayList records;
    public final ChildFamily family;
    /** The same list as records (the name ChildRecordMapper fills). */
    public final ArrayList recordList;

    public ChildFamilyRecords(ChildFamily family) {
        this.family = family;
        this.records = new ArrayList();
        this.recordList = this.records;
    }

    /**
     * Returns the first record whose tip, trimmed and case-insensitive, is "_FICHA" and whose
     * isBotAct is true. Returns null if none matches.
     */
    public final EnrollmentRecord findFichaRecord() {
        Iterator<EnrollmentRecord> iterator = this.records.iterator();
        while (iterator.hasNext()) {
            EnrollmentRecord inscription = iterator.next();
            if (inscription.getTip().trim().equalsIgnoreCase("_FICHA") && inscription.isBotAct()) {
                return inscription;
            }
        }
        return null;
    }

    /** The last record of the list (the newest sheet as the server orders them), or null when empty. */
    public final EnrollmentRecord getLastRecord() {
        return records.isEmpty() ? null : (EnrollmentRecord) records.get(records.size() - 1);
    }
}
