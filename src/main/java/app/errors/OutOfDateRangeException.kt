/*
 * An Exception (not a RuntimeException) with a required message, whose `equals` and `hashCode` use
 * only that message and the exact runtime class. Two instances with the same text are therefore
 * equal, whatever their stack trace.
 */
package app.errors

class OutOfDateRangeException(override val message:String):Exception(message){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OutOfDateRangeException

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "OutOfDateRangeException(message=$message)"
    }
}
