/*
 * Target-state error carrying a caller-supplied message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentTargetException(fragment: Fragment, message: String?) :
    FragmentTargetStateException(fragment, message)
