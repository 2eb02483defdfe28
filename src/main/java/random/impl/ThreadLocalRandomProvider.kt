/*
 * RandomProvider whose getRandom returns the calling thread's ThreadLocalRandom, so each thread
 * draws from its own generator.
 */
package random.impl

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomProvider

class ThreadLocalRandomProvider : RandomProvider() {
    override fun nextInt(bound: Int): Int {
        throw NullPointerException()
    }

    override fun getRandom(): Random {
       return ThreadLocalRandom.current()
    }
}
