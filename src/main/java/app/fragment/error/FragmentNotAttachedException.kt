/*
 * Error for a fragment that is not attached, with a caller-supplied message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentNotAttachedException(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
