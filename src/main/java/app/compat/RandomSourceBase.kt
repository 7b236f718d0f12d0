/*
 * Adapts the java.util.Random returned by getRandom to kotlin.random.Random. Each call asks
 * getRandom again, so a subclass can hand out a different source per thread.
 */
package app.compat

import kotlin.random.Random

/**
 * A Kotlin [Random] that draws from a platform [java.util.Random] given by [getRandom]
 * (ThreadLocalRandomSource, LegacyRandomSource).
 */
abstract class RandomSourceBase : Random() {
    abstract fun getRandom(): java.util.Random

    /**
     * Keeps the top bitCount bits of one nextInt. The mask is all ones for bitCount 1..32 and zero
     * for 0, so nextBits(0) gives 0 rather than the whole value a 32-bit shift would leave.
     */
    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextFloat(): Float = getRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }
}
