package app.runner

/**
 * Tracks apps being added or removed (ads.inmobi.BackgroundTask kind 1 hands it each package event
 * with the address resolver and the owner it came with); it keeps the last event it was given.
 */
class PackageChangeTracker {
    /** One package added/removed broadcast: its action and the package it names. */
    class PackageAddedRemovedEvent(@JvmField val action: String?, @JvmField val packageName: String?)

    @JvmField
    var lastAction: String? = null
    @JvmField
    var lastPackage: String? = null

    fun dispatch(action: String?, packageName: String?, resolver: NetAddressResolver?, owner: LifecycleOwnerRef?) {
        lastAction = action
        lastPackage = packageName
    }
}

/** Resolves the network address a package event is reported to (handed along with the event). */
class NetAddressResolver

/** The lifecycle owner an event belongs to, held weakly. */
class LifecycleOwnerRef(owner: androidx.lifecycle.LifecycleOwner? = null) {
    @JvmField
    val ref = java.lang.ref.WeakReference(owner)
}
