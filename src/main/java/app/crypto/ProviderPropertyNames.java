/*
 * Class initialization constructs six PropertyKey objects by name without keeping any reference to
 * them.
 */
package app.crypto;

import config.PropertyKey;

public final class ProviderPropertyNames {
    static {
        new PropertyKey("threadLocalEcImplicitlyCa");
        new PropertyKey("ecImplicitlyCa");
        new PropertyKey("threadLocalDhDefaultParams");
        new PropertyKey("DhDefaultParams");
        new PropertyKey("acceptableEcCurves");
        new PropertyKey("additionalEcParameters");
    }
}
