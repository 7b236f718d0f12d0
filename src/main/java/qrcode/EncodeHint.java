package qrcode;

/**
 * Options of a QR code built by QrCodeBuilder.
 */
public enum EncodeHint {
    /** The charset the text is encoded with (a charset name such as "utf-8"); ISO-8859-1 when absent. */
    CHARACTER_SET
}
