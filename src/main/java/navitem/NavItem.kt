package navitem

import navargs.NavArgs
import navtype.NavItemType

/** A navigation item: its type, name and arguments (ConstantSupplier2 adds them to a list). */
class NavItem(@JvmField val type: NavItemType, @JvmField val name: String, @JvmField val args: NavArgs)
