package navconfig

/** A navigation item's configuration: the layout it shows (0: none). */
class NavConfig(@JvmField val layoutId: Int)
