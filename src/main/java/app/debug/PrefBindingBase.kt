/*
 * Abstract base for debug fragments; its companion holds static helpers that tie widgets to stored
 * settings. Checkboxes get an initial state and then a listener: KeyedSwitchListener for a
 * settings key, or CheckedChangeDispatcher kind 0 for a callback. Number fields are parsed and
 * written through ReaderSettings.putInt2 under a ThresholdConfig key, and the config's default is
 * used when parsing fails.
 */
package app.debug

import android.text.Editable
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.data2.ReaderSettings
import app.function.Callback
import ads.request.StringDecoder
import app.support.ThresholdConfig
import app.ui3.BaseBindingFragment

/**
 * 调试页面的基类，提供复选框与数值输入框的绑定方法。
 */
abstract class PrefBindingBase<VB : ViewBinding> : BaseBindingFragment<VB>() {
    companion object {
        /** Puts [type]'s default into the field and the stored setting (ClickDispatcher2 kind 14's reset). */
        @JvmStatic
        fun applyValue(field: android.widget.TextView, type: ThresholdConfig) {
            // The setting is written before the field text, so both end up holding the same
            // default.
            ReaderSettings.putInt2(type.defaultValue, type.key)
            field.text = type.defaultValue.toString()
        }

        /** 设置复选框的初始状态，并按 key 监听其变化 */
        @JvmStatic
        fun bindCheckBoxWithKey(
            key: String,
            checked: Boolean,
            box: CheckBox,
        ) {
            // The state is set before the new listener is attached, so setting the initial value
            // does not fire that listener.
            box.isChecked = checked
            box.setOnCheckedChangeListener(KeyedSwitchListener(key))
        }

        /** 设置复选框的初始状态，变化时回调 callback */
        @JvmStatic
        fun bindCheckBox(
            checked: Boolean,
            box: CheckBox,
            callback: Callback?,
        ) {
            box.isChecked = checked
            // The callback should be non-null whenever the box can change, because dispatcher kind
            // 0 casts it to Callback on every change.
            box.setOnCheckedChangeListener(CheckedChangeDispatcher(callback, 0))
        }

        /**
         * 把 [EditText] 中的整数保存到 [ThresholdConfig.key] 对应的设置；
         * 无法解析时提示，并保存、显示 [ThresholdConfig.defaultValue]。
         */
        @JvmStatic
        fun bindNumberField(
            et: EditText,
            type: ThresholdConfig,
        ) {
            val key = type.key
            val text: Editable? = et.text
            // A null Editable and unparsable text both take the else branch. For example, " 5" and
            // "5.0" fail to parse, while "-5" parses.
            val value = if (text == null) null else text.toString().toIntOrNull()
            if (value != null) {
                Toast.makeText(
                    et.context,
                    StringDecoder.decodeString(
                        "ka7W59Sui4jp5eafIA==",
                        "OmgYiOD6"
                    ) + value,
                    Toast.LENGTH_SHORT
                ).show()
                // A parsed value is stored as is, with no range check against the config.
                ReaderSettings.putInt2(value, key)
            } else {
                Toast.makeText(
                    et.context,
                    StringDecoder.decodeString(
                        "n4HK5c2NhLvh6MKk",
                        "uhfXNzeC"
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                val defaultValue = type.defaultValue
                ReaderSettings.putInt2(defaultValue, key)
                // Writing the default back into the field keeps what is shown equal to what was
                // stored.
                et.setText(defaultValue.toString())
            }
        }
    }
}
