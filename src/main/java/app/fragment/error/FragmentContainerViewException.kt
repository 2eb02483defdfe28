/*
 * Thrown when a fragment is placed into a container that is not a FragmentContainerView; the
 * container is kept as a property.
 */
package app.fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerViewException(fragment: Fragment, val container: ViewGroup?) :
    FragmentException(
        fragment,
        "Attempting to add fragment $fragment to container $container which " +
            "is not a FragmentContainerView")
