/*
 * Stores a value for Kotlin property delegation; subclasses override beforeChange to veto writes
 * and afterChange to react once a write is stored.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) {

    private var value = initialValue

    open fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    open fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // On false the write is dropped and afterChange never runs.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
