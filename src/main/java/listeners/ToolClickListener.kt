package listeners

import app.cache.ConfigKeys

/** Told which tool card of a tools grid was tapped (its position and its tool). */
interface ToolClickListener {
    fun onToolClicked(position: Int, key: ConfigKeys?)
}
