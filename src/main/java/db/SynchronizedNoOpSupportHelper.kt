/*
 * Implements c_2 and R1.c_2 like a no-op helper with a synchronized close, but its init block
 * throws NullPointerException, so constructing an instance always fails.
 */
package db

import a2.b_2
import a2.c_2

class SynchronizedNoOpSupportHelper : c_2, R1.c_2 {
	override fun a(): c_2? = null
	override val databaseName: String get() = throw NullPointerException()
	override val writableDatabase: b_2 get() = throw NullPointerException()
	override fun setWriteAheadLoggingEnabled(enabled: Boolean) { throw NullPointerException() }
	@Synchronized override fun close() { throw NullPointerException() }

	init {
		throw NullPointerException()
	}
}
