package app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ScrollPanelBinding
import app.support.IntSettingLoader
import app.support.ThresholdConfig
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The debug screen's ad page: its button asks for one of the app's ads, picked from a list
 * (MultiClickListener kind 19, [DialogOptionListener]), another opens the ad inspector (ActionClickListener2
 * kind 9); each number field's button keeps its threshold, the first field's other button its default.
 */
class DebugAdConfigFragment : PrefBindingBase<ScrollPanelBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollPanelBinding =
        ScrollPanelBinding.bind(inflater.inflate(R.layout.fragment_debug_ad_config, container, false))

    override fun initViews(savedInstanceState: Bundle?) {
        val b = binding!!
        for ((field, type) in listOf(b.editText1 to ThresholdConfig.FIRST, b.editText3 to ThresholdConfig.scrollPanelThreshold,
                b.editText4 to ThresholdConfig.thresholdPref, b.editText6 to ThresholdConfig.CURRENT, b.editText8 to ThresholdConfig.SECOND)) {
            field.setText(IntSettingLoader.readIntSetting(type).toString())
        }
    }

    override fun setupListeners() {
        val b = binding!!
        b.button2.setOnClickListener(app.ixmeren.MultiClickListener(this, 19))
        b.button1.setOnClickListener(app.listeners2.ActionClickListener2(this, 9))
        b.button4.setOnClickListener(app.callbacks3.ViewActionListener(this, 15))
        b.button3.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 14))
        b.button5.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 16))
        b.button6.setOnClickListener(app.dialogs.ClickHandler(this, 17))
        b.button9.setOnClickListener(app.listeners2.ClickListener(this, 16))
        b.button11.setOnClickListener(app.callbacks3.ActionClickListener(this, 9))
    }

    override fun observeData() {
    }
}
