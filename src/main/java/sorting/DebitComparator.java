package sorting;

import java.util.Comparator;

import pe.telbevio.tools.constructors.debit.Debit;

/**
 * Orders list rows; kind 9 orders the lines of a debt document by due date (earliest first).
 */
public final class DebitComparator implements Comparator<Object> {
    public final int kind;

    public DebitComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 9:
            default: {
                String first = ((Debit) a).getFecVen();
                String second = ((Debit) b).getFecVen();
                if (first == null) return second == null ? 0 : -1;
                if (second == null) return 1;
                return first.compareTo(second);
            }
        }
    }
}
