/*
 * Fills the subscription screen's price cards from a product's plans and picks the default plan.
 * It takes the first monthly, yearly and three-day-trial yearly plans, and writes the monthly
 * card. It then writes the yearly card from the trial plan when one exists, or else from the plain
 * yearly plan. That plan's period becomes defaultPeriod and is pushed to the view model, and it
 * decides which title and subtitle texts appear. Last, the product is stored as the view model's
 * current product, and the selection state records whether a trial plan exists.
 */
package app.billing.callbacks

import ads.request.StringDecoder.AdHelpers
import android.widget.TextView
import app.selection2.SelectionOptions
import app.support.TextViewUtils.applyText
import billing.PeriodType
import billing.model.ProductInfo
import billing.model.ProductPlan
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * 刷新订阅价格显示并配置默认产品选择。
 *
 * 功能：
 * - 解析月、年、年(3D试用)三种价位
 * - 显示折扣标注
 * - 设置界面文本（标题/副标题）
 * - 根据是否包含年(3D试用)价位更新选择状态
 *
 * Update sku price. Config each pay period type. Show default select.
 */
private fun BaseSubscriptionActivity.skuPriceUpdater(info: ProductInfo?) {
    // A null info skips every view update, but the info!! after this block then throws.
    if (info != null) {

        // 将 plans 转换成列表
        // Change plans to list.
        val productPlans: List<ProductPlan> = info.plans.toMutableList()

        // 查找月价格
        // Get month price list.
        val month: ProductPlan? = productPlans.firstOrNull{
            // Only the first plan for each period is used, and later duplicates are ignored. A
            // missing period gives null, so its card is left unchanged.
            it.period === PeriodType.MONTH
        }

        // 查找年三天试用价格
        // Get year trail price list.
        val yr3d: ProductPlan? = productPlans.firstOrNull{
            it.period === PeriodType.YEAR_TRIAL_3D
        }

        // 查找年价格
        // Get year price list.
        val year: ProductPlan? = productPlans.firstOrNull{
            it.period === PeriodType.YEAR
        }

        // 设置月价格
        // Set month price price.
        if (month != null) {
            // Views are looked up as nullable, so a layout without these ids just skips the text.
            val monthSkuValueTv = findViewById<TextView?>(R.id.month_sku_value_tv)
            val monthPrice: String = month.priceText
            monthSkuValueTv?.text = getString(R.string.page_sub_sku_per_seq_monthly, monthPrice)
            // Titles are fitted between the sp_10 and sp_14 dimension sizes, and subtitles below
            // between sp_10 and sp_12.
            monthTitleText?.let{
                it.applyText(
                    text = getString(R.string.page_sub_sku_info_month),
                    minTextSize = resources.getDimensionPixelSize(R.dimen.sp_10),
                    maxTextSize = resources.getDimensionPixelSize(R.dimen.sp_14)
                )
            }

            // formatPrice gets 30 as the day count, along with the plan's micros and display
            // price; the yearly card passes 365 to the same call.
            monthSubtitleText?.let{
                it.applyText(
                    text = getString(
                        R.string.page_sub_price_monthly,
                        BaseSubscriptionActivity.formatPrice(30, month.priceMicros, monthPrice)
                    ),
                    minTextSize = resources.getDimensionPixelSize(R.dimen.sp_10),
                    maxTextSize = resources.getDimensionPixelSize(R.dimen.sp_12)
                )
            }
        }

        // 设置年价格（优先使用年试用）
        // Set year price info.
        val targetYrPlan: ProductPlan? = if (yr3d != null) yr3d else year
        // Example: plans with both YEAR and YEAR_TRIAL_3D pick the trial plan, so the else branch
        // below runs. Plans with only YEAR take the YEAR branch.
        if (targetYrPlan != null) {
            val yearSkuValueTv = findViewById<TextView?>(R.id.year_sku_value_tv)
            val yrPrice: String = targetYrPlan.priceText
            yearSkuValueTv?.text = getString(R.string.page_sub_sku_per_seq_annual, yrPrice)
            val yrTitleTv: TextView? = findViewById<TextView?>(R.id.year_title_tv)
            val yearDiscountTv: TextView? = findViewById<TextView?>(R.id.year_discount_tv)
            // The discount label is a decoded prefix joined with info.discount.
            yearDiscountTv?.text = AdHelpers.decodeString("LQ==", "cuszbHD6") + info.discount

            val format_yr_day_price: String =
                BaseSubscriptionActivity.formatPrice(365, targetYrPlan.priceMicros, yrPrice)

            // defaultPeriod is set before updateType, so the view model and the when below see the
            // same period.
            defaultPeriod = targetYrPlan.period
            getViewModel().updateType(defaultPeriod)
            when (defaultPeriod) {
                PeriodType.YEAR -> {
                    if (yrTitleTv != null) {
                        yrTitleTv.applyText(
                            text = getString(R.string.page_sub_sku_info_yr),
                            minTextSize = resources.getDimensionPixelSize(R.dimen.sp_10),
                            maxTextSize = resources.getDimensionPixelSize(R.dimen.sp_14)
                        )
                    }


                    yearSubtitleText?.let{
                        it.applyText(
                            text = getString(
                                R.string.page_sub_price_yearly,
                                format_yr_day_price
                            ),
                            minTextSize = resources.getDimensionPixelSize(R.dimen.sp_10),
                            maxTextSize = resources.getDimensionPixelSize(R.dimen.sp_12)
                        )
                    }
                }

                else -> {

                    // Any period other than YEAR lands here, and given how targetYrPlan was
                    // chosen, that means YEAR_TRIAL_3D. The title embeds the plan's trial text,
                    // and the subtitle uses the per-day string.
                    if (yrTitleTv != null) {
                        yrTitleTv.applyText(
                            text = getString(
                                R.string.page_sub_sku_info_yr_tip,
                                targetYrPlan.trialText
                            ),
                            minTextSize = resources.getDimensionPixelSize(R.dimen.sp_10),
                            maxTextSize = resources.getDimensionPixelSize(R.dimen.sp_14)
                        )
                    }

                    yearSubtitleText?.let{
                        it.applyText(
                            text = getString(
                                R.string.sub_page_sku_per_day,
                                format_yr_day_price
                            ),
                            minTextSize = resources.getDimensionPixelSize(R.dimen.sp_10),
                            maxTextSize = resources.getDimensionPixelSize(R.dimen.sp_12)
                        )
                    }
                }
            }

        }
    }

    // 更新 ViewModel 中当前产品
    // Update the current info and the selection state.
    getViewModel().currentProduct = info!!
    // copy keeps every other selection field and only sets includeAll. It is true exactly when
    // some plan is YEAR_TRIAL_3D, the flag the continue-label rule checks.
    val currentSelection: SelectionOptions = getViewModel().state.value
    getViewModel().state.value =
        currentSelection.copy(includeAll = info.plans.any{
            it.period === PeriodType.YEAR_TRIAL_3D
        })
}
