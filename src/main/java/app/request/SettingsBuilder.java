/*
 * Mutable settings holder with source and target specs, two option limits, a combined value and
 * two integer flags. All are public; references start null and ints start at 0.
 */
package app.request;

import app.spec.CombinedSpec;
import app.spec.OptionSpec;
import app.spec.SourceSpec;
import app.spec.TargetSpec;

public final class SettingsBuilder extends ItemSettings {

    public SourceSpec kind;
    public TargetSpec kindExtra;

    public OptionSpec limitA;
    public OptionSpec limitB;

    public CombinedSpec valueA;

    public int flagA;
    public int flagB;
}
