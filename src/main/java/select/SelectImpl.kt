/*
 * Tracks one select operation through a single atomically updated state and lets clauses register
 * against it. The state starts as REG_STATE. Each successful tryRegister swaps it, by
 * compare-and-set, for a list that includes the new clause object. cancel moves any state except
 * COMPLETED_STATE to CANCELLED_STATE. trySelect and selectResult both go through tryRegister and
 * turn its integer code into a Boolean or a SelectResult. A failed compare-and-set makes the loop
 * read the state again instead of overwriting a change made by another thread.
 */
package select

import app.billing.coroutines.CancelHandler
import app.billing.coroutines.TransientState
import app.billing.coroutines.Waiter
import clauses.SelectClause
import concurrency.Segment
import support.utils.ViewerUtils
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SelectImpl<R> : CancelHandler, SelectInstance<R>, Waiter {

    // State stored once a clause has been selected.
    inner class Marker

    /**
     * Read and written only through stateUpdater, so every transition is an atomic swap of the
     * whole value.
     */
    @Volatile private var `state$volatile`: Any? = SelectStates.REG_STATE
    /**
     * The updater finds the field by the name "state$volatile"; if the field is renamed,
     * newUpdater fails when the class is initialised.
     */
    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<SelectImpl<*>, Any> = AtomicReferenceFieldUpdater.newUpdater(
            SelectImpl::class.java,
            Any::class.java,
            "state\$volatile"
        )
    }

    override fun trySelect(clauseObject: Any?, result: Any?) : Boolean{
        // Succeeds only when the clause was queued (code 1); a cancelled, completed or already
        // selected instance yields false.
        if (tryRegister(clauseObject) != 1) return false
        return true
    }
    override fun disposeOnSelect(handle: Unit) {

    }
    override fun onEnqueue(segment: Segment<*>, index: Int) {

    }

    override fun cancel(cause: Throwable?) {
        // If the state changes between the read and the compare-and-set, the swap fails and the
        // loop retries with the fresh value; a completed instance is left untouched.
        while (true) {
            val state = stateUpdater.get(this)
            if (state === SelectStates.COMPLETED_STATE) return
            if (stateUpdater.compareAndSet(this, state, SelectStates.CANCELLED_STATE))
                return
        }
    }

    // Returns 1 when the clause was queued, 2 when cancelled, 3 when completed or already selected.
    fun tryRegister(clauseObject: Any?): Int {
        while (true) {
            val state = stateUpdater.get(this)
            when {
                // Spins until another thread replaces the transient value with a settled state.
                state is TransientState -> {
                    continue
                }
                state == SelectStates.COMPLETED_STATE -> {
                    return 3
                }
                // A Marker means a clause was already selected, so it is reported like completion.
                state is SelectImpl<*>.Marker -> return 3
                state == SelectStates.CANCELLED_STATE -> {
                    return 2
                }
                state == SelectStates.REG_STATE -> {
                    // The first registration replaces the REG_STATE symbol with a one-element
                    // list; if another thread won the race, the loop rereads and takes the list
                    // branch.
                    if (stateUpdater.compareAndSet(this, state, ViewerUtils.singletonList2(clauseObject)))
                        return 1
                }
                state is List<*> -> {
                    // plus builds a new list instead of mutating the shared one, so [a] becomes
                    // [a, b] in a single swap that readers see whole.
                    if (stateUpdater.compareAndSet(this, state, state.plus(clauseObject)))
                        return 1
                }
                else -> {
                    // Any other value is outside the known states and is treated as corruption.
                    throw IllegalStateException("Unexpected state: $state")
                }
            }
        }
    }
    /**
     * Maps the registration code: 1 gives REREGISTER, 2 gives CANCELLED and 3 gives
     * ALREADY_SELECTED.
     */
    fun selectResult(selector: SelectClause<*>): SelectResult {
        val result = tryRegister(selector)
        return when (result) {
            0 -> {
                SelectResult.SUCCESSFUL
            }

            1 -> {
                SelectResult.REREGISTER
            }

            2 -> {
                SelectResult.CANCELLED
            }
            3 -> {
                SelectResult.ALREADY_SELECTED
            }

            else -> {
                throw IllegalStateException("Unexpected internal result: $result")
            }
        }
    }

}
