/*
 * Holds two boolean flags, lockEditNotify and changePass, set once in the constructor and read
 * back only through getters.
 */
package pe.telbevio.modules.http.header;

public final class AccountFlags {

    public AccountFlags(boolean lockEditNotify, boolean changePass) {
        this.lockEditNotify = lockEditNotify;
        this.changePass = changePass;
    }

    /**
     * Package-private and final: code in this package may read it directly, but nothing can
     * reassign it after construction.
     */
    final boolean lockEditNotify;

    public final boolean getLockEditNotify() {
        return this.lockEditNotify;
    }

    final boolean changePass;

    public final boolean getChangePass() {
        return this.changePass;
    }
}
