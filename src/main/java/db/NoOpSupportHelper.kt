/*
 * Implements c_2 and R1.c_2 with a() returning null; every other member throws
 * NullPointerException when accessed or called.
 */
package db

import a2.b_2
import a2.c_2

class NoOpSupportHelper : c_2, R1.c_2 {
	override fun a(): c_2? = null
	override val databaseName: String get() = throw NullPointerException()
	override val writableDatabase: b_2 get() = throw NullPointerException()
	override fun setWriteAheadLoggingEnabled(enabled: Boolean) { throw NullPointerException() }
	override fun close() { throw NullPointerException() }
}
