package app.notes

import android.view.View
import app.callbacks4.PageSettingFragment

/** A click whose kind says what it does. Kind 6: the page-size panel's back button closes the panel. */
class ClickAction(val owner: Any, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 6) {
            val fragment = owner as PageSettingFragment
            if (fragment.isAdded) PageSettingFragment.removeFragment(fragment.parentFragmentManager, fragment)
        }
    }
}
