package random

import java.util.Random

/** Hands out a java.util.Random and draws from it. */
abstract class RandomProvider {
    abstract fun getRandom(): Random

    open fun nextInt(bound: Int): Int = getRandom().nextInt(bound)
}
