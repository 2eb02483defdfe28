/*
 * Contract for a select operation: try selecting a clause with its result, and attach a dispose
 * handle.
 */
package select

public interface SelectInstance<R> {

    public fun trySelect(clauseObject: Any?, result: Any?): Boolean

    public fun disposeOnSelect(handle: Unit)
}
