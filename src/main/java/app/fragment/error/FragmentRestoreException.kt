/*
 * State error about restoring a fragment, with a caller-supplied message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentRestoreException(fragment: Fragment, message: String?) :
    FragmentStateException(fragment, message)
