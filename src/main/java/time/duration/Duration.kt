/*
 * Durations are kept as one Long whose lowest bit selects nanoseconds or milliseconds and whose
 * upper bits hold the amount, with two reserved infinity raws. Comparison, equality and hashing
 * use that raw Long directly. Formatting splits the raw through convertUnit into days, hours,
 * minutes, seconds and a sub-second part and prints them as a list such as 1d 2h 3m.
 */
package time.duration

class Duration : Comparable<Duration> {
    val rawValue: Long

    constructor(rawValue: Long) {
        this.rawValue = rawValue
    }

    /**
     * When both raws share a sign but differ in the unit bit, the unit alone decides, millisecond
     * ahead of nanosecond for positives and reversed for negatives; raws 5 and 4 give 1 - 0 = 1.
     * Otherwise the raws compare numerically.
     */
    override fun compareTo(other: Duration): Int {
        val raw = this.rawValue
        val otherRaw = other.rawValue
        val x = raw xor otherRaw
        return if (x >= 0L && (x.toInt() and 1) != 0) {
            val unitOrder = ((raw.toInt() and 1) - (otherRaw.toInt() and 1))
            if (raw < 0L) -unitOrder else unitOrder
        } else {
            raw.compareTo(otherRaw)
        }
    }

    override fun equals(other: Any?) = other is Duration && rawValue == other.rawValue

    override fun hashCode() = rawValue.hashCode()

    override fun toString(): String {
        var self = rawValue

        return when (self) {
            0L -> "0s"
            INFINITE -> "Infinity"
            NEG_INFINITE -> "-Infinity"
            else -> buildString {
                val isNegative = self < 0
                if (isNegative) append('-')
                // Negate the value while keeping the unit bit
                if (isNegative) self = (self.toInt() and 1) + ((-(self shr 1)) shl 1)

                val days = self.inWholeDays
                val hours = self.hoursComponent
                val minutes = self.minutesComponent
                val seconds = self.secondsComponent
                val nanoseconds = self.nanosecondsComponent

                // Counts printed parts, which drive the separators and the final parentheses.
                var units = 0

                if (days != 0L) {
                    append(days)
                    append('d')
                    units++
                }

                // Zero hours and minutes are still printed between nonzero outer parts, so 1 day
                // and 5 seconds renders as 1d 0h 0m 5s.
                if (hours != 0 || (days != 0L && (minutes != 0 || seconds != 0 || nanoseconds != 0))) {
                    if (units > 0) append(' ')
                    append(hours)
                    append('h')
                    units++
                }

                if (minutes != 0 || (seconds != 0 || nanoseconds != 0) && (hours != 0 || days != 0L)) {
                    if (units > 0) append(' ')
                    append(minutes)
                    append('m')
                    units++
                }

                if (seconds != 0 || nanoseconds != 0) {
                    if (units > 0) append(' ')
                    // With a larger part present the remainder becomes a fraction of seconds;
                    // otherwise ms, us or ns is chosen by size, so 1500000 ns becomes 1.5ms.
                    when {
                        seconds != 0 || days != 0L || hours != 0 || minutes != 0 -> appendComponent(
                            seconds,
                            nanoseconds,
                            9,
                            "s"
                        )
                        nanoseconds >= 1000000 -> appendComponent(
                            nanoseconds / 1000000,
                            nanoseconds % 1000000,
                            6,
                            "ms"
                        )
                        nanoseconds >= 1000 -> appendComponent(
                            nanoseconds / 1000,
                            nanoseconds % 1000,
                            3,
                            "us"
                        )
                        else -> append(nanoseconds).append("ns")
                    }
                    units++
                }

                // A negative value with several parts is wrapped after the minus, as in -(1h 30m).
                if (isNegative && units > 1) insert(1, '(').append(")")
            }
        }
    }

    companion object {
        /**
         * Pads the fraction to fractionDigits and drops trailing zeros; from three digits on, the
         * length rounds up to a multiple of three, so 123400 of 6 digits stays .123400.
         */
        inline fun StringBuilder.appendComponent(
            whole: Int,
            fraction: Int,
            fractionDigits: Int,
            unitSuffix: String
        ) {
            append(whole)
            if (fraction != 0) {
                append('.')
                val paddedFraction = fraction.toString().padStart(fractionDigits, '0')
                val nonZeroDigits = paddedFraction.indexOfLast { it != '0' } + 1
                if (nonZeroDigits < 3) {
                    appendRange(paddedFraction, 0, nonZeroDigits)
                } else {
                    appendRange(paddedFraction, 0, (nonZeroDigits + 2) / 3 * 3)
                }
            }
            append(unitSuffix)
        }

        val ZERO = 0

        val INFINITE = Long.MAX_VALUE

        val NEG_INFINITE = -9223372036854775805L

        fun isInfinite(self: Long): Boolean {
            return self == INFINITE || self == NEG_INFINITE
        }

        // The lowest bit of the raw value selects the stored unit: 0 = nanoseconds, 1 = milliseconds
        fun convertUnit(
            self: Long,
            unit: TimeUnit2
        ): Long = when (self) {
            // Infinity raws skip unit decoding and map to the Long extremes.
            INFINITE -> Long.MAX_VALUE
            NEG_INFINITE -> Long.MIN_VALUE
            else -> unit.timeUnit.convert(
                self shr 1,
                (if ((self.toInt() and 1) == 0) TimeUnit2.NANOSECONDS else TimeUnit2.MILLISECONDS).timeUnit
            )
        }

        /**
         * Each component converts the whole raw to its unit and keeps the remainder below the next
         * unit; the components after days yield 0 for infinite raws.
         */
        private val Long.inWholeDays: Long get() = convertUnit(this, TimeUnit2.DAYS)

        private val Long.hoursComponent: Int
            get() = if (isInfinite(this)) 0 else (convertUnit(this, TimeUnit2.HOURS) % 24).toInt()

        private val Long.minutesComponent: Int
            get() = if (isInfinite(this)) 0 else (convertUnit(this, TimeUnit2.MINUTES) % 60).toInt()

        private val Long.secondsComponent: Int
            get() = if (isInfinite(this)) 0 else (convertUnit(this, TimeUnit2.SECONDS) % 60).toInt()

        /**
         * For millisecond raws the last three milliseconds are scaled to nanoseconds, so raw 2501,
         * meaning 1250 ms, gives 250000000.
         */
        private val Long.nanosecondsComponent: Int
            get() = if (isInfinite(this)) 0 else when {
                (this.toInt() and 1) == 1 -> ((this shr 1) % 1000 * 1000000).toInt()
                else -> ((this shr 1) % 1000000000).toInt()
            }
    }
}
