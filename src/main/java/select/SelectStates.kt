/*
 * Shared state symbols that SelectImpl compares its state field against: registering, completed
 * and cancelled.
 */
package select

import concurrency.Symbol

public object SelectStates {

    @JvmField
    public val REG_STATE: Symbol = Symbol("STATE_REG")

    @JvmField
    public val COMPLETED_STATE: Symbol = Symbol("STATE_COMPLETED")

    @JvmField
    public val CANCELLED_STATE: Symbol = Symbol("STATE_CANCELLED")
}
