package app.diffing

import androidx.recyclerview.widget.DiffUtil

/** Tells list differs whether two items are the same one (the same object) and look the same (equal); ValueProvider kind 0 makes one. */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
