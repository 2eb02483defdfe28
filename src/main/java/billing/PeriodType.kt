package billing

/** The billing period of a subscription plan. */
enum class PeriodType {
    MONTH,
    YEAR,
    YEAR_TRIAL_3D,
    YEAR_TRIAL_7D,
}
