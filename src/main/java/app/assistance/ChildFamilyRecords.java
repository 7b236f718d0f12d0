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

    public ChildFamilyRecords(ChildFamily family) {
        this.family = family;
        this.records = new ArrayList();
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
}
