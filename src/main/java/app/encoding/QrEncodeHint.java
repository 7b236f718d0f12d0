package app.encoding;

/** Options of a QR image: the text's character set, the error correction level and the quiet margin. */
public enum QrEncodeHint {
    CHARACTER_SET,
    ERROR_CORRECTION,
    MARGIN
}
