/*
 * Thrown on an attempt to get a target fragment; the message is built from the fragment.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class TargetFragmentUsageException(fragment: Fragment) :
    FragmentTargetStateException(
        fragment, "Attempting to get target fragment from fragment $fragment")
