/*
 * Abstract base for these fragment errors, keeping the fragment involved.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(fragment: Fragment, message: String?) : RuntimeException(message) {

    val fragment: Fragment = fragment
}
