/*
 * RandomNumbers is an abstract integer source. Its companion, Default, is itself an instance.
 * Default forwards both calls to a generator it takes once from RandomProvider when it is
 * initialized.
 */
package app.random

import java.io.Serializable
import platform.RandomProvider

public abstract class RandomNumbers {
  // Serializable default instance that delegates to the platform's random source
  public companion object Default : RandomNumbers(), Serializable {
    /**
     * Fetched once, then shared by every call made through Default.
     */
    private val defaultInstance: RandomNumbers = RandomProvider.instance.defaultRandom()

    override fun nextInt(): Int = defaultInstance.nextInt()

    override fun nextIntBounded(bound: Int): Int = defaultInstance.nextIntBounded(bound)
  }

  public abstract fun nextInt(): Int

  public abstract fun nextIntBounded(bound: Int): Int
}
