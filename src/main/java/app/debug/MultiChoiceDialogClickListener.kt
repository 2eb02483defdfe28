/*
 * Handles a pick from a list of keys by building a multi-choice dialog. The key is mapped to a
 * preference name through LocalizedStrings.sharedCache, and that name to its options through
 * LocalizedStrings.table. The saved JSON array from LocalizedStrings.resolve marks which options
 * start checked. Each checkbox gets a SelectionListener over one shared states list, and the
 * dismiss listener receives that same list with the preference name.
 */
package app.debug

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.data2.SelectionState
import app.support.LocalizedStrings
import app.support.SaveSelectionListener
import app.support.SelectionListener
import org.json.JSONArray
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * 选中某个 key 后弹出多选对话框：
 *   - NestedScrollView 包裹的 CheckBox 列表，列出该 key 对应的全部选项
 *   - 已保存的选项会被预先勾选
 */
class MultiChoiceDialogClickListener(
    private val keys: Array<String>,
    private val head: View,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // which indexes keys directly, so it must lie within keys' bounds.
        val key = keys[which]
        val prefName =
            (LocalizedStrings.sharedCache.value as Map<String, String>)[key] ?: ""
        val ctx = head.context
        val states = ArrayList<SelectionState>()
        val options: Array<String>? =
            (LocalizedStrings.table as Map<String, Array<String>>)[prefName]
        // When there are no options for the name, states stays empty and the dialog shows no
        // checkboxes.
        if (options != null) {
            for (option in options) {
                states.add(SelectionState(option))
            }
        }
        val serialized = LocalizedStrings.resolve(prefName)
        // Null or empty text skips pre-selection. Otherwise the text must parse as a JSON array,
        // or the JSONArray constructor throws.
        if (!TextUtils.isEmpty(serialized)) {
            val json = JSONArray(serialized)
            val length = json.length()
            for (i in 0..<length) {
                // Each saved entry marks the first state whose name equals it, and saved entries
                // with no matching option are ignored. Example: with saved ["b"] and options a, b,
                // c, only b starts checked.
                for (state in states) {
                    if (state.name == json[i]) {
                        state.selected = true
                        break
                    }
                }
            }
        }
        val dialog = MaterialAlertDialogBuilder(ctx)
        dialog.background = ColorDrawable(ContextCompat.getColor(ctx, R.color.colorPrimary))

        val listView = NestedScrollView(ctx)
        val child = LinearLayout(ctx)
        child.orientation = LinearLayout.VERTICAL
        for (state in states) {
            val checkBox = CheckBox(ctx)
            // The tag carries the option name alongside the visible text.
            checkBox.tag = state.name
            checkBox.text = state.name
            checkBox.isChecked = state.selected
            checkBox.setOnCheckedChangeListener(SelectionListener(states))
            child.addView(checkBox)
        }
        listView.addView(child)
        dialog.setView(listView)
        // This is the same list object the checkbox listeners hold, so whatever they change in it
        // is what the dismiss listener receives.
        dialog.setOnDismissListener(SaveSelectionListener(prefName, states))
        dialog.show()
    }
}
