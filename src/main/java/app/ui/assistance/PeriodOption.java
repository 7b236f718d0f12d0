/*
 * An immutable value holding a label, a position and an enabled flag for one period choice;
 * nothing validates or changes them.
 */
package app.ui.assistance;

public final class PeriodOption {

    public final String label;
    public final int position;
    public final boolean enabled;

    /** Whether the option can be used (enabled). */
    public boolean isEnabled() {
        return enabled;
    }

    public PeriodOption(
            String label,
            int position,
            boolean enabled
    ) {
        this.label = label;
        this.position = position;
        this.enabled = enabled;
    }

}
