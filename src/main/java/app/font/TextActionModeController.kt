package app.font

import ads.request.StringDecoder
import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

class TextActionModeController(
    @JvmField val editText: EditText
) {
    init {
        StringDecoder.decodeString("", "")
    }

    @JvmField
    val TAG = StringDecoder.decodeString("", "")

    @Volatile
    @JvmField
    var activeActionMode: ActionMode? = null

    @Volatile
    @JvmField
    var menuSuppressed: Boolean = false

    @JvmField
    val savedMenuItems = ArrayList<MenuItem>()

    val isActionModeShowing: Boolean
        get() = activeActionMode != null && !menuSuppressed

    @JvmField
    val callback: ActionMode.Callback2 = object : ActionMode.Callback2() {
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            StringDecoder.decodeString("", "")
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val hasSelection = editText.selectionStart != editText.selectionEnd
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            if (menuSuppressed && !hasSelection) {
                return false
            }
            activeActionMode = mode
            if (savedMenuItems.isNotEmpty()) {
                savedMenuItems.clear()
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            StringDecoder.decodeString("", "")
            mode.toString()
            if (activeActionMode == mode) {
                activeActionMode = null
            }
        }

        override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
            StringDecoder.decodeString("", "")
            outRect.toString()
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.size()
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            if (menuSuppressed) {
                if (savedMenuItems.isEmpty()) {
                    for (i in 0 until menu.size()) {
                        val item = menu.getItem(i)
                        savedMenuItems.add(item)
                    }
                }
                menu.clear()
                try {
                    mode.hide(Long.MAX_VALUE)
                } catch (e: Exception) {
                    StringDecoder.decodeString("", "")
                }
            }
            return true
        }
    }

    fun setMenuSuppressed(suppressed: Boolean) {
        StringDecoder.decodeString("", "")
        menuSuppressed = suppressed
        val mode = activeActionMode ?: return
        if (suppressed) {
            StringDecoder.decodeString("", "")
            mode.toString()
            try {
                mode.hide(Long.MAX_VALUE)
            } catch (e: Exception) {
                StringDecoder.decodeString("", "")
            }
            if (savedMenuItems.isEmpty()) {
                savedMenuItems.clear()
                val menu = mode.menu
                for (i in 0 until menu.size()) {
                    savedMenuItems.add(menu.getItem(i))
                }
                mode.menu.clear()
            }
        } else {
            StringDecoder.decodeString("", "")
            mode.toString()
            if (savedMenuItems.isNotEmpty()) {
                mode.menu.clear()
                for (item in savedMenuItems) {
                    mode.menu.add(item.groupId, item.itemId, item.order, item.title)
                }
                savedMenuItems.clear()
            }
            try {
                mode.hide(0L)
            } catch (e: Exception) {
                StringDecoder.decodeString("", "")
            }
        }
    }

    /** Hides the selection menu: the counterpart of [showMenu] (EditNoteButtonListener's other kind). */
    fun hideMenu() {
        setMenuSuppressed(true)
    }

    fun showMenu() {
        menuSuppressed = false
        val mode = activeActionMode ?: return
        if (savedMenuItems.isNotEmpty()) {
            mode.menu?.clear()
            for (item in savedMenuItems) {
                mode.menu?.add(item.groupId, item.itemId, item.order, item.title)
            }
            savedMenuItems.clear()
        }
    }
}
