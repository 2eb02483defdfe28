/*
 * Runs acquire and release under one private lock, so calls from several threads don't interleave
 * updates to the count and the array.
 */
package pool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
	private val lock = Any()

	override fun acquire(): T? {
		synchronized(lock) {
			return super.acquire()
		}
	}

	override fun release(instance: T): Boolean {
		synchronized(lock) {
			return super.release(instance)
		}
	}
}
