/*
 * Abstract grouping, under FragmentException, for the replace and restore state errors.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentStateException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
