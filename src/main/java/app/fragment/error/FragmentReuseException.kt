/*
 * Thrown when a fragment is reused with a previous ID; only code in the same module can construct
 * it.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentReuseException
internal constructor(fragment: Fragment, previousFragmentId: String) :
    FragmentException(
        fragment,
        "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
    )
