package navargs

import android.os.Bundle

/** The arguments of a navigation item (ConstantSupplier2's nav items put the layout id in its bundle). */
class NavArgs(@JvmField val name: String) {
    @JvmField val bundle: Any? = Bundle()
}
