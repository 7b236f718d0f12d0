/*
 * Two object-identifier constants, each an OidValue built from a dotted string.
 */
package app.oid;

import identifiers.OidValue;

public interface ObjectIds {
    OidValue ID_TAX = new OidValue("0.4.0.127.0.15.1.1.13.0");
    OidValue ID_ACCESS = new OidValue("0.4.0.127.0.15.1.1.14.0");
}
