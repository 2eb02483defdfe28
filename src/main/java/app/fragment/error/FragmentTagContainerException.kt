/*
 * Thrown when a <fragment> tag adds a fragment to a container; the container is kept as a
 * property.
 */
package app.fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagContainerException(fragment: Fragment, val container: ViewGroup?) :
    FragmentException(
        fragment,
        "Attempting to use <fragment> tag to add fragment $fragment to container $container")
