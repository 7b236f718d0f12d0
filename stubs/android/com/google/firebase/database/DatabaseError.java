// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, which no
// registry serves): a code and message handed to listeners when an operation fails.
package com.google.firebase.database;

public final class DatabaseError {

    public static final int DISCONNECTED = -4;
    public static final int PERMISSION_DENIED = -3;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    /**
     * Only the three constants above get their own messages, and any other code gets the
     * unknown-error message here, where Firebase throws IllegalArgumentException for codes it does
     * not define.
     */
    public static DatabaseError fromCode(int code) {
        return new DatabaseError(code, code == DISCONNECTED ? "The operation had to be aborted due to a network disconnect."
                : code == PERMISSION_DENIED ? "Client doesn't have permission to access the desired data."
                : "An unknown error occurred", null);
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(UNKNOWN_ERROR, "An unknown error occurred", e == null ? null : e.toString());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
