/*
 * Merges students that share a cod into one entry. The first entry seen for each cod is kept and
 * mutated in place, and later entries add their alu and cur values to it, separated by "; ". The
 * result holds one entry per distinct cod, in HashMap order rather than input order.
 */
package app.roster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StudentGrouper {
    public List<Student2> adFamGroup(List<Student2> list) {
        // Maps each cod to the first Student2 seen with it. That object is changed in place, so
        // the caller's input objects are modified.
        HashMap hashMap = new HashMap();
        for (Student2 student2 : list) {
            Student2 existing = (Student2) hashMap.get(student2.getCod());
            // For example, two entries with cod "7" and alu values "Ana" and "Luis" become one
            // entry with alu "Ana; Luis".
            if (existing != null) {
                // Takes the new value when the existing one is empty, else appends it unless already
                // contained. Because contains matches substrings, "An" is skipped after "Ana".
                if (existing.getAlu().isEmpty()) {
                    existing.setAlu(student2.getAlu());
                } else if (!existing.getAlu().contains(student2.getAlu())) {
                    existing.setAlu(existing.getAlu() + "; " + student2.getAlu());
                }
                if (existing.getCur().isEmpty()) {
                    existing.setCur(student2.getCur());
                } else if (!existing.getCur().contains(student2.getCur())) {
                    existing.setCur(existing.getCur() + "; " + student2.getCur());
                }
                hashMap.put(student2.getCod(), existing);
            } else {
                hashMap.put(Student2.codOf(student2), student2);
            }
        }
        // The output order follows HashMap iteration, so it can differ from the order of the input
        // list.
        ArrayList<Student2> arrayList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            arrayList.add((Student2) entry.getValue());
        }
        return arrayList;
    }
}
