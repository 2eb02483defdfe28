package app.layout

/** Holds a list of containers whose change its controller lays out again (app.layout.DeferredTask kind 0 removes one, then refreshes). */
class ContainerHost(@JvmField val controller: Controller) {
    fun interface Controller { fun refresh() }
}
