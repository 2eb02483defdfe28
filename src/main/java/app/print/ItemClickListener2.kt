/*
 * Passes a debounced row click to the owning adapter's provider, with the holder's current adapter
 * position and the row's SignPath.
 */
package app.print

import android.view.View
import app.support.DebouncedClickListener
import db.entity.SignPath

class ItemClickListener2(
  val owner: SignAdapter,
  val holder: SignAdapter.SignViewHolder,
  val item: SignPath,
) : DebouncedClickListener() {
  override fun onSafeClick(v: View) {
    val action = owner.provider
    action.invoke(holder.adapterPosition, item)
  }
}
