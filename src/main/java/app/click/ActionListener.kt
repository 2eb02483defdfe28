package app.click

import android.view.View

/** A click that runs one action (the subscription retain sheet's leave and continue buttons). */
interface ActionListener : View.OnClickListener {
    fun onAction()

    override fun onClick(v: View?) = onAction()
}
