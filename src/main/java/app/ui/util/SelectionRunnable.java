package app.ui.util;

import adapters3.AssistanceActivityBinding;

/**
 * Selects a spinner position once the spinner has its adapter (posted to the spinner's queue).
 * Kind 4: the grade spinner of the CAS grade entry dialog.
 */
public final class SelectionRunnable implements Runnable {

    public final Object target;
    public final int position;
    public final int kind;

    public SelectionRunnable(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((AssistanceActivityBinding) target).gradeSpinner.setSelection(position);
                break;
            default:
                throw new IllegalStateException("SelectionRunnable kind " + kind + " has no spinner");
        }
    }
}
