package app.debug

import ads.request.StringDecoder
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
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
import app.callbacks3.ActionClickListener
import app.callbacks3.PdfActionClickListener
import app.data2.ReaderSettings
import app.dialogs.PreviewActionClickListener
import app.listeners2.ActionClickListener2
import app.listeners2.IndexedClickListener
import app.prefs.PreferenceStore
import app.support.IntSettingLoader
import app.support.ThresholdConfig
import app.toggles.CheckedChangeCallback
import app.views.ViewLookup
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity

class DebugAppConfigFragment : PrefBindingBase() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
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

        b.soLoadFailBtn.setOnClickListener(DebugToggleClickListener(0))
        b.closeAppBtn.setOnClickListener(ClickListener(0))
        b.clearFunnelEventBtn.setOnClickListener(ClearPreferencesClickListener())
        b.showNotificationRetainDialogBtn.setOnClickListener(ClampedValueClickListener(this, 1))
        requireContext()
        b.memoryLowEt.setText(IntSettingLoader.readIntSetting(ThresholdConfig.memoryLow).toString())
        b.memoryLowOkBtn.setOnClickListener(ThirdSettingClickListener(this, 1))
        b.splashMinDisplayEt.setText(RemoteConfig.getThresholdTwo(requireContext()).toString())
        b.splashMinDisplayOkBtn.setOnClickListener(ActionClickListener2(this, 10))
        b.splashMaxDisplayEt.setText(RemoteConfig.getThresholdOne(requireContext()).toString())
        b.splashMaxDisplayOkBtn.setOnClickListener(ActionClickListener(this, 10))
        b.thirdMinDisplayEt.setText(RemoteConfig.getThresholdFour(requireContext()).toString())
        b.thirdMinDisplayOkBtn.setOnClickListener(PdfActionClickListener(this, 17))
        b.thirdMaxDisplayEt.setText(RemoteConfig.getThresholdThree(requireContext()).toString())
        b.thirdMaxDisplayOkBtn.setOnClickListener(SettingDialogClickListener(this, 0))

        val noNetworkContext = requireContext()
        var splashNoNetwork = ThresholdConfig.splashNoNetwork.defaultValue
        val storedNoNetwork =
            PreferenceStore.getInt(noNetworkContext, null, StringDecoder.decodeString("", ""), -1)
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
        b.noteMaxCharactersEt.setText(ReaderSettings.getMaxCacheSize().toString())
        b.noteMaxCharactersOkBtn.setOnClickListener(PreviewActionClickListener(this, 13))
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
        b.appNotEnoughStorage.isChecked = ReaderSettings.mockNotEnoughStorage
        b.appNotEnoughStorage.setOnCheckedChangeListener(FlagToggleListener())
        b.appRunOom.isChecked = ReaderSettings.mockRunOom
        b.appRunOom.setOnCheckedChangeListener(OomFlagToggleListener())
        b.appRunOtherErr.isChecked = ReaderSettings.mockRunOtherError
        b.appRunOtherErr.setOnCheckedChangeListener(OtherErrorFlagToggleListener())
        SubscriptionHelper.getInstance()
        val appContext = ReaderApplication.getAppContext()
        val prefsName = SubscriptionHelper.prefsName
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

        b.userPremiumSwitch.isChecked = BillingConfig.defaultBillCheckEnabled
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

        bindCheckBoxWithKey(StringDecoder.decodeString("", ""), ReaderApplication.debugNewUser, b.debugNewUserSwitch)
    }

    override fun observeData() {
    }
}
