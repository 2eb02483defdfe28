package app.render.util

class IndexedItem(@JvmField val index: Int) : BaseState()
