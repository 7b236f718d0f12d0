/*
 * Mutable settings holder with one CombinedSpec value and two integer counts. All are public and
 * start at null or 0.
 */
package app.request;

import app.spec.CombinedSpec;

public final class SettingsSnapshot extends ItemSettings {

    public CombinedSpec value;

    public int countA;
    public int countB;
}
