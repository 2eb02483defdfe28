package ads.inmobi

/** The InMobi ads that serve mediation units by class name (FileAccessChecker's "in-i" and "in-n" keys). */
object SourceType {
    /** InMobi's interstitial (its SDK class; not served here, so such a unit never loads). */
    @JvmField
    val interstitialSource: String = "com.inmobi.ads.InMobiInterstitial"

    /** The InMobi native ad. */
    @JvmField
    val nativeSource: String = InmobiVideoTag::class.java.name
}
