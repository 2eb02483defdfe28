/*
 * Thrown when a fragment is added into a parent fragment's view by container ID without the
 * parent's childFragmentManager; the message records all three.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentNestingException(fragment: Fragment, parentFragment: Fragment?, containerId: Int) :
    FragmentException(fragment, "Attempting to nest fragment $fragment within the view of " +
            "parent fragment $parentFragment via container with ID $containerId " +
            "without using parent's childFragmentManager")
