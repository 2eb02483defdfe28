/*
 * Abstract grouping, under FragmentException, for errors about a fragment's target.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentTargetStateException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
