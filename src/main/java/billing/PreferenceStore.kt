/*
 * Works in one of three setups chosen by the constructor, and each method uses only the setup it
 * casts the slots to. The database constructor backs reading and inserting rows in the Preference
 * table. The continuation constructor backs a one-shot product details query, where the success
 * and failure callbacks race on an AtomicReference flag. The no-argument constructor backs a
 * class-key map that is written under a lock.
 */
package billing

import androidx.work.impl.WorkDatabase_Impl
import billingcore.listener.ProductDetailsListener
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds two untyped slots whose meaning depends on the constructor used: a class-key cache,
 * the preference table access, or a one-shot product details callback.
 */
@Suppress("UNCHECKED_CAST")
class PreferenceStore : ProductDetailsListener {
    @JvmField
    val state: Any?

    @JvmField
    val target: Any?

    constructor() {
        state = AtomicReference<Any?>()
        target = y.a_2<Any?, Any?>()
    }

    fun getLongValue(key: String): Long? {
        // The key is bound to the single ? placeholder at index 1. A missing row and a NULL
        // long_value both give null, and the cursor is closed in finally even when reading throws.
        val query = R1.r_2.a(1, "SELECT long_value FROM Preference where `key`=?")
        query.S(1, key)
        val database: R1.n_2 = state as WorkDatabase_Impl
        database.b()
        val cursor = A3.a_2.B(database, query)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.b()
        }
    }

    fun insertPreference(preference: y2.d_2) {
        val database: R1.n_2 = state as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (target as y2.e_2).e(preference)
            database.q()
        } finally {
            database.n()
        }
    }

    override fun onFailure(s: String?) {
        // onFailure and onQueryFailed use codes 1003 and 1004 for messages with no known marker.
        // Whichever of these or resumeWithResults runs first is the only one that acts.
        if (!(state as AtomicReference<Boolean>).getAndSet(true)) {
            BillingErrors.resumeWithError(target as CancellableContinuation<Any?>, s, 1003)
        }
    }

    fun onQueryFailed(s: String?) {
        if (!(state as AtomicReference<Boolean>).getAndSet(true)) {
            BillingErrors.resumeWithError(target as CancellableContinuation<Any?>, s, 1004)
        }
    }

    fun resumeWithResults(list: List<*>?){
        if (!(state as AtomicReference<Boolean>).getAndSet(true)) {
            val emitter = target as CancellableContinuation<List<*>>
            if (emitter.isActive) {
                // A null list is delivered as an empty list, so the waiting caller never receives
                // null.
                val productDetailList = list ?: emptyList<Any?>()
                emitter.resumeWith(Result.success(productDetailList))
            }

        }
    }

    fun putResourceClasses(firstClass: Class<*>, secondClass: Class<*>, thirdClass: Class<*>, classes: List<*>) {
        // Locks on the map object itself, so puts from different threads are serialized.
        synchronized(target as y.a_2<Any?, Any?>) {
            (target as y.a_2<Any?, Any?>).put(r3.i_2(firstClass, secondClass, thirdClass), classes)
        }
    }

    constructor(database: WorkDatabase_Impl) {
        state = database
        target = y2.e_2(database)
    }

    constructor(emitter: CancellableContinuation<List<*>>) {
        target = emitter
        state = AtomicReference(false)
    }
}
