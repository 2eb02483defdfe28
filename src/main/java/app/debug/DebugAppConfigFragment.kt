package app.debug

import ads.request.StringDecoder
import androidx.core.widget.NestedScrollView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import app.analytics2.RemoteConfig
import app.binding.ScrollOptionsBinding
import app.billing.config.BillingConfig
import app.billing.config.SubscriptionHelper
import app.data2.ReaderSettings
import app.support.IntSettingLoader
import app.support.ThresholdConfig
import app.views.ViewLookup
import android.view.View
import android.widget.Toast
import app.text.toNumberOrNull
import prefs.PrefsHelper
import ads.request.StringDecoder.TextAppender
import ads.request.StringDecoder.TextJoiner
import app.listeners2.IndexedClickListener
import app.toggles.CheckedChangeCallback
import app.ui.tasks.ClickListener
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity

class DebugAppConfigFragment : PrefBindingBase<ScrollOptionsBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ScrollOptionsBinding {
        val raw =
            inflater.inflate(R.layout.fragment_debug_app_config, container, false)

        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.always_show_annot_red_dot_switch
        run {
            val alwaysShowAnnotRedDotSwitch =
                ViewLookup.findViewByIdCompat(R.id.always_show_annot_red_dot_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.always_show_tools_red_dot_switch
            val alwaysShowToolsRedDotSwitch =
                ViewLookup.findViewByIdCompat(R.id.always_show_tools_red_dot_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.app_not_enough_storage
            val appNotEnoughStorage =
                ViewLookup.findViewByIdCompat(R.id.app_not_enough_storage, raw) as CheckBox? ?: return@run
            missingId = R.id.app_reviewing_switch
            val appReviewingSwitch =
                ViewLookup.findViewByIdCompat(R.id.app_reviewing_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.app_run_oom
            val appRunOom = ViewLookup.findViewByIdCompat(R.id.app_run_oom, raw) as CheckBox? ?: return@run
            missingId = R.id.app_run_other_err
            val appRunOtherErr =
                ViewLookup.findViewByIdCompat(R.id.app_run_other_err, raw) as CheckBox? ?: return@run
            missingId = R.id.clear_funnel_event_btn
            val clearFunnelEventBtn =
                ViewLookup.findViewByIdCompat(R.id.clear_funnel_event_btn, raw) as Button? ?: return@run
            missingId = R.id.close_app_btn
            val closeAppBtn = ViewLookup.findViewByIdCompat(R.id.close_app_btn, raw) as Button? ?: return@run
            missingId = R.id.create_folder_need_subscribe_switch
            val createFolderNeedSubscribeSwitch =
                ViewLookup.findViewByIdCompat(R.id.create_folder_need_subscribe_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.debug_new_user_switch
            val debugNewUserSwitch =
                ViewLookup.findViewByIdCompat(R.id.debug_new_user_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.debug_save_draft_delay_et
            val debugSaveDraftDelayEt =
                ViewLookup.findViewByIdCompat(R.id.debug_save_draft_delay_et, raw) as EditText? ?: return@run
            missingId = R.id.debug_save_draft_delay_ok_btn
            val debugSaveDraftDelayOkBtn =
                ViewLookup.findViewByIdCompat(R.id.debug_save_draft_delay_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.edit_premium_switch
            val editPremiumSwitch =
                ViewLookup.findViewByIdCompat(R.id.edit_premium_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.faq_browse_file_error_switch
            val faqBrowseFileErrorSwitch =
                ViewLookup.findViewByIdCompat(R.id.faq_browse_file_error_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.faq_delete_list_delay_switch
            val faqDeleteListDelaySwitch =
                ViewLookup.findViewByIdCompat(R.id.faq_delete_list_delay_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.free_trail_sku_switch
            val freeTrailSkuSwitch =
                ViewLookup.findViewByIdCompat(R.id.free_trail_sku_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.gpAppReviewSwitch
            val gpAppReviewSwitch =
                ViewLookup.findViewByIdCompat(R.id.gpAppReviewSwitch, raw) as CheckBox? ?: return@run
            missingId = R.id.manage_page_insert_max_ok_btn
            val managePageInsertMaxOkBtn =
                ViewLookup.findViewByIdCompat(R.id.manage_page_insert_max_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.manage_page_insert_pic_max_et
            val managePageInsertPicMaxEt =
                ViewLookup.findViewByIdCompat(R.id.manage_page_insert_pic_max_et, raw) as EditText? ?: return@run
            missingId = R.id.manage_page_set_max_ok_btn
            val managePageSetMaxOkBtn =
                ViewLookup.findViewByIdCompat(R.id.manage_page_set_max_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.manage_page_set_pic_max_et
            val managePageSetPicMaxEt =
                ViewLookup.findViewByIdCompat(R.id.manage_page_set_pic_max_et, raw) as EditText? ?: return@run
            missingId = R.id.memory_low_et
            val memoryLowEt = ViewLookup.findViewByIdCompat(R.id.memory_low_et, raw) as EditText? ?: return@run
            missingId = R.id.memory_low_ok_btn
            val memoryLowOkBtn = ViewLookup.findViewByIdCompat(R.id.memory_low_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.note_export_mock_group
            val noteExportMockGroup =
                ViewLookup.findViewByIdCompat(R.id.note_export_mock_group, raw) as RadioGroup? ?: return@run
            missingId = R.id.note_export_mock_normal
            ViewLookup.findViewByIdCompat(R.id.note_export_mock_normal, raw) as RadioButton? ?: return@run
            missingId = R.id.note_export_mock_nospace
            ViewLookup.findViewByIdCompat(R.id.note_export_mock_nospace, raw) as RadioButton? ?: return@run
            missingId = R.id.note_export_mock_oom
            ViewLookup.findViewByIdCompat(R.id.note_export_mock_oom, raw) as RadioButton? ?: return@run
            missingId = R.id.note_export_mock_other
            ViewLookup.findViewByIdCompat(R.id.note_export_mock_other, raw) as RadioButton? ?: return@run
            missingId = R.id.note_max_characters_et
            val noteMaxCharactersEt =
                ViewLookup.findViewByIdCompat(R.id.note_max_characters_et, raw) as EditText? ?: return@run
            missingId = R.id.note_max_characters_ok_btn
            val noteMaxCharactersOkBtn =
                ViewLookup.findViewByIdCompat(R.id.note_max_characters_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.preview_text_reflow_switch
            val previewTextReflowSwitch =
                ViewLookup.findViewByIdCompat(R.id.preview_text_reflow_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.reflow_support_land_switch
            val reflowSupportLandSwitch =
                ViewLookup.findViewByIdCompat(R.id.reflow_support_land_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.resident_notification_switch
            val residentNotificationSwitch =
                ViewLookup.findViewByIdCompat(R.id.resident_notification_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.show_notification_retain_dialog_btn
            val showNotificationRetainDialogBtn =
                ViewLookup.findViewByIdCompat(R.id.show_notification_retain_dialog_btn, raw) as Button? ?: return@run
            missingId = R.id.so_load_fail_btn
            val soLoadFailBtn = ViewLookup.findViewByIdCompat(R.id.so_load_fail_btn, raw) as Button? ?: return@run
            missingId = R.id.splash_max_display_et
            val splashMaxDisplayEt =
                ViewLookup.findViewByIdCompat(R.id.splash_max_display_et, raw) as EditText? ?: return@run
            missingId = R.id.splash_max_display_ok_btn
            val splashMaxDisplayOkBtn =
                ViewLookup.findViewByIdCompat(R.id.splash_max_display_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.splash_min_display_et
            val splashMinDisplayEt =
                ViewLookup.findViewByIdCompat(R.id.splash_min_display_et, raw) as EditText? ?: return@run
            missingId = R.id.splash_min_display_ok_btn
            val splashMinDisplayOkBtn =
                ViewLookup.findViewByIdCompat(R.id.splash_min_display_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.splash_no_network_et
            val splashNoNetworkEt =
                ViewLookup.findViewByIdCompat(R.id.splash_no_network_et, raw) as EditText? ?: return@run
            missingId = R.id.splash_no_network_ok_btn
            val splashNoNetworkOkBtn =
                ViewLookup.findViewByIdCompat(R.id.splash_no_network_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.subscribe_close_sec_bt
            val subscribeCloseSecBt =
                ViewLookup.findViewByIdCompat(R.id.subscribe_close_sec_bt, raw) as Button? ?: return@run
            missingId = R.id.subscribe_close_sec_et
            val subscribeCloseSecEt =
                ViewLookup.findViewByIdCompat(R.id.subscribe_close_sec_et, raw) as EditText? ?: return@run
            missingId = R.id.subscribe_retain_times_bt
            val subscribeRetainTimesBt =
                ViewLookup.findViewByIdCompat(R.id.subscribe_retain_times_bt, raw) as Button? ?: return@run
            missingId = R.id.subscribe_retain_times_et
            val subscribeRetainTimesEt =
                ViewLookup.findViewByIdCompat(R.id.subscribe_retain_times_et, raw) as EditText? ?: return@run
            missingId = R.id.subscrieb_entrance_switch
            val subscriebEntranceSwitch =
                ViewLookup.findViewByIdCompat(R.id.subscrieb_entrance_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.third_max_display_et
            val thirdMaxDisplayEt =
                ViewLookup.findViewByIdCompat(R.id.third_max_display_et, raw) as EditText? ?: return@run
            missingId = R.id.third_max_display_ok_btn
            val thirdMaxDisplayOkBtn =
                ViewLookup.findViewByIdCompat(R.id.third_max_display_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.third_min_display_et
            val thirdMinDisplayEt =
                ViewLookup.findViewByIdCompat(R.id.third_min_display_et, raw) as EditText? ?: return@run
            missingId = R.id.third_min_display_ok_btn
            val thirdMinDisplayOkBtn =
                ViewLookup.findViewByIdCompat(R.id.third_min_display_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.third_parse_delay_et
            val thirdParseDelayEt =
                ViewLookup.findViewByIdCompat(R.id.third_parse_delay_et, raw) as EditText? ?: return@run
            missingId = R.id.third_parse_delay_ok_btn
            val thirdParseDelayOkBtn =
                ViewLookup.findViewByIdCompat(R.id.third_parse_delay_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.third_share_data_max_et
            val thirdShareDataMaxEt =
                ViewLookup.findViewByIdCompat(R.id.third_share_data_max_et, raw) as EditText? ?: return@run
            missingId = R.id.third_share_data_max_ok_btn
            val thirdShareDataMaxOkBtn =
                ViewLookup.findViewByIdCompat(R.id.third_share_data_max_ok_btn, raw) as Button? ?: return@run
            missingId = R.id.user_premium_mock_switch
            val userPremiumMockSwitch =
                ViewLookup.findViewByIdCompat(R.id.user_premium_mock_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.user_premium_switch
            val userPremiumSwitch =
                ViewLookup.findViewByIdCompat(R.id.user_premium_switch, raw) as CheckBox? ?: return@run
            missingId = R.id.wps_log_switch
            val wpsLogSwitch = ViewLookup.findViewByIdCompat(R.id.wps_log_switch, raw) as CheckBox? ?: return@run

            val nestedScrollView = raw as NestedScrollView
            return ScrollOptionsBinding(nestedScrollView, alwaysShowAnnotRedDotSwitch, alwaysShowToolsRedDotSwitch, appNotEnoughStorage, appReviewingSwitch, appRunOom, appRunOtherErr, clearFunnelEventBtn, closeAppBtn, createFolderNeedSubscribeSwitch, debugNewUserSwitch, debugSaveDraftDelayEt, debugSaveDraftDelayOkBtn, editPremiumSwitch, faqBrowseFileErrorSwitch, faqDeleteListDelaySwitch, freeTrailSkuSwitch, gpAppReviewSwitch, managePageInsertMaxOkBtn, managePageInsertPicMaxEt, managePageSetMaxOkBtn, managePageSetPicMaxEt, memoryLowEt, memoryLowOkBtn, noteExportMockGroup, noteMaxCharactersEt, noteMaxCharactersOkBtn, previewTextReflowSwitch, reflowSupportLandSwitch, residentNotificationSwitch, showNotificationRetainDialogBtn, soLoadFailBtn, splashMaxDisplayEt, splashMaxDisplayOkBtn, splashMinDisplayEt, splashMinDisplayOkBtn, splashNoNetworkEt, splashNoNetworkOkBtn, subscribeCloseSecBt, subscribeCloseSecEt, subscribeRetainTimesBt, subscribeRetainTimesEt, subscriebEntranceSwitch, thirdMaxDisplayEt, thirdMaxDisplayOkBtn, thirdMinDisplayEt, thirdMinDisplayOkBtn, thirdParseDelayEt, thirdParseDelayOkBtn, thirdShareDataMaxEt, thirdShareDataMaxOkBtn, userPremiumMockSwitch, userPremiumSwitch, wpsLogSwitch)
        }
        val resourceName = raw.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decodeString("", "") + resourceName)
    }


    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun setupListeners() {
        val b = binding!! as ScrollOptionsBinding

        // Sets the debug flag and shows a toast.
        b.soLoadFailBtn.setOnClickListener { view ->
            ReaderApplication.debugFlag = true
            Toast.makeText(view.context, StringDecoder.decodeString("2a6O5_-urIjX5eKf", "7ocgflIa"), Toast.LENGTH_SHORT).show()
        }
        b.closeAppBtn.setOnClickListener(ClickListener(0))
        b.clearFunnelEventBtn.setOnClickListener(ClearPreferencesClickListener())
        b.showNotificationRetainDialogBtn.setOnClickListener(ClampedValueClickListener(this, 1))
        requireContext()
        b.memoryLowEt.setText(IntSettingLoader.readIntSetting(ThresholdConfig.memoryLow).toString())
        b.memoryLowOkBtn.setOnClickListener(ThirdSettingClickListener(this, 1))
        b.splashMinDisplayEt.setText(RemoteConfig.getThresholdTwo(requireContext()).toString())
        // Each OK button stores its field's number under the setting that the field shows
        // (RemoteConfig's defaults).
        b.splashMinDisplayOkBtn.setOnClickListener { bindNumberField(b.editText7, ThresholdConfig.SecondThreshold) }
        b.splashMaxDisplayEt.setText(RemoteConfig.getThresholdOne(requireContext()).toString())
        b.splashMaxDisplayOkBtn.setOnClickListener { bindNumberField(b.editText6, ThresholdConfig.ContainerNode) }
        b.thirdMinDisplayEt.setText(RemoteConfig.getThresholdFour(requireContext()).toString())
        b.thirdMinDisplayOkBtn.setOnClickListener { bindNumberField(b.editText12, ThresholdConfig.FourthThreshold) }
        b.thirdMaxDisplayEt.setText(RemoteConfig.getThresholdThree(requireContext()).toString())
        b.thirdMaxDisplayOkBtn.setOnClickListener(SettingDialogClickListener(this, 0))

        val noNetworkContext = requireContext()
        var splashNoNetwork = ThresholdConfig.splashNoNetwork.defaultValue
        val storedNoNetwork =
            PrefsHelper.getInt(noNetworkContext, null, StringDecoder.decodeString("", ""), -1)
        // -1 means no stored value, so the default stays
        if (storedNoNetwork == -1) {
            StringDecoder.decodeString("", "")
        } else {
            StringDecoder.decodeString("", "")
            splashNoNetwork = storedNoNetwork
        }
        b.splashNoNetworkEt.setText(splashNoNetwork.toString())
        b.splashNoNetworkOkBtn.setOnClickListener(SecondSettingClickListener(this, 0))
        b.thirdParseDelayEt.setText(ReaderSettings.getInt(ReaderSettings.thirdParseDelayKey, 0).toString())
        b.thirdParseDelayOkBtn.setOnClickListener(ThirdSettingClickListener(this, 0))
        b.thirdShareDataMaxEt.setText(ReaderSettings.getInt(ReaderSettings.thirdShareDataMaxKey, 72880).toString())
        b.thirdShareDataMaxOkBtn.setOnClickListener(SettingDialogClickListener(this, 1))
        b.managePageInsertPicMaxEt.setText(ReaderSettings.getInt(ReaderSettings.managePageInsertPicMaxKey, 50).toString())
        b.managePageInsertMaxOkBtn.setOnClickListener(SecondSettingClickListener(this, 1))
        b.managePageSetPicMaxEt.setText(ReaderSettings.getInt(ReaderSettings.managePageSetPicMaxKey, 300).toString())
        b.managePageSetMaxOkBtn.setOnClickListener(
            IndexedClickListener(
                this,
                18
            )
        )
        b.noteMaxCharactersEt.setText(ReaderSettings.maxCacheSize.toString())
        // Stores the number typed, when it is one, and shows it in a toast.
        b.noteMaxCharactersOkBtn.setOnClickListener {
            val number = b.noteMaxCharactersEt.text.toString().toIntOrNull()
            if (number != null) {
                Toast.makeText(b.noteMaxCharactersEt.context, TextJoiner.joinDecoded("2a6O5_-urIjX5eKfIA==", "5gpjhgnK", StringBuilder(), number), Toast.LENGTH_SHORT).show()
                ReaderSettings.putInt2(number, StringDecoder.decodeString("", ""))
            }
        }
        b.noteExportMockGroup.check(R.id.note_export_mock_normal)
        b.noteExportMockGroup.setOnCheckedChangeListener(NoteExportModeListener())
        b.faqBrowseFileErrorSwitch.isChecked = DebugActivity.mockBrowseFileError
        b.faqBrowseFileErrorSwitch.setOnCheckedChangeListener(DebugModeListener())
        bindCheckBoxWithKey(
            StringDecoder.decodeString("", ""),
            ReaderSettings.hasEnoughMemory(),
            b.previewTextReflowSwitch
        )
        bindCheckBoxWithKey(
            StringDecoder.decodeString("", ""),
            ReaderSettings.isReflowSupportLand(),
            b.reflowSupportLandSwitch
        )
        bindCheckBoxWithKey(StringDecoder.decodeString("", ""), false, b.faqDeleteListDelaySwitch)
        bindCheckBoxWithKey(StringDecoder.decodeString("", ""), false, b.gpAppReviewSwitch)
        bindCheckBoxWithKey(StringDecoder.decodeString("", ""), false, b.alwaysShowToolsRedDotSwitch)
        bindCheckBoxWithKey(StringDecoder.decodeString("", ""), false, b.alwaysShowAnnotRedDotSwitch)
        bindCheckBoxWithKey(StringDecoder.decodeString("", ""), true, b.createFolderNeedSubscribeSwitch)
        bindCheckBoxWithKey(StringDecoder.decodeString("", ""),
            ReaderSettings.isResidentNotificationEnabled(), b.residentNotificationSwitch)
        bindCheckBox(
            false,
            b.wpsLogSwitch,
            CheckedChangeCallback(3)
        )

        b.debugSaveDraftDelayEt.setText("0")
        b.debugSaveDraftDelayOkBtn.setOnClickListener(ClampedValueClickListener(this, 0))
        b.appNotEnoughStorage.isChecked = ReaderSettings.flagY
        b.appNotEnoughStorage.setOnCheckedChangeListener(FlagToggleListener())
        b.appRunOom.isChecked = ReaderSettings.flagZ
        b.appRunOom.setOnCheckedChangeListener(FlagToggleZListener())
        b.appRunOtherErr.isChecked = ReaderSettings.flagA
        b.appRunOtherErr.setOnCheckedChangeListener(FlagToggleAListener())
        SubscriptionHelper.getInstance()
        val appContext = ReaderApplication.getAppContext()
        val prefsName = SubscriptionHelper.keyName
        b.subscribeCloseSecEt.setText(
            appContext.getSharedPreferences(
                prefsName,
                0
            ).getInt(StringDecoder.decodeString("", ""), 3).toString()
        )
        b.subscribeCloseSecBt.setOnClickListener(FunnelClickListener(this))
        SubscriptionHelper.getInstance()
        b.subscribeRetainTimesEt.setText(
            ReaderApplication.getAppContext().getSharedPreferences(
                prefsName,
                0
            ).getInt(StringDecoder.decodeString("", ""), 3).toString()
        )
        b.subscribeRetainTimesBt.setOnClickListener(PageCountSaver(this))

        b.userPremiumSwitch.isChecked = BillingConfig.textValue
        b.userPremiumSwitch.setOnCheckedChangeListener(StateToggleListener())
        SubscriptionHelper.getInstance()
        b.subscriebEntranceSwitch.isChecked =
            ReaderApplication.getAppContext().getSharedPreferences(
                prefsName,
                0
            ).getBoolean(StringDecoder.decodeString("", ""), true)
        b.subscriebEntranceSwitch.setOnCheckedChangeListener(ToggleSetting3Listener())
        SubscriptionHelper.getInstance()
        b.userPremiumMockSwitch.isChecked =
            ReaderApplication.getAppContext().getSharedPreferences(
                prefsName,
                0
            ).getBoolean(StringDecoder.decodeString("", ""), false)
        b.userPremiumMockSwitch.setOnCheckedChangeListener(ModeToggleListener(0))
        SubscriptionHelper.getInstance()
        b.freeTrailSkuSwitch.isChecked =
            ReaderApplication.getAppContext().getSharedPreferences(
                prefsName,
                0
            ).getBoolean(StringDecoder.decodeString("", ""), false)
        b.freeTrailSkuSwitch.setOnCheckedChangeListener(ToggleSetting4Listener())
        SubscriptionHelper.getInstance()
        b.editPremiumSwitch.isChecked =
            ReaderApplication.getAppContext().getSharedPreferences(
                prefsName,
                0
            ).getBoolean(StringDecoder.decodeString("", ""), false)

        b.editPremiumSwitch.setOnCheckedChangeListener(ToggleSettingListener())
        SubscriptionHelper.getInstance()
        b.appReviewingSwitch.isChecked = SubscriptionHelper.isVipActive()
        b.appReviewingSwitch.setOnCheckedChangeListener(ToggleSetting2Listener())

        bindCheckBoxWithKey(StringDecoder.decodeString("", ""), ReaderApplication.isNewUser, b.debugNewUserSwitch)
    }

    override fun observeData() {
    }
}

/**
 * The page's fields under the names that its setting listeners use (the binding gives them by
 * number): the first, second and third preset and value fields.
 */
val ScrollOptionsBinding?.firstPresetView: EditText get() = this!!.editText11
val ScrollOptionsBinding?.firstValueInput: EditText get() = this!!.editText14
val ScrollOptionsBinding?.secondPresetView: EditText get() = this!!.editText8
val ScrollOptionsBinding?.secondValueInput: EditText get() = this!!.editText2
val ScrollOptionsBinding?.thirdPresetView: EditText get() = this!!.editText4
val ScrollOptionsBinding?.thirdValueInput: EditText get() = this!!.editText13

/** The page's views under the names that its code uses (the binding gives them by number). */
val ScrollOptionsBinding.alwaysShowAnnotRedDotSwitch: CheckBox get() = checkBox1
val ScrollOptionsBinding.alwaysShowToolsRedDotSwitch: CheckBox get() = checkBox2
val ScrollOptionsBinding.appNotEnoughStorage: CheckBox get() = checkBox3
val ScrollOptionsBinding.appReviewingSwitch: CheckBox get() = checkBox4
val ScrollOptionsBinding.appRunOom: CheckBox get() = checkBox5
val ScrollOptionsBinding.appRunOtherErr: CheckBox get() = checkBox6
val ScrollOptionsBinding.clearFunnelEventBtn: Button get() = button1
val ScrollOptionsBinding.closeAppBtn: Button get() = button2
val ScrollOptionsBinding.createFolderNeedSubscribeSwitch: CheckBox get() = checkBox7
val ScrollOptionsBinding.debugNewUserSwitch: CheckBox get() = checkBox8
val ScrollOptionsBinding.debugSaveDraftDelayEt: EditText get() = editText1
val ScrollOptionsBinding.clampedValueInput: EditText get() = editText1
val ScrollOptionsBinding.debugSaveDraftDelayOkBtn: Button get() = button3
val ScrollOptionsBinding.editPremiumSwitch: CheckBox get() = checkBox9
val ScrollOptionsBinding.faqBrowseFileErrorSwitch: CheckBox get() = checkBox10
val ScrollOptionsBinding.faqDeleteListDelaySwitch: CheckBox get() = checkBox11
val ScrollOptionsBinding.freeTrailSkuSwitch: CheckBox get() = checkBox12
val ScrollOptionsBinding.gpAppReviewSwitch: CheckBox get() = checkBox13
val ScrollOptionsBinding.managePageInsertMaxOkBtn: Button get() = button4
val ScrollOptionsBinding.managePageInsertPicMaxEt: EditText get() = editText2
val ScrollOptionsBinding.managePageSetMaxOkBtn: Button get() = button5
val ScrollOptionsBinding.managePageSetPicMaxEt: EditText get() = editText3
val ScrollOptionsBinding.memoryLowEt: EditText get() = editText4
val ScrollOptionsBinding.memoryLowOkBtn: Button get() = button6
val ScrollOptionsBinding.noteExportMockGroup: RadioGroup get() = radioGroup
val ScrollOptionsBinding.noteMaxCharactersEt: EditText get() = editText5
val ScrollOptionsBinding.noteMaxCharactersOkBtn: Button get() = button7
val ScrollOptionsBinding.previewTextReflowSwitch: CheckBox get() = checkBox14
val ScrollOptionsBinding.reflowSupportLandSwitch: CheckBox get() = checkBox15
val ScrollOptionsBinding.residentNotificationSwitch: CheckBox get() = checkBox16
val ScrollOptionsBinding.showNotificationRetainDialogBtn: Button get() = button8
val ScrollOptionsBinding.soLoadFailBtn: Button get() = button9
val ScrollOptionsBinding.splashMaxDisplayEt: EditText get() = editText6
val ScrollOptionsBinding.splashMaxDisplayOkBtn: Button get() = button10
val ScrollOptionsBinding.splashMinDisplayEt: EditText get() = editText7
val ScrollOptionsBinding.splashMinDisplayOkBtn: Button get() = button11
val ScrollOptionsBinding.splashNoNetworkEt: EditText get() = editText8
val ScrollOptionsBinding.splashNoNetworkOkBtn: Button get() = button12
val ScrollOptionsBinding.subscribeCloseSecBt: Button get() = button13
val ScrollOptionsBinding.subscribeCloseSecEt: EditText get() = editText9
val ScrollOptionsBinding.subscribeRetainTimesBt: Button get() = button14
val ScrollOptionsBinding.subscribeRetainTimesEt: EditText get() = editText10
val ScrollOptionsBinding.subscriebEntranceSwitch: CheckBox get() = checkBox17
val ScrollOptionsBinding.thirdMaxDisplayEt: EditText get() = editText11
val ScrollOptionsBinding.thirdMaxDisplayOkBtn: Button get() = button15
val ScrollOptionsBinding.thirdMinDisplayEt: EditText get() = editText12
val ScrollOptionsBinding.thirdMinDisplayOkBtn: Button get() = button16
val ScrollOptionsBinding.thirdParseDelayEt: EditText get() = editText13
val ScrollOptionsBinding.thirdParseDelayOkBtn: Button get() = button17
val ScrollOptionsBinding.thirdShareDataMaxEt: EditText get() = editText14
val ScrollOptionsBinding.thirdShareDataMaxOkBtn: Button get() = button18
val ScrollOptionsBinding.userPremiumMockSwitch: CheckBox get() = checkBox18
val ScrollOptionsBinding.userPremiumSwitch: CheckBox get() = checkBox19
val ScrollOptionsBinding.wpsLogSwitch: CheckBox get() = checkBox20
