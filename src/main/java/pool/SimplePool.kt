/*
 * Fixed-capacity stack of reusable instances. acquire pops the most recently released instance, or
 * returns null when the pool is empty. release pushes an instance, returns false when the pool is
 * full, and throws IllegalStateException if that same instance, compared by identity, is already
 * pooled. None of this takes a lock.
 */
package pool

open class SimplePool<T : Any> (maxPoolSize: Int) {
	init {
		require(maxPoolSize > 0) { "The max pool size must be > 0" }
	}

	private val pool: Array<Any?> = arrayOfNulls(maxPoolSize)
	private var count = 0

	open fun acquire(): T? {
		return if (count > 0) {
			val index = count - 1
			@Suppress("UNCHECKED_CAST")
			val instance = pool[index] as T
			// Nulls the freed slot so the pool keeps no reference to an instance it has handed
			// out.
			pool[index] = null
			count--
			instance
		} else {
			null
		}
	}

	open fun release(instance: T): Boolean {
		check(!isInPool(instance)) { "Already in the pool!" }
		return if (count < pool.size) {
			pool[count] = instance
			count++
			true
		} else {
			false
		}
	}

	private fun isInPool(instance: T): Boolean {
		for (i in 0 until count) {
			if (pool[i] === instance) {
				return true
			}
		}
		return false
	}
}
