/*
 * State error about replacing a fragment, with a caller-supplied message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentReplaceException(fragment: Fragment, message: String?) :
    FragmentStateException(fragment, message)
