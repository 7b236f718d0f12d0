/*
 * A RuntimeException with a required message, whose `equals`, `hashCode` and `toString` use only
 * that message and the exact runtime class. Instances with the same text compare equal, whatever
 * their stack trace or cause.
 */
package app.errors

class UnsupportedMethodsException(override val message: String) : java.lang.RuntimeException(message) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnsupportedMethodsException

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "UnsupportedMethodsException(message=$message)"
    }
}
