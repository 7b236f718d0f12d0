/*
 * Holds a static, insertion-ordered map from DOM error names to CredentialOption values. The map
 * is built once, when the class is initialized, and is read through the codes field.
 */
package app.errors3;

import app.error.FileRenameMapper;

import app.credentials.CredentialOption;

import app.dom.DomErrorName;

import app.collections.MapUtilsZ;

import java.util.LinkedHashMap;

public abstract class DomExceptionCodes {
    public static final LinkedHashMap codes;

    static {
        // Twelve pairs, each joining one DomErrorName to one CredentialOption. All of them are
        // handed to putEntries below.
        FileRenameMapper[] pairs = new FileRenameMapper[]{
                new FileRenameMapper(DomErrorName.UNKNOWN_ERR, new CredentialOption(26)),
                new FileRenameMapper(DomErrorName.ABORT_ERR, new CredentialOption(0)),
                new FileRenameMapper(DomErrorName.ATTESTATION_NOT_PRIVATE_ERR, new CredentialOption(16)),
                new FileRenameMapper(DomErrorName.CONSTRAINT_ERR, new CredentialOption(1)),
                new FileRenameMapper(DomErrorName.DATA_ERR, new CredentialOption(3)),
                new FileRenameMapper(DomErrorName.INVALID_STATE_ERR, new CredentialOption(10)),
                new FileRenameMapper(DomErrorName.ENCODING_ERR, new CredentialOption(4)),
                new FileRenameMapper(DomErrorName.NETWORK_ERR, new CredentialOption(12)),
                new FileRenameMapper(DomErrorName.NOT_ALLOWED_ERR, new CredentialOption(14)),
                new FileRenameMapper(DomErrorName.NOT_SUPPORTED_ERR, new CredentialOption(17)),
                new FileRenameMapper(DomErrorName.SECURITY_ERR, new CredentialOption(22)),
                new FileRenameMapper(DomErrorName.TIMEOUT_ERR, new CredentialOption(24))};
        // The 12 matches the number of pairs above. A LinkedHashMap still grows if more pairs are
        // added.
        LinkedHashMap map = new LinkedHashMap(MapUtilsZ.mapCapacity(12));
        MapUtilsZ.putEntries(map, pairs);
        // The static field is assigned only after all entries are put, so no reader of codes sees
        // a partly filled map.
        codes = map;
    }
}
