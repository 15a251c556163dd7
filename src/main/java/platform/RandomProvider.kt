/*
 * Wraps a fresh java.util.Random in RandomNumbers on each defaultRandom call; instance is one
 * shared provider.
 */
package platform

import app.random.RandomNumbers
import java.util.Random

/** Hands out the platform's random sources. */
open class RandomProvider {
    open fun defaultRandom(): RandomNumbers = JavaRandomNumbers(Random())

    private class JavaRandomNumbers(private val random: Random) : RandomNumbers() {
        override fun nextInt(): Int = random.nextInt()

        // java.util.Random gives a value in 0 until bound and throws for a bound of zero or less.
        override fun nextIntBounded(bound: Int): Int = random.nextInt(bound)
    }

    companion object {
        @JvmField
        val instance: RandomProvider = RandomProvider()
    }
}
