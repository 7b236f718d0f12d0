package app.callback2;

/**
 * Where a consent setting came from; statusId is its one-character code in the stored consent
 * string.
 */
public enum ConsentStatus {
    UNSET('0'),
    API('1'),
    MANIFEST('2'),
    TCF('3'),
    INITIALIZATION('4');

    public final char statusId;

    ConsentStatus(char statusId) {
        this.statusId = statusId;
    }
}
